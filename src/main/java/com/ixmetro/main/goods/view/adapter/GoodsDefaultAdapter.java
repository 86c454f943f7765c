/*
 * Adapter for a list of goods rows, each showing an image, the name, up to three quantity-range
 * price tiers and an add-to-cart button. The caller's list is kept as given, so its changes appear
 * after a data set change notice. Rows reuse a ViewHolder stored in the view tag. Tapping the
 * button checks stock and then posts an add-to-cart request with the token from SPUtil and the
 * item's limit-buy count as quantity; the reply may start the login screen or show a toast.
 */
package com.ixmetro.main.goods.view.adapter;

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
import com.ixmetro.main.goods.model.GoodsMessageModel;
import com.ixmetro.main.home.model.AddToCarModel;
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

public class GoodsDefaultAdapter extends BaseAdapter {
	/**
	 * The initial empty list is replaced by the constructor's argument, so getCount and getView
	 * read the caller's list.
	 */
	List<GoodsMessageModel.MsgBean> list = new ArrayList<>();
	private Context context;

	public GoodsDefaultAdapter(Context context, List<GoodsMessageModel.MsgBean> list) {
		this.context = context;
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
		// Ids are the positions, so they shift when items are inserted or removed.
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// A new row is inflated only when no recycled view is given; otherwise the holder saved in
		// the tag is reused, so every field below must be set on each call to avoid stale values.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.goods_default_item_view, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		DisplayImageOptions options = ToolsHelper.buldDefDisplayImageOptions();
		// The product image path is appended to a fixed host prefix, so the model must hold a path
		// relative to that host.
		ImageLoader.getInstance().displayImage("http://www.shop.example" + list.get(position).getProductImg(), viewHolder.goodsDefaultImage, options);
		viewHolder.goodsDefaultName.setText(list.get(position).getProductName());
		// With 1, 2 or 3 tiers, that many columns are filled and the rest are blanked, so recycled
		// rows drop old values. With no tier every column is blanked; past three tiers the first
		// three are shown.
		// Example: a tier with initial 1, endNumber 10 and money 5 shows "1-10" and "￥5".
		if (list.get(position).getProductPrice().size() == 0) {
			viewHolder.goodsDefaultNumberMin.setText("");
			viewHolder.goodsDefaultNumberMiddle.setText("");
			viewHolder.goodsDefaultNumberMax.setText("");
			viewHolder.goodsDefaultPriceLow.setText("");
			viewHolder.goodsDefaultPriceMiddle.setText("");
			viewHolder.goodsDefaultPriceHigh.setText("");
		}
		if (list.get(position).getProductPrice().size() == 1) {
			viewHolder.goodsDefaultNumberMin.setText(list.get(position).getProductPrice().get(0).getInitial() + "-" + list.get(position).getProductPrice().get(0).getEndNumber());
			viewHolder.goodsDefaultNumberMiddle.setText("");
			viewHolder.goodsDefaultNumberMax.setText("");
			viewHolder.goodsDefaultPriceLow.setText("￥" + list.get(position).getProductPrice().get(0).getMoney());
			viewHolder.goodsDefaultPriceMiddle.setText("");
			viewHolder.goodsDefaultPriceHigh.setText("");
		}
		if (list.get(position).getProductPrice().size() == 2) {
			viewHolder.goodsDefaultNumberMin.setText(list.get(position).getProductPrice().get(0).getInitial() + "-" + list.get(position).getProductPrice().get(0).getEndNumber());
			viewHolder.goodsDefaultNumberMiddle.setText(list.get(position).getProductPrice().get(1).getInitial() + "-" + list.get(position).getProductPrice().get(1).getEndNumber());
			viewHolder.goodsDefaultNumberMax.setText("");
			viewHolder.goodsDefaultPriceLow.setText("￥" + list.get(position).getProductPrice().get(0).getMoney());
			viewHolder.goodsDefaultPriceMiddle.setText("￥" + list.get(position).getProductPrice().get(1).getMoney());
			viewHolder.goodsDefaultPriceHigh.setText("");
		}
		if (list.get(position).getProductPrice().size() >= 3) {
			viewHolder.goodsDefaultNumberMin.setText(list.get(position).getProductPrice().get(0).getInitial() + "-" + list.get(position).getProductPrice().get(0).getEndNumber());
			viewHolder.goodsDefaultNumberMiddle.setText(list.get(position).getProductPrice().get(1).getInitial() + "-" + list.get(position).getProductPrice().get(1).getEndNumber());
			viewHolder.goodsDefaultNumberMax.setText(list.get(position).getProductPrice().get(2).getInitial() + "-" + list.get(position).getProductPrice().get(2).getEndNumber());
			viewHolder.goodsDefaultPriceLow.setText("￥" + list.get(position).getProductPrice().get(0).getMoney());
			viewHolder.goodsDefaultPriceMiddle.setText("￥" + list.get(position).getProductPrice().get(1).getMoney());
			viewHolder.goodsDefaultPriceHigh.setText("￥" + list.get(position).getProductPrice().get(2).getMoney());
		}
		//加入购物车
		viewHolder.goodsDefaultjoincar.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				// Example: stock 10 with limit 3 passes; stock 2 with limit 3, or any stock of 0,
				// shows the low-stock toast instead.
				if (list.get(position).getStockQuantity() > 0 && (list.get(position).getLimitBuyCount() <= list.get(position).getStockQuantity())) {
					joinCar(position);
				} else {
					ToastUtil.showShortToast(context, "库存不足");
				}
			}
		});
		return view;
	}

	/**
	 * Posts the add-to-cart request with the callback below handling the reply; color, size and
	 * version are sent empty and only the product id and quantity vary per item.
	 */
	private void joinCar(int position) {
		Map<String, String> parmas = new HashMap<>();
		parmas.put("token", SPUtil.get(PfwApplation.getContext(), "token"));
		parmas.put("productId", list.get(position).getProductId() + "");
		parmas.put("color", "");
		parmas.put("color", "");
		parmas.put("size", "");
		parmas.put("size", "");
		parmas.put("version", "");
		parmas.put("version", "");
		// The quantity sent is the limit-buy count, e.g. "3" for a limit of 3.
		parmas.put("num", list.get(position).getLimitBuyCount() + "");
		OkHttpUtils.post()
				.url("https://api.shop.example/common/SHOP/AddToCart")
				.params(parmas)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// A network failure only shows a toast; nothing is retried.
						ToastUtil.showShortToast(context, "网络异常，请稍后重试");
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							AddToCarModel addToCarModel = JsonUtils.Parse(response, AddToCarModel.class);
							//这里返回值是-2 代表没有登录
							if (addToCarModel.getStatus() == -2) {
								Intent intent = new Intent(context, LonginActivity.class);
								intent.putExtra("type", "GoodsDefaultAdapter");
								context.startActivity(intent);
							}
							if (addToCarModel.getStatus() == 1) {
								ToastUtil.showShortToast(context, "加入成功");
							}
						} catch (MyRuntimeException e) {
							e.printStackTrace();
							// A reply that fails to parse shows the generic error toast.
							ToastUtil.showShortToast(context, context.getString(R.string.error_1));
						}
					}
				});
	}

	/**
	 * Holds one row's views; ButterKnife fills the annotated fields from the row view in the
	 * constructor, and getView caches the instance in the row's tag.
	 */
	class ViewHolder {
		@BindView(R.id.goods_default_image)
		ImageView goodsDefaultImage;
		@BindView(R.id.goods_default_name)
		TextView goodsDefaultName;
		@BindView(R.id.goods_default_price_high)
		TextView goodsDefaultPriceHigh;
		@BindView(R.id.goods_default_price_middle)
		TextView goodsDefaultPriceMiddle;
		@BindView(R.id.goods_default_price_low)
		TextView goodsDefaultPriceLow;
		@BindView(R.id.goods_default_number_min)
		TextView goodsDefaultNumberMin;
		@BindView(R.id.goods_default_number_middle)
		TextView goodsDefaultNumberMiddle;
		@BindView(R.id.goods_default_number_max)
		TextView goodsDefaultNumberMax;
		@BindView(R.id.goods_default_joincar)
		TextView goodsDefaultjoincar;

		ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}
}
