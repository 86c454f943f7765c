/*
 * Shows a list of coupons as rows, each with a price or discount, the coupon name, the shop name,
 * a validity date range and a claim button. Rows are inflated once and recycled through a holder
 * kept in the view's tag. Each bind reads the item at its position from the shared list. Pressing
 * the claim button passes the stored token and the coupon id to GroupListActivity.getUserCoupn.
 */
package com.ixmetro.main.home.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.main.home.model.GropListModel;
import com.ixmetro.main.home.view.GroupListActivity;
import com.ixmetro.utils.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GroupListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the last bound holder. getView overwrites it on every call, so it carries no state
     * between rows.
     */
    GroupListAdapter.ViewHolder viewHolder = null;
    List<GropListModel.MsgBean> list;

    public GroupListAdapter(Context context, List<GropListModel.MsgBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and its holder is stored as the tag. A recycled row reuses the
        // holder from its tag and skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item_coupon, null);
            viewHolder = new GroupListAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupListAdapter.ViewHolder) convertView.getTag();
        }

        // Type 1 shows the price as an amount with a yuan sign. Type 2 treats the price as tenths
        // of a discount, so 85 becomes 8.5 followed by the discount unit. Any other type leaves
        // the price text as the recycled row last had it.
        if (list.get(position).getCouponTypes() == 1) {
            viewHolder.shopPrice.setText("￥" + list.get(position).getPrice());
        }
        else if (list.get(position).getCouponTypes() == 2) {
            viewHolder.shopPrice.setText(list.get(position).getPrice()/10.0 + "折");
        }

        viewHolder.couponName.setText(list.get(position).getCouponName());
        viewHolder.shopName.setText(list.get(position).getShopName());
        // Times arrive as "/Date(millis)/"; cut out the millisecond part
        String  startTime = list.get(position).getStartTime().trim().substring(6, list.get(position).getStartTime().length() - 2);
        String  endTime = list.get(position).getEndTime().trim().substring(6, list.get(position).getEndTime().length() - 2);
        SimpleDateFormat fomat = new SimpleDateFormat("yyyy-MM-dd");
        String  newStartTime = fomat.format(new Date(Long.valueOf(startTime)));
        String  newEndTime = fomat.format(new Date(Long.valueOf(endTime)));

        // A hyphen joins the start and end dates, and each date also contains hyphens from the
        // yyyy-MM-dd pattern.
        viewHolder.shopTime.setText(newStartTime + "-" + newEndTime);
        viewHolder.typeLay.setBackgroundResource(R.drawable.weishiyong_bg);

        // A new listener is attached on every bind so that the captured position matches the item
        // this recycled row now shows.
        viewHolder.shopMake.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                GroupListActivity.getUserCoupn(SPUtil.get(context, "token"), list.get(position).getCouponId());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.shop_price)
        TextView shopPrice;
        @BindView(R.id.coupon_name)
        TextView couponName;
        @BindView(R.id.type_lay)
        LinearLayout typeLay;
        @BindView(R.id.shop_name)
        TextView shopName;
        @BindView(R.id.shop_time)
        TextView shopTime;
        @BindView(R.id.shop_make)
        TextView shopMake;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
