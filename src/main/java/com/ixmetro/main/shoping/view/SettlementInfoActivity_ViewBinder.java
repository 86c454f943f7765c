/*
 * Lets ButterKnife bind SettlementInfoActivity: bind returns a SettlementInfoActivity_ViewBinding
 * that sets the activity's fields and click handlers.
 */
package com.ixmetro.main.shoping.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettlementInfoActivity_ViewBinder implements ViewBinder<SettlementInfoActivity> {
  @Override public Unbinder bind(Finder finder, SettlementInfoActivity target, Object source) {
    return new SettlementInfoActivity_ViewBinding<>(target, finder, source);
  }
}
