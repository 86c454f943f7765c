/*
 * Links the activity to its binding: bind builds a CheckLogisticsActivity_ViewBinding that fills
 * the target's view fields from source.
 */
package com.ixmetro.main.shoping.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckLogisticsActivity_ViewBinder implements ViewBinder<CheckLogisticsActivity> {
  @Override public Unbinder bind(Finder finder, CheckLogisticsActivity target, Object source) {
    return new CheckLogisticsActivity_ViewBinding<>(target, finder, source);
  }
}
