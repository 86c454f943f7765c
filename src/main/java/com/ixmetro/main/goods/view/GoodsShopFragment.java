/*
 * Shows every product in one refreshable list, requested page by page with no search type, no
 * factory and the default sort. onCreateView finds the list and runs initView, which creates the
 * presenter, wires paging and row taps, and loads page 1. Answers come back on the handler as what
 * 1008, which replaces or extends goodsList and notifies the adapter. page is shared between the
 * refresh listeners and the handler, which steps it back when a later page is empty.
 */
package com.ixmetro.main.goods.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmetro.R;
import com.ixmetro.main.goods.contract.GoodsContract;
import com.ixmetro.main.goods.model.GoodsMessageModel;
import com.ixmetro.main.goods.presenter.GoodsPresenter;
import com.ixmetro.main.goods.view.adapter.GoodsDefaultAdapter;
import com.ixmetro.main.home.view.ProductDetailActivity;
import com.ixmetro.ui.baseutils.LoadingDialog;
import com.ixmetro.utils.DialogUtil;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.MyRuntimeException;
import com.ixmetro.utils.ToastUtil;
import com.zhan.framework.ui.fragment.ABaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods tab: every product through GoodsDefaultAdapter (tiers, add to cart); pull-down reloads,
 * pull-up loads the next page, and a row opens the product's detail.
 */
public class GoodsShopFragment extends ABaseFragment implements GoodsContract.View {
    //全部商品: no search type, no factory, default sort
    private static final int SEARCH_ALL = 0;
    /**
     * As in GoodsDetailActivity, -1 means no factory.
     */
    private static final int NO_FACTORY = -1;
    private static final int SORT_DEFAULT = 0;
    /**
     * Only set through setPresenter; initView creates the GoodsPresenter just before loadGoods
     * first uses this field.
     */
    private GoodsContract.Presenter presenter;
    private PullToRefreshListView goodsShopLv;
    /**
     * This list is shared with the adapter and only changed in place, so the adapter always sees
     * the current rows.
     */
    private List<GoodsMessageModel.MsgBean> goodsList = new ArrayList<>();
    private GoodsDefaultAdapter goodsDefaultAdapter;
    /**
     * Holds the dialog from the last showLoading; it is null when no dialog is shown or when there
     * was no activity.
     */
    private LoadingDialog loadingDialog;
    /**
     * The page number counts from 1; pull-down resets it to 1, pull-up adds one, and the handler
     * subtracts one after an empty later page.
     */
    private int page = 1;

    @Override
    protected int inflateContentView() {
        return R.layout.goods_shop_view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView needs goodsShopLv, so the lookup in the returned view has to come first.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        goodsShopLv = (PullToRefreshListView) view.findViewById(R.id.goods_shop_lv);
        initView();
        return view;
    }

    private void initView() {
        // The presenter has to exist before loadGoods runs at the end of initView.
        new GoodsPresenter(this);
        goodsDefaultAdapter = new GoodsDefaultAdapter(getActivity(), goodsList);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        goodsShopLv.setMode(PullToRefreshBase.Mode.BOTH);
        goodsShopLv.setAdapter(goodsDefaultAdapter);
        goodsShopLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadGoods();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page goes up before the request; if that page comes back empty, the handler
                // takes it back down.
                page++;
                loadGoods();
            }
        });
        goodsShopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // The refreshable list counts its header as position 0.
                intent.putExtra("productId", goodsList.get(position - 1).getProductId());
                startActivity(intent);
            }
        });
        // page is an instance field that can outlive the view, so it is reset to 1 when initView
        // runs again for a rebuilt view.
        page = 1;
        loadGoods();
    }

    private void loadGoods() {
        // Only page changes between requests; for example, the second page is getSearchGoods(0,
        // -1, 0, 2).
        presenter.getSearchGoods(SEARCH_ALL, NO_FACTORY, SORT_DEFAULT, page);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1008 is handled; any other code is ignored.
            switch (msg.what) {
                case 1008://商品列表
                    // The spinner stops before parsing, so it ends even when the answer cannot be
                    // read.
                    goodsShopLv.onRefreshComplete();
                    // The list is cleared before parsing, so a page-1 answer that fails to parse
                    // leaves the list empty.
                    if (page == 1) {
                        goodsList.clear();
                    }
                    try {
                        GoodsMessageModel goodsMessageModel = JsonUtils.Parse((String) msg.obj, GoodsMessageModel.class);
                        // An answer counts as data only when status is 1 and msg is a non-empty
                        // list.
                        if (goodsMessageModel.getStatus() == 1 && goodsMessageModel.getMsg() != null && goodsMessageModel.getMsg().size() > 0) {
                            goodsList.addAll(goodsMessageModel.getMsg());
                        } else if (page > 1) {
                            page--;
                            ToastUtil.showShortToast(goodsShopLv.getContext(), "暂无更多数据");
                        }
                    } catch (MyRuntimeException e) {
                        e.printStackTrace();
                    }
                    // Notifying outside the try means that a cleared list is shown even when
                    // parsing fails.
                    goodsDefaultAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public Handler getUIHandler() {
        return handler;
    }

    @Override
    public void showLoading() {
        // Without an activity no dialog is shown, and loadingDialog keeps its earlier value.
        if (getActivity() != null) {
            loadingDialog = DialogUtil.showLoading(getActivity(), true);
        }
    }

    @Override
    public void hideloading() {
        // The reference is dropped after hiding, so the next showLoading starts fresh.
        DialogUtil.hideLoading(loadingDialog);
        loadingDialog = null;
    }

    @Override
    public void setPresenter(GoodsContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
