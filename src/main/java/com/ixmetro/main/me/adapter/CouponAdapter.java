package com.ixmetro.main.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmetro.R;
import com.ixmetro.main.me.model.CouponModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Coupon rows. The list is the caller's own, so clear() and refresh() change it too; item ids
 * are positions, so a list header does not shift the row a click picks.
 */
public class CouponAdapter extends BaseAdapter {
    private Context context;
    private List<CouponModel.MsgBean> list;
    /**
     * 0 未使用: rows get the unused background.
     */
    private int type;

    public CouponAdapter(Context context, List<CouponModel.MsgBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds the rows to the list; a null page adds nothing.
     */
    public void refresh(List<CouponModel.MsgBean> more) {
        if (more != null) {
            list.addAll(more);
        }
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        }
        CouponModel.MsgBean coupon = list.get(position);
        TextView priceTv = (TextView) convertView.findViewById(R.id.coupon_price_tv);
        // 1满减: "￥20"; 2打折: Price is the percentage paid, 85 gives "8.5折".
        if (coupon.getCouponTypes() == 1) {
            priceTv.setText("￥" + coupon.getPrice());
        } else if (coupon.getCouponTypes() == 2) {
            priceTv.setText(coupon.getPrice() / 10.0 + "折");
        }
        ((TextView) convertView.findViewById(R.id.coupon_name_tv)).setText(coupon.getCouponName());
        ((TextView) convertView.findViewById(R.id.coupon_shop_tv)).setText(coupon.getShopName() + " 满" + coupon.getOrderAmount() + "元可用");
        ((TextView) convertView.findViewById(R.id.coupon_time_tv)).setText(day(coupon.getStartTime()) + "-" + day(coupon.getEndTime()));
        if (type == 0) {
            convertView.findViewById(R.id.coupon_type_lay).setBackgroundResource(R.drawable.weishiyong_bg);
        }
        return convertView;
    }

    /**
     * "/Date(ms)/" as yyyy-MM-dd.
     */
    private String day(String time) {
        String ms = time.trim().substring(6, time.trim().length() - 2);
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(ms)));
    }
}
