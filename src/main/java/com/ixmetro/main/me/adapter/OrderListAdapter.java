/*
 * Shows the user's orders in a list, one row each with shop, state label, item count, formatted
 * total and date. refresh copies the given orders into a list the adapter owns, so later changes
 * to the caller's list do not reach the rows. getView recycles rows and rebinds a click that opens
 * SettlementInfoDetailActivity with the row's order id.
 */
package com.ixmetro.main.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.main.me.model.OrderListModel;
import com.ixmetro.main.shoping.view.SettlementInfoDetailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One row an order: shop, state, count, amount and date. A row opens the order's detail.
 */
public class OrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty rather than null, so getCount is 0 before the first refresh.
     */
    private List<OrderListModel.MsgBean> list = new ArrayList<>();

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void refresh(List<OrderListModel.MsgBean> orders) {
        list.clear();
        if (orders != null) {
            list.addAll(orders);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OrderListModel.MsgBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.me_order_list_item, parent, false);
        }
        // Totals are always shown with two decimals, so 12.5 shows as ￥12.50.
        final OrderListModel.MsgBean order = list.get(position);
        // Only codes from 1 up to one below the length of STATE_LABELS get a label; 0, negatives
        // and codes past the table's end show an empty state.
        int state = order.getOrderStatus();
        ((TextView) view.findViewById(R.id.order_shop_name)).setText(order.getShopName());
        ((TextView) view.findViewById(R.id.order_state)).setText(state > 0 && state < SettlementInfoDetailActivity.STATE_LABELS.length
                ? SettlementInfoDetailActivity.STATE_LABELS[state] : "");
        ((TextView) view.findViewById(R.id.order_amount)).setText("共" + order.getProductCount() + "件商品  合计: ￥"
                + new DecimalFormat("0.00").format(order.getTotalAmount()));
        ((TextView) view.findViewById(R.id.order_date)).setText(order.getOrderDate());
        // Set on every bind, so a recycled row's old listener is replaced and a tap opens the
        // order now shown in it, held through the final order captured above.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(context, SettlementInfoDetailActivity.class);
                intent.putExtra("orderId", order.getOrderId());
                context.startActivity(intent);
            }
        });
        return view;
    }
}
