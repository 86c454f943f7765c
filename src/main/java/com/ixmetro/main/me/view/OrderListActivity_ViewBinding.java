/*
 * Binds OrderListActivity's title bar, back image and state title from a source and sends clicks
 * on the last two to the activity's onClick. unbind undoes all of this. Both clickable views are
 * also kept here so unbind can clear their listeners. Every lookup is required and throws if its
 * id is missing or belongs to a view of another class.
 */
package com.ixmetro.main.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixmetro.R;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View selectOrderTxtView;

  public OrderListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleRay = finder.findRequiredViewAsType(source, R.id.order_bar_ray, "field 'titleRay'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.img_back, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.img_back, "field 'backImg'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_order_txt, "field 'selectOrderTxt' and method 'onClick'");
    target.selectOrderTxt = finder.castView(view, R.id.select_order_txt, "field 'selectOrderTxt'", TextView.class);
    selectOrderTxtView = view;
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
    // A second call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleRay = null;
    target.backImg = null;
    target.selectOrderTxt = null;

    // Clearing the listeners drops their captured reference to the activity, so a view that
    // outlives the binding does not keep it alive.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    selectOrderTxtView.setOnClickListener(null);
    selectOrderTxtView = null;

    this.target = null;
  }
}
