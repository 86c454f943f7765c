package com.ixmetro.main.shoping.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.login.view.LonginActivity;
import com.ixmetro.main.shoping.adapter.ShopCarAdapter;
import com.ixmetro.main.shoping.callback.RefreshCallback;
import com.ixmetro.main.shoping.contract.ShopContract;
import com.ixmetro.main.shoping.model.ShopCarModel;
import com.ixmetro.main.shoping.presenter.ShopPresenter;
import com.ixmetro.ui.baseutils.LoadingDialog;
import com.ixmetro.utils.DialogUtil;
import com.ixmetro.utils.ToastUtil;
import com.zhan.framework.ui.fragment.ABaseFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Cart tab: the user's cart grouped by shop, selection, counts, totals, delete and settle. The
 * cart is reloaded each time the tab resumes.
 */
public class ShopCarFragment extends ABaseFragment implements ShopContract.View, RefreshCallback, View.OnClickListener {
    private ShopContract.Presenter presenter;
    private List<ShopCarModel.MsgBean> shopList = new ArrayList<>();
    private ShopCarAdapter adapter;
    private ExpandableListView listView;
    private ImageView allSelectIv;
    private TextView totalPriceTv;
    private TextView totalCountTv;
    private TextView emptyTv;
    private LoadingDialog loadingDialog;
    /**
     * Set once the login screen was opened, so coming back from it unlogged does not open it
     * again; entering the tab again resets it.
     */
    private boolean loginShown;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_shop_car;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        listView = (ExpandableListView) layoutView.findViewById(R.id.shopcar_listview);
        allSelectIv = (ImageView) layoutView.findViewById(R.id.shopcar_all_select_iv);
        totalPriceTv = (TextView) layoutView.findViewById(R.id.shopcar_total_price_tv);
        totalCountTv = (TextView) layoutView.findViewById(R.id.shopcar_total_count_tv);
        emptyTv = (TextView) layoutView.findViewById(R.id.shopcar_empty_tv);
        allSelectIv.setOnClickListener(this);
        layoutView.findViewById(R.id.shopcar_delete_tv).setOnClickListener(this);
        layoutView.findViewById(R.id.shopcar_settle_tv).setOnClickListener(this);

        new ShopPresenter(this, shopList);
        adapter = new ShopCarAdapter(getActivity(), shopList, presenter, this);
        listView.setAdapter(adapter);
        // Shops stay expanded: a click on a shop row does not fold it.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        loginShown = false;
        return layoutView;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.initShopingData();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.shopcar_all_select_iv:
                if (presenter.isAllSelect()) {
                    presenter.allNoSelect();
                } else {
                    presenter.allSelect(true);
                }
                refreshCheck();
                break;
            case R.id.shopcar_delete_tv:
                if (!presenter.haveSelect()) {
                    ToastUtil.showShortToast(getActivity(), "请选择要删除的商品");
                } else {
                    presenter.deleteProduct();
                }
                break;
            case R.id.shopcar_settle_tv:
                if (!presenter.haveSelect()) {
                    ToastUtil.showShortToast(getActivity(), "请选择要结算的商品");
                } else if (!presenter.canAccount()) {
                    ToastUtil.showShortToast(getActivity(), "库存数量不足");
                } else {
                    presenter.settleAccounts();
                }
                break;
        }
    }

    @Override
    public void refreshCheck() {
        allSelectIv.setImageResource(presenter.isAllSelect() ? R.drawable.icon_yixuan : R.drawable.icon_weixuan);
        refreshPrice();
    }

    /**
     * Redraws the rows and the totals, e.g. "合计：￥25.00" and "2种3件".
     */
    @Override
    public void refreshPrice() {
        adapter.notifyDataSetChanged();
        totalPriceTv.setText("合计：￥" + new DecimalFormat("0.00").format(presenter.amountAllPrice()));
        totalCountTv.setText(presenter.amountClassAll() + "种" + presenter.amountNumberAll() + "件");
    }

    @Override
    public void changeCount(int positionFather, int adapterPosition, int measureCount, long step) {
        presenter.changeCount(positionFather, adapterPosition, measureCount, step);
    }

    @Override
    public void autoChangeCount(int positionFather, int adapterPosition, int measureCount, int typedCount) {
        presenter.autoChangeCount(positionFather, adapterPosition, measureCount, typedCount);
    }

    @Override
    public Handler getUIHandler() {
        return handler;
    }

    /**
     * obj is the presenter's Bundle ("status", "msg"). Status -2 (not logged in) opens the login
     * screen for every code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isAdded()) {
                return;
            }
            Bundle bundle = (Bundle) msg.obj;
            int status = bundle.getInt("status");
            String text = bundle.getString("msg");
            if (status == -2) {
                refreshCheck();
                if (!loginShown) {
                    loginShown = true;
                    startActivity(new Intent(getActivity(), LonginActivity.class));
                }
                return;
            }
            switch (msg.what) {
                case 1881:
                    for (int i = 0; i < shopList.size(); i++) {
                        listView.expandGroup(i);
                    }
                    emptyTv.setVisibility(shopList.size() > 0 ? View.GONE : View.VISIBLE);
                    refreshCheck();
                    break;
                case 1882:
                    // A refused count redraws the count kept before.
                    if (status != 1) {
                        ToastUtil.showShortToast(getActivity(), text);
                    }
                    refreshPrice();
                    break;
                case 1883:
                    ToastUtil.showShortToast(getActivity(), status == 1 ? "删除成功" : text);
                    presenter.initShopingData();
                    break;
                case 1884:
                    if (status == 1) {
                        Intent intent = new Intent(getActivity(), SettlementInfoActivity.class);
                        intent.putExtra("responsed", text);
                        startActivity(intent);
                    } else {
                        ToastUtil.showShortToast(getActivity(), text);
                    }
                    break;
            }
        }
    };

    @Override
    public void setPresenter(ShopContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        hideloading();
        loadingDialog = DialogUtil.showLoading(getActivity(), true);
    }

    @Override
    public void hideloading() {
        DialogUtil.hideLoading(loadingDialog);
        loadingDialog = null;
    }
}
