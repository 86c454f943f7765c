/*
 * Supplies the view-binding entry point for the hot goods row holder by creating a binding object
 * that fills its view fields.
 */
package com.ixmetro.main.home.view.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotGoodsAdapter$ViewHolder_ViewBinder implements ViewBinder<HotGoodsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HotGoodsAdapter.ViewHolder target, Object source) {
    return new HotGoodsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
