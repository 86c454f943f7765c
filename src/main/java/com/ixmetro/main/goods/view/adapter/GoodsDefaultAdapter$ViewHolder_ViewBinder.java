/*
 * Binds a GoodsDefaultAdapter.ViewHolder by creating the binding that looks up its nine row views
 * and returning it as the Unbinder.
 */
package com.ixmetro.main.goods.view.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDefaultAdapter$ViewHolder_ViewBinder implements ViewBinder<GoodsDefaultAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GoodsDefaultAdapter.ViewHolder target, Object source) {
    return new GoodsDefaultAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
