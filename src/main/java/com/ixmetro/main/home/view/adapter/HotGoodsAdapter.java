/*
 * Shows hot products as rows, each with an image, a name, up to three quantity-range price tiers
 * and an add-to-cart button. getView recycles rows through a holder in the view tag and rebuilds
 * every field from the item at the position. The button first checks stock against the item's
 * purchase count. joinCar then posts the stored token, the product id and that count to the cart
 * endpoint. It reacts to the status in the JSON reply: -2 opens the login screen and 1 shows a
 * success toast.
 */
package com.ixmetro.main.home.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmetro.R;
import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.login.view.LonginActivity;
import com.ixmetro.main.home.model.AddToCarModel;
import com.ixmetro.main.home.model.HomeMessageModel;
import com.ixmetro.tools.ToolsHelper;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.MyRuntimeException;
import com.ixmetro.utils.SPUtil;
import com.ixmetro.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HotGoodsAdapter extends BaseAdapter {

    private Context context;

    /**
     * The constructor replaces the empty list set here with its argument, so the adapter reads the
     * caller's list.
     */
    List<HomeMessageModel.IndexHotProductListBean> list = new ArrayList<>();

    public HotGoodsAdapter(Context mContext, List<HomeMessageModel.IndexHotProductListBean> list) {
        super();
        context = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.home_hotgoods_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) view.getTag();
        }

        DisplayImageOptions options = ToolsHelper.buldDefDisplayImageOptions();
        // The product image path is appended to a fixed host to form the URL that the image loader
        // fetches into the row.
        ImageLoader.getInstance().displayImage("http://www.shop.example" + list.get(position).getProductImg(), viewHolder.hotGoodsImage, options);
        viewHolder.hotGoodsName.setText(list.get(position).getProductName());

        // Tiers are read by index. The first tier is always shown, so an item with an empty price
        // list throws here.
        List<HomeMessageModel.IndexHotProductListBean.ProductPriceBean> productPrice = list.get(position).getProductPrice();
        viewHolder.hotGoodsNumberMin.setText(productPrice.get(0).getInitial() + "-" + productPrice.get(0).getEndNumber());
        viewHolder.hotGoodsPriceLow.setText("" + productPrice.get(0).getMoney());

        // The middle and high rows are hidden first because a recycled row may still show them
        // from a previous item with more tiers.
        viewHolder.hotGoodsNumberMiddle.setVisibility(View.GONE);
        viewHolder.hotGoodsPriceMiddle.setVisibility(View.GONE);
        viewHolder.hotGoodsNumberMax.setVisibility(View.GONE);
        viewHolder.hotGoodsPriceHigh.setVisibility(View.GONE);

        if (productPrice.size() > 1) {
            viewHolder.hotGoodsNumberMiddle.setText(productPrice.get(1).getInitial() + "-" + productPrice.get(1).getEndNumber());
            viewHolder.hotGoodsPriceMiddle.setText("" + productPrice.get(1).getMoney());
            viewHolder.hotGoodsNumberMiddle.setVisibility(View.VISIBLE);
            viewHolder.hotGoodsPriceMiddle.setVisibility(View.VISIBLE);
        }

        // The third tier shows only when there are exactly three tiers. With tiers 1-9, 10-49 and
        // 50-99 all three rows appear; with two tiers only the low and middle rows appear.
        if (productPrice.size() == 3) {
            viewHolder.hotGoodsNumberMax.setText(productPrice.get(2).getInitial() + "-" + productPrice.get(2).getEndNumber());
            viewHolder.hotGoodsPriceHigh.setText("" + productPrice.get(2).getMoney());
            viewHolder.hotGoodsNumberMax.setVisibility(View.VISIBLE);
            viewHolder.hotGoodsPriceHigh.setVisibility(View.VISIBLE);
        }

        viewHolder.hotDefaultJoincar.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Adding needs stock above zero and at least as much stock as the purchase count.
                // For example, stock 5 with a count of 10 shows the out-of-stock toast instead.
                if (list.get(position).getStockQuantity() > 0
                        && list.get(position).getLimitBuyCount() <= list.get(position).getStockQuantity()) {
                    joinCar(position);
                } else {
                    ToastUtil.showShortToast(context, "库存不足");
                }
            }
        });

        return view;
    }

    /**
     * Sends one add-to-cart request for the item at the position. The token is read from shared
     * preferences through the application context, and the item's purchase count is sent as the
     * quantity.
     */
    private void joinCar(int position) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", SPUtil.get(PfwApplation.getContext(), "token"));
        parmas.put("productId", list.get(position).getProductId() + "");
        // A repeated put with the same key replaces the earlier one, so color, size and version
        // are each sent once, as empty values.
        parmas.put("color", "");
        parmas.put("color", "");
        parmas.put("size", "");
        parmas.put("size", "");
        parmas.put("version", "");
        parmas.put("version", "");
        parmas.put("num", list.get(position).getLimitBuyCount() + "");
        OkHttpUtils.post().url("https://api.shop.example/common/SHOP/AddToCart").params(parmas).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast(context, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    AddToCarModel addToCarModel = JsonUtils.Parse(response, AddToCarModel.class);
                    // Status -2 opens the login screen and puts this adapter's name in the
                    // intent's type extra.
                    if (addToCarModel.getStatus() == -2) {
                        Intent intent = new Intent(context, LonginActivity.class);
                        intent.putExtra("type", "HotGoodsAdapter");
                        context.startActivity(intent);
                    }
                    // Only status 1 gives feedback; any other status ends silently.
                    if (addToCarModel.getStatus() == 1) {
                        ToastUtil.showShortToast(context, "加入成功");
                    }
                } catch (MyRuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    class ViewHolder {

        @BindView(R.id.hot_goods_image)
        ImageView hotGoodsImage;
        @BindView(R.id.hot_goods_name)
        TextView hotGoodsName;
        @BindView(R.id.hot_goods_price_high)
        TextView hotGoodsPriceHigh;
        @BindView(R.id.hot_goods_price_middle)
        TextView hotGoodsPriceMiddle;
        @BindView(R.id.hot_goods_price_low)
        TextView hotGoodsPriceLow;
        @BindView(R.id.hot_goods_number_min)
        TextView hotGoodsNumberMin;
        @BindView(R.id.hot_goods_number_middle)
        TextView hotGoodsNumberMiddle;
        @BindView(R.id.hot_goods_number_max)
        TextView hotGoodsNumberMax;
        @BindView(R.id.hot_default_joincar)
        TextView hotDefaultJoincar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
