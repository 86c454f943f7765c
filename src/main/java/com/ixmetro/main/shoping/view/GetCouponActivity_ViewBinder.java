/*
 * Links the activity to its binding: bind builds a GetCouponActivity_ViewBinding that fills the
 * target's view fields from source.
 */
package com.ixmetro.main.shoping.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GetCouponActivity_ViewBinder implements ViewBinder<GetCouponActivity> {
  @Override public Unbinder bind(Finder finder, GetCouponActivity target, Object source) {
    return new GetCouponActivity_ViewBinding<>(target, finder, source);
  }
}
