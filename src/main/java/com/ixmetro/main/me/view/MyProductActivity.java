/*
 * Shows the user's favourite products and sends the selected ones either to removal or to the
 * cart. onCreate finds the views, builds a ProductPresenter, which must call setPresenter back
 * because the presenter field is set nowhere else and is used on the next line, and asks for the
 * first page. Replies arrive as JSON strings in msg.obj on the handler returned by getUIHandler,
 * and msg.what tells them apart. A 1009 reply refills the list and builds a new adapter, a 100
 * reply toasts and reloads, and a 102 reply only toasts.
 */
package com.ixmetro.main.me.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.login.view.LonginActivity;
import com.ixmetro.main.me.adapter.ProductsAdapter;
import com.ixmetro.main.me.contract.ProductContract;
import com.ixmetro.main.me.model.BaseModel;
import com.ixmetro.main.me.model.ProductModel;
import com.ixmetro.main.me.presenter.OnShoppingCartChangeListener;
import com.ixmetro.main.me.presenter.ProductCartBiz;
import com.ixmetro.main.me.presenter.ProductPresenter;
import com.ixmetro.main.me.view.widget.BaseToast;
import com.ixmetro.tools.ToolsHelper;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.ui.baseutils.TitleBar;
import com.ixmetro.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * My favourites: the products with their price tiers and stock; select one or all, change the
 * counts (kept locally through ShoppingCartDao), remove the selected ones from the favourites or
 * put them in the cart with their counts.
 */
public class MyProductActivity extends BaseActivity implements ProductContract.View, View.OnClickListener {

    /**
     * Assigned only through setPresenter, called back by the ProductPresenter built in onCreate.
     */
    private ProductContract.Presenter presenter;
    private Context mContext;
    /**
     * Cleared and refilled in place on every 1009 reply, so the adapter, ProductCartBiz and
     * onClick all read the same list object.
     */
    private List<ProductModel.ListBean> list = new ArrayList<>();
    /**
     * Passed to each new adapter and cleared on every reload, so nothing from the last list is
     * carried into the new one.
     */
    private List<ProductModel.ListBean> deletList = new ArrayList<>();
    private ProductsAdapter adapter;
    private ImageView selectAllIv;
    private TextView emptyTv;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so
     * handleMessage runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            // Each reply is first read as a BaseModel only to check its status; a reply that does
            // not parse is dropped without any message.
            BaseModel model = ToolsHelper.parseJson(response, BaseModel.class);
            if (model == null) {
                return;
            }
            // The -2 check runs before the switch, so a reply of any kind with status -2 sends the
            // user to login and closes this screen.
            if (model.getStatus() == -2) {
                BaseToast.showShort(mContext, model.getMsg());
                startActivity(new Intent(mContext, LonginActivity.class));
                finish();
                return;
            }
            switch (msg.what) {
                // 收藏列表
                case 1009:
                    ProductModel productModel = ToolsHelper.parseJson(response, ProductModel.class);
                    list.clear();
                    deletList.clear();
                    // A missing model or a null list leaves the list empty, and the empty text is
                    // shown.
                    if (productModel != null && productModel.getList() != null) {
                        list.addAll(productModel.getList());
                    }
                    // counts kept from earlier visits
                    ProductCartBiz.updateShopList(list);
                    ProductCartBiz.checkItem(false, selectAllIv);
                    // A new adapter is built on every reload. Its own listener is attached to the
                    // select-all icon, so select-all goes through the adapter.
                    adapter = new ProductsAdapter(mContext, list, deletList);
                    adapter.setOnShoppingCartChangeListener(changeListener);
                    selectAllIv.setOnClickListener(adapter.getAdapterListener());
                    ((ListView) findViewById(R.id.product_listview)).setAdapter(adapter);
                    emptyTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    break;
                // 取消收藏
                case 100:
                    BaseToast.showShort(mContext, model.getMsg());
                    // After a removal the first page is loaded again, so the list shows what the
                    // server now holds.
                    presenter.getCollectProduct(SPUtil.get(mContext, "token"), "1");
                    break;
                // 加入购物车
                case 102:
                    BaseToast.showShort(mContext, model.getMsg());
                    break;
            }
        }
    };

    /**
     * onSelectItem keeps the select-all icon in step with the adapter's selection; onDataChange
     * does nothing here.
     */
    private OnShoppingCartChangeListener changeListener = new OnShoppingCartChangeListener() {
        @Override
        public void onDataChange(String productId, String number) {
        }

        @Override
        public void onSelectItem(boolean isSelectedAll) {
            ProductCartBiz.checkItem(isSelectedAll, selectAllIv);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_my_product);
        mContext = this;
        selectAllIv = (ImageView) findViewById(R.id.product_select);
        emptyTv = (TextView) findViewById(R.id.product_empty_txt);
        findViewById(R.id.product_delete_txt).setOnClickListener(this);
        findViewById(R.id.product_add_cart_txt).setOnClickListener(this);
        ((TitleBar) findViewById(R.id.product_title_bar)).setOnTitleBarListener(new TitleBar.OnTitleBarListener() {
            @Override
            public void onLeftIvClick() {
                finish();
            }
        });
        new ProductPresenter(this);
        presenter.getCollectProduct(SPUtil.get(mContext, "token"), "1");
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Both buttons share this handler, and the clicked view's id picks the action. An empty
        // selection shows a toast and sends nothing.
        List<ProductModel.ListBean> checked = ProductCartBiz.getCheckProduct(list);
        if (checked.isEmpty()) {
            BaseToast.showShort(mContext, "请先选择商品");
            return;
        }
        // For example, checked products with ids 7 and 9 give "7,9" for removal. Products 31 with
        // count 2 and 40 with count 1 give "31:2,40:1" for the cart.
        StringBuilder ids = new StringBuilder();
        for (ProductModel.ListBean product : checked) {
            // A comma goes before every entry except the first.
            if (ids.length() > 0) {
                ids.append(",");
            }
            // ids of the favourites to remove, or "productId:count" pairs for the cart
            ids.append(view.getId() == R.id.product_delete_txt
                    ? String.valueOf(product.getId()) : product.getProductId() + ":" + product.getNumber());
        }
        String token = SPUtil.get(mContext, "token");
        if (view.getId() == R.id.product_delete_txt) {
            presenter.getCollectDelete(token, ids.toString());
        } else {
            // The argument order differs from getCollectDelete: the ids come first and the token
            // second.
            presenter.submitProductCart(ids.toString(), token);
        }
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void hideLoadings() {
        hideLoading();
    }

    @Override
    public Handler getUIHandler() {
        return handler;
    }

    @Override
    public void setPresenter(ProductContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
