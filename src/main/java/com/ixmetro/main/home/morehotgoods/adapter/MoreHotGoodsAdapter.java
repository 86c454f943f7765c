/*
 * Builds each row from a recycled view when one is offered. The row's three child views are kept
 * in a ViewHolder stored as the view's tag, so they are looked up only when a row is first
 * inflated.
 */
package com.ixmetro.main.home.morehotgoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmetro.R;
import com.ixmetro.main.home.morehotgoods.model.HotGoodsModel;
import com.ixmetro.tools.ToolsHelper;

import java.util.List;

/**
 * Rows of the more-hot-goods list: image, name and the price tiers. The list is the screen's own
 * list, shared by reference, so notifyDataSetChanged shows what the handler put in it.
 */
public class MoreHotGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<HotGoodsModel.MsgBean> list;

    public MoreHotGoodsAdapter(Context context, List<HotGoodsModel.MsgBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_morehot_item, null);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.more_hot_image);
            viewHolder.name = (TextView) convertView.findViewById(R.id.more_hot_name);
            viewHolder.price = (TextView) convertView.findViewById(R.id.more_hot_price);
            // The holder is stored on the row itself, and the else branch reads it back for
            // recycled rows.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HotGoodsModel.MsgBean bean = list.get(position);
        // Product images come as paths that are appended to the shop host, and every bind starts a
        // fresh load into the row's image view.
        ImageLoader.getInstance().displayImage("http://www.shop.example" + bean.getProductImg(), viewHolder.image,
                ToolsHelper.buldDefDisplayImageOptions());
        viewHolder.name.setText(bean.getProductName());
        // Each tier reads "1-9件 ￥20.0"; the tiers are joined by two spaces.
        StringBuilder price = new StringBuilder();
        // A product without tiers gets an empty string, which also clears any text a recycled row
        // still carried.
        if (bean.getProductPrice() != null) {
            for (HotGoodsModel.MsgBean.ProductPriceBean tier : bean.getProductPrice()) {
                if (price.length() > 0) price.append("  ");
                // Two tiers (1, 9, 20.0) and (10, 99, 18.5) give "1-9件 ￥20.0  10-99件 ￥18.5".
                price.append(tier.getInitial()).append("-").append(tier.getEndNumber()).append("件 ￥").append(tier.getMoney());
            }
        }
        viewHolder.price.setText(price.toString());
        return convertView;
    }

    /**
     * Holds the row's child views, so getView skips findViewById when a row is reused.
     */
    static class ViewHolder {
        ImageView image;
        TextView name;
        TextView price;
    }
}
