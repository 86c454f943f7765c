/*
 * Hands a GoodsTypeActivity to a new GoodsTypeActivity_ViewBinding, which fills its title bar and
 * list fields, and returns it as the Unbinder.
 */
package com.ixmetro.main.goods.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsTypeActivity_ViewBinder implements ViewBinder<GoodsTypeActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsTypeActivity target, Object source) {
    return new GoodsTypeActivity_ViewBinding<>(target, finder, source);
  }
}
