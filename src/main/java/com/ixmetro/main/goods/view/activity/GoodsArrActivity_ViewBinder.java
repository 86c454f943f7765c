/*
 * Lets ButterKnife bind a GoodsArrActivity: bind passes the finder, target and source to a new
 * GoodsArrActivity_ViewBinding and returns it as the Unbinder.
 */
package com.ixmetro.main.goods.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsArrActivity_ViewBinder implements ViewBinder<GoodsArrActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsArrActivity target, Object source) {
    return new GoodsArrActivity_ViewBinding<>(target, finder, source);
  }
}
