/*
 * Fills the nine view fields of a GoodsDefaultAdapter row holder (image, name, three price labels,
 * three quantity labels and the add-to-cart button) from one inflated row, and clears them in
 * unbind. The source is the row view given to the holder's constructor.
 */
package com.ixmetro.main.goods.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmetro.R;

public class GoodsDefaultAdapter$ViewHolder_ViewBinding<T extends GoodsDefaultAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GoodsDefaultAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: if the row layout lacks an id, or holds a different view class
    // there, binding stops with an exception before the later fields are set.
    target.goodsDefaultImage = finder.findRequiredViewAsType(source, R.id.goods_default_image, "field 'goodsDefaultImage'", ImageView.class);
    target.goodsDefaultName = finder.findRequiredViewAsType(source, R.id.goods_default_name, "field 'goodsDefaultName'", TextView.class);
    target.goodsDefaultPriceHigh = finder.findRequiredViewAsType(source, R.id.goods_default_price_high, "field 'goodsDefaultPriceHigh'", TextView.class);
    target.goodsDefaultPriceMiddle = finder.findRequiredViewAsType(source, R.id.goods_default_price_middle, "field 'goodsDefaultPriceMiddle'", TextView.class);
    target.goodsDefaultPriceLow = finder.findRequiredViewAsType(source, R.id.goods_default_price_low, "field 'goodsDefaultPriceLow'", TextView.class);
    target.goodsDefaultNumberMin = finder.findRequiredViewAsType(source, R.id.goods_default_number_min, "field 'goodsDefaultNumberMin'", TextView.class);
    target.goodsDefaultNumberMiddle = finder.findRequiredViewAsType(source, R.id.goods_default_number_middle, "field 'goodsDefaultNumberMiddle'", TextView.class);
    target.goodsDefaultNumberMax = finder.findRequiredViewAsType(source, R.id.goods_default_number_max, "field 'goodsDefaultNumberMax'", TextView.class);
    target.goodsDefaultjoincar = finder.findRequiredViewAsType(source, R.id.goods_default_joincar, "field 'goodsDefaultjoincar'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the order they were bound, so afterwards the holder keeps no reference
    // to the row's views.
    target.goodsDefaultImage = null;
    target.goodsDefaultName = null;
    target.goodsDefaultPriceHigh = null;
    target.goodsDefaultPriceMiddle = null;
    target.goodsDefaultPriceLow = null;
    target.goodsDefaultNumberMin = null;
    target.goodsDefaultNumberMiddle = null;
    target.goodsDefaultNumberMax = null;
    target.goodsDefaultjoincar = null;

    // Clearing target makes a second unbind throw rather than run twice.
    this.target = null;
  }
}
