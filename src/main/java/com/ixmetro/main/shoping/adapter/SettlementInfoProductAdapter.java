/*
 * Draws the products of one shop's settlement, one row per product. Each row shows the product
 * name, the unit price after "￥" and the count after "x". The list is kept as passed, not copied,
 * so it must not be null. Changes the caller makes to it show after notifyDataSetChanged. Row ids
 * are positions.
 */
package com.ixmetro.main.shoping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmetro.R;
import com.ixmetro.main.shoping.model.SettlementInfoModel;

import java.util.List;

/**
 * One row per product of a shop's settlement: name, unit price and count.
 */
public class SettlementInfoProductAdapter extends BaseAdapter {
    private Context context;
    private List<SettlementInfoModel.SettlementInfoMsgBean.ShopSettlementCartItemBean.ProductSettlementItemsBean> list;

    public SettlementInfoProductAdapter(Context context, List<SettlementInfoModel.SettlementInfoMsgBean.ShopSettlementCartItemBean.ProductSettlementItemsBean> list) {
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
        // Ids are positions, so they only identify a row until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no recycled view. All three texts are set on every
        // call, so a reused row shows no old values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_settlement_info_product, parent, false);
        }
        // Price and count go through plain string joining without number formatting: a price of
        // 12.5 and a count of 3 show as "￥12.5" and "x3".
        SettlementInfoModel.SettlementInfoMsgBean.ShopSettlementCartItemBean.ProductSettlementItemsBean product = list.get(position);
        ((TextView) convertView.findViewById(R.id.settlement_product_name_tv)).setText(product.getProductName());
        ((TextView) convertView.findViewById(R.id.settlement_product_price_tv)).setText("￥" + product.getPrice());
        ((TextView) convertView.findViewById(R.id.settlement_product_count_tv)).setText("x" + product.getCount());
        return convertView;
    }
}
