/*
 * Butter Knife entry point for GoodsDetailActivity: bind returns a GoodsDetailActivity_ViewBinding
 * over the finder and source, and that binding is the Unbinder.
 */
package com.ixmetro.main.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailActivity_ViewBinder implements ViewBinder<GoodsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsDetailActivity target, Object source) {
    return new GoodsDetailActivity_ViewBinding<>(target, finder, source);
  }
}
