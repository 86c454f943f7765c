/*
 * Sets the back button and coupon list fields of a GetCouponActivity from source by id and clears
 * both again in unbind. The target is dropped after clearing, so a second unbind throws
 * IllegalStateException.
 */
package com.ixmetro.main.shoping.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmetro.R;

public class GetCouponActivity_ViewBinding<T extends GetCouponActivity> implements Unbinder {
  protected T target;

  public GetCouponActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.settlementBackleft = finder.findRequiredViewAsType(source, R.id.settlement_backleft, "field 'settlementBackleft'", ImageView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_coupon, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settlementBackleft = null;
    target.mListView = null;

    this.target = null;
  }
}
