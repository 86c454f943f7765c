/*
 * Gives ButterKnife a binder for ProductsAdapter.ViewHolder: bind returns a
 * ProductsAdapter$ViewHolder_ViewBinding, which fills the holder's view fields from source and can
 * later clear them.
 */
package com.ixmetro.main.me.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductsAdapter$ViewHolder_ViewBinder implements ViewBinder<ProductsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProductsAdapter.ViewHolder target, Object source) {
    return new ProductsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
