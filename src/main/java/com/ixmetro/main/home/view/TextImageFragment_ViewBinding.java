package com.ixmetro.main.home.view;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmetro.R;

/**
 * Binds the fragment's web view and clears it again in unbind, which may run only once.
 */
public class TextImageFragment_ViewBinding<T extends TextImageFragment> implements Unbinder {
  protected T target;

  public TextImageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.textImageWebview = finder.findRequiredViewAsType(source, R.id.text_image_webview, "field 'textImageWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textImageWebview = null;

    this.target = null;
  }
}
