/*
 * Draws shipment tracking entries, one row each, with the entry's content text and its time. The
 * list is kept as passed, not copied, so the caller's later changes show up after
 * notifyDataSetChanged.
 */
package com.ixmetro.main.shoping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmetro.R;
import com.ixmetro.main.shoping.model.ExpressDataModel;

import java.util.List;

/**
 * The tracking entries of one shipment, newest first; the newest is drawn in red.
 */
public class LogisticsAdapter extends BaseAdapter {
    private Context context;
    private List<ExpressDataModel.MsgBean.ExpressDataListBean> list;

    /**
     * The list must not be null, because getCount reads its size directly.
     */
    public LogisticsAdapter(Context context, List<ExpressDataModel.MsgBean.ExpressDataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ExpressDataModel.MsgBean.ExpressDataListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view to reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logistics, parent, false);
        }
        TextView contextTv = (TextView) convertView.findViewById(R.id.logistics_context_textview);
        TextView timeTv = (TextView) convertView.findViewById(R.id.logistics_time_textview);
        contextTv.setText(getItem(position).getContent());
        timeTv.setText(getItem(position).getTime());
        // Only row 0 is drawn red. Every other row is set back to text_color each time, so a
        // recycled row that was first does not stay red.
        int color = context.getResources().getColor(position == 0 ? R.color.red : R.color.text_color);
        contextTv.setTextColor(color);
        return convertView;
    }
}
