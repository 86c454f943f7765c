/*
 * Hands an OrderListActivity, a finder and a view source to a new OrderListActivity_ViewBinding,
 * which binds at once and is returned as the Unbinder that undoes it.
 */
package com.ixmetro.main.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListActivity_ViewBinder implements ViewBinder<OrderListActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderListActivity target, Object source) {
    return new OrderListActivity_ViewBinding<>(target, finder, source);
  }
}
