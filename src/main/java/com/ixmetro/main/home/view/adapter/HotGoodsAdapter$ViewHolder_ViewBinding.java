/*
 * Looks up the image and eight text views of a hot goods row and stores them in the holder's
 * fields. On unbind it sets each field back to null and drops the holder. The holder reference is
 * the only state, and clearing it makes a second unbind fail.
 */
package com.ixmetro.main.home.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmetro.R;

public class HotGoodsAdapter$ViewHolder_ViewBinding<T extends HotGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HotGoodsAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so binding fails if the layout lacks one of these ids or holds a
    // view of another type there. The failure message names the field.
    target.hotGoodsImage = finder.findRequiredViewAsType(source, R.id.hot_goods_image, "field 'hotGoodsImage'", ImageView.class);
    target.hotGoodsName = finder.findRequiredViewAsType(source, R.id.hot_goods_name, "field 'hotGoodsName'", TextView.class);
    target.hotGoodsPriceHigh = finder.findRequiredViewAsType(source, R.id.hot_goods_price_high, "field 'hotGoodsPriceHigh'", TextView.class);
    target.hotGoodsPriceMiddle = finder.findRequiredViewAsType(source, R.id.hot_goods_price_middle, "field 'hotGoodsPriceMiddle'", TextView.class);
    target.hotGoodsPriceLow = finder.findRequiredViewAsType(source, R.id.hot_goods_price_low, "field 'hotGoodsPriceLow'", TextView.class);
    target.hotGoodsNumberMin = finder.findRequiredViewAsType(source, R.id.hot_goods_number_min, "field 'hotGoodsNumberMin'", TextView.class);
    target.hotGoodsNumberMiddle = finder.findRequiredViewAsType(source, R.id.hot_goods_number_middle, "field 'hotGoodsNumberMiddle'", TextView.class);
    target.hotGoodsNumberMax = finder.findRequiredViewAsType(source, R.id.hot_goods_number_max, "field 'hotGoodsNumberMax'", TextView.class);
    // The field hotDefaultJoincar takes its view from the id hot_default_joincar.
    target.hotDefaultJoincar = finder.findRequiredViewAsType(source, R.id.hot_default_joincar, "field 'hotDefaultJoincar'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when unbind is called after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotGoodsImage = null;
    target.hotGoodsName = null;
    target.hotGoodsPriceHigh = null;
    target.hotGoodsPriceMiddle = null;
    target.hotGoodsPriceLow = null;
    target.hotGoodsNumberMin = null;
    target.hotGoodsNumberMiddle = null;
    target.hotGoodsNumberMax = null;
    target.hotDefaultJoincar = null;

    // Dropping the target both frees the holder and marks this binding as used.
    this.target = null;
  }
}
