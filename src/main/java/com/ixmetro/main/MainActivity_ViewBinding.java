/*
 * Binds MainActivity's layout views to its fields and sends clicks on the four bottom tab labels
 * to the activity's single onClick(View). The constructor resolves each required view through the
 * Finder and keeps its own reference to every clickable view, so unbind() can detach the listeners
 * after the target's fields are cleared. unbind() nulls the target's fields, removes the listeners
 * and then clears target; a second call detects that cleared target.
 */
package com.ixmetro.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixmetro.R;

/**
 * Looks up MainActivity's views by id, fills its fields and routes the four tab titles' clicks to
 * target.onClick. unbind() reverses this and can run only once.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind(); a null here is what makes a second unbind throw.
   */
  protected T target;

  /**
   * These copies let unbind() still reach the views after it has nulled the matching target
   * fields.
   */
  private View homeTvView;

  private View goodsTvView;

  private View shopcarTvView;

  private View meTvView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.bottomBar = finder.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
    // The description string names the field and the method, for the error raised when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.home_tv, "field 'homeTv' and method 'onClick'");
    target.homeTv = finder.castView(view, R.id.home_tv, "field 'homeTv'", TextView.class);
    homeTvView = view;
    // The debouncing listener filters repeated rapid clicks before calling the activity's onClick
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_tv, "field 'goodsTv' and method 'onClick'");
    target.goodsTv = finder.castView(view, R.id.goods_tv, "field 'goodsTv'", TextView.class);
    goodsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopcar_tv, "field 'shopcarTv' and method 'onClick'");
    target.shopcarTv = finder.castView(view, R.id.shopcar_tv, "field 'shopcarTv'", TextView.class);
    shopcarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_tv, "field 'meTv' and method 'onClick'");
    target.meTv = finder.castView(view, R.id.me_tv, "field 'meTv'", TextView.class);
    meTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.bottomBar = null;
    target.homeTv = null;
    target.goodsTv = null;
    target.shopcarTv = null;
    target.meTv = null;

    // The listeners are removed so that the views stop holding these anonymous listeners, which
    // capture target.
    homeTvView.setOnClickListener(null);
    homeTvView = null;
    goodsTvView.setOnClickListener(null);
    goodsTvView = null;
    shopcarTvView.setOnClickListener(null);
    shopcarTvView = null;
    meTvView.setOnClickListener(null);
    meTvView = null;

    this.target = null;
  }
}
