/*
 * Hands a GoodsBandActivity to a new GoodsBandActivity_ViewBinding, which fills its view fields,
 * and returns that binding so the caller can later unbind.
 */
package com.ixmetro.main.goods.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsBandActivity_ViewBinder implements ViewBinder<GoodsBandActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsBandActivity target, Object source) {
    return new GoodsBandActivity_ViewBinding<>(target, finder, source);
  }
}
