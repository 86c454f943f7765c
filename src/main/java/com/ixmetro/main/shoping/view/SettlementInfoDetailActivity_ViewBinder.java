package com.ixmetro.main.shoping.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for a SettlementInfoDetailActivity. The returned Unbinder must be unbound
 * exactly once.
 */
public final class SettlementInfoDetailActivity_ViewBinder implements ViewBinder<SettlementInfoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, SettlementInfoDetailActivity target, Object source) {
    return new SettlementInfoDetailActivity_ViewBinding<>(target, finder, source);
  }
}
