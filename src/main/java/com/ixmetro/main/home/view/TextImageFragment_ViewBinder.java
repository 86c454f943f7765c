/*
 * Lets ButterKnife bind a TextImageFragment by returning a new TextImageFragment_ViewBinding built
 * from the given finder, target and source.
 */
package com.ixmetro.main.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TextImageFragment_ViewBinder implements ViewBinder<TextImageFragment> {
  @Override
  public Unbinder bind(Finder finder, TextImageFragment target, Object source) {
    return new TextImageFragment_ViewBinding<>(target, finder, source);
  }
}
