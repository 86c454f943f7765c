/*
 * Fills the six view fields of a coupon list row holder from the row layout, and clears them again
 * on unbind. The binding keeps the holder so that unbinding can happen only once.
 */
package com.ixmetro.main.home.view.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmetro.R;

public class GroupListAdapter$ViewHolder_ViewBinding<T extends GroupListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GroupListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so binding fails if the id is missing or the view has another type.
    // The failure message names the field given in the description.
    target.shopPrice = finder.findRequiredViewAsType(source, R.id.shop_price, "field 'shopPrice'", TextView.class);
    target.couponName = finder.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponName'", TextView.class);
    target.typeLay = finder.findRequiredViewAsType(source, R.id.type_lay, "field 'typeLay'", LinearLayout.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopTime = finder.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", TextView.class);
    target.shopMake = finder.findRequiredViewAsType(source, R.id.shop_make, "field 'shopMake'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopPrice = null;
    target.couponName = null;
    target.typeLay = null;
    target.shopName = null;
    target.shopTime = null;
    target.shopMake = null;

    this.target = null;
  }
}
