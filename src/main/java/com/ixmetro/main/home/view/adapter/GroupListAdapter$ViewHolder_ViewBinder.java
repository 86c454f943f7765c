/*
 * Supplies the view-binding entry point for the coupon list row holder by creating a binding
 * object that fills the holder's view fields.
 */
package com.ixmetro.main.home.view.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupListAdapter$ViewHolder_ViewBinder implements ViewBinder<GroupListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GroupListAdapter.ViewHolder target, Object source) {
    return new GroupListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
