/*
 * Feeds a ListView with the brand name of each choice, and inflates a new row only when no
 * recycled view is passed in.
 */
package com.ixmetro.main.goods.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmetro.R;
import com.ixmetro.main.goods.model.ChoiceTypeModel;

import java.util.List;

/**
 * Adapter over the brand choices; one name per row. The list is kept by reference, not copied.
 */
public class GoodsTypeAdapter extends BaseAdapter {
	private Context context;
	private List<ChoiceTypeModel.MsgBean> list;

	public GoodsTypeAdapter(Context context, List<ChoiceTypeModel.MsgBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Counts the shared list when called, so changes to that list show once the adapter is
		// notified.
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
	public View getView(int position, View view, ViewGroup viewGroup) {
		// A recycled row is reused as it is, and only its text is replaced, so no stale name stays
		// on screen.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.goods_type_item_view, viewGroup, false);
		}
		((TextView) view.findViewById(R.id.goods_type_name)).setText(list.get(position).getBrandName());
		return view;
	}
}
