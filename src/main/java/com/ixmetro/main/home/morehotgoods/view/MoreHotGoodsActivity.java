/*
 * Shows a pull-to-refresh list of hot products, loaded page by page through the presenter, and
 * opens the detail screen for a tapped row. onCreate binds the views and builds the presenter,
 * which sends the page 1 request, then sets an adapter over msgBeanList, the same list the
 * presenter holds. Each response returns as message 1004 on the handler. The handler clears or
 * extends that list according to QueryMore, then calls initData to redraw the list and set the
 * listeners.
 */
package com.ixmetro.main.home.morehotgoods.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmetro.R;
import com.ixmetro.main.home.morehotgoods.adapter.MoreHotGoodsAdapter;
import com.ixmetro.main.home.morehotgoods.contract.MoreHotGoodsContract;
import com.ixmetro.main.home.morehotgoods.model.HotGoodsModel;
import com.ixmetro.main.home.morehotgoods.presenter.MoreHotGoodsPresenter;
import com.ixmetro.main.home.view.ProductDetailActivity;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.ui.baseutils.TitleBar;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MoreHotGoodsActivity extends BaseActivity implements MoreHotGoodsContract.View {

    @BindView(R.id.home_goodshot_view)
    TitleBar homeGoodshotView;
    @BindView(R.id.home_more_hot_lv)
    PullToRefreshListView homeMoreHotLv;
    HotGoodsModel hotGoodsModel;
    List<HotGoodsModel.MsgBean> msgBeanList = new ArrayList<>();
    private MoreHotGoodsAdapter moreHotGoodsAdapter;

    private MoreHotGoodsContract.Presenter presenter;
    /**
     * Page number last requested. Pull-down resets it to 1, and pull-up advances it before asking.
     */
    private int page = 1;
    private boolean hasMoreData = true;
    /**
     * True while the pending response belongs to a pull-up, so the handler appends rows instead of
     * clearing the list first.
     */
    private boolean QueryMore = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_morehot_goods_view);
        ButterKnife.bind(this);
        msgBeanList.clear();
        initView();
        // initView has already sent the first request, but its response is handled through the
        // main-thread Handler after onCreate returns, so the adapter exists by the time initData
        // calls notifyDataSetChanged.
        if (moreHotGoodsAdapter == null)
            moreHotGoodsAdapter = new MoreHotGoodsAdapter(
                    this, msgBeanList);
        homeMoreHotLv.setAdapter(moreHotGoodsAdapter);
    }

    @Override
    public void initView() {
        super.initView();
        // The constructor calls setPresenter, which is what assigns presenter, and the next line
        // relies on that.
        new MoreHotGoodsPresenter(this, msgBeanList);
        presenter.getHotMessage(0, page);
        homeGoodshotView.setOnTitleBarListener(new
                                                       TitleBar.OnTitleBarListener() {
                                                           @Override
                                                           public void onLeftIvClick() {
                                                               super.onLeftIvClick();
                                                               finish();
                                                           }

                                                       });
    }

    @Override
    public void initData() {
        super.initData();
        // initData runs after every handled response, so this mode and both listeners are set
        // again each time. notifyDataSetChanged shows whatever the handler just put in
        // msgBeanList.
        homeMoreHotLv.setMode(PullToRefreshBase.Mode.BOTH);
        moreHotGoodsAdapter.notifyDataSetChanged();
        homeMoreHotLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1. Clearing QueryMore makes the handler empty the
                // list before it adds the fresh page, and setting the flag after the request is
                // enough because the response is handled later on this thread.
                page = 1;
                presenter.getHotMessage(0, 1);
                QueryMore = false;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up sets QueryMore and advances page first, for example from 1 to 2, so the
                // response for page 2 is appended to the rows already shown.
                QueryMore = true;
                page++;
                presenter.getHotMessage(0, page);
            }
        });

        homeMoreHotLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                Intent intent = new Intent(MoreHotGoodsActivity.this, ProductDetailActivity.class);
                // position counts a header row ahead of the data, so the row at position 1 is
                // msgBeanList entry 0.
                intent.putExtra("productId", msgBeanList.get(position - 1).getProductId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setPresenter(MoreHotGoodsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1004://首页的热品推荐
                    // The refresh indicator stops before any parsing, so it ends even when the
                    // body cannot be read.
                    homeMoreHotLv.onRefreshComplete();
                    if (!QueryMore) {
                        msgBeanList.clear();
                    }
                    String response = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("status")) {
                            int status = jsonObject.getInt("status");
                            String errmsg = jsonObject.getString("msg");
                            // A status of 0 or -1, or a msg field reading exactly "[]", means no
                            // rows: a toast appears and nothing is added. After a pull-down the
                            // list stays empty, because it was cleared above.
                            if (status == 0 || status == -1 || TextUtils.equals(errmsg, "[]")) {
                                hasMoreData = false;
                                ToastUtil.showShortToast(MoreHotGoodsActivity.this, "暂无更多数据");
                            } else {
                                hasMoreData = true;
                                hotGoodsModel = JsonUtils.Parse(response, HotGoodsModel.class);
                                msgBeanList.addAll(hotGoodsModel.getMsg());
                            }
                        }
                        initData();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An answer that cannot be read still redraws the list it may have cleared.
                        initData();
                    }
                    break;
            }
        }
    };

    @Override
    public Handler getUIhandler() {
        return handler;
    }
}
