/*
 * Wires the views of a MeFragment's layout into the fragment's fields and routes clicks on
 * thirteen of them to its onClick, then undoes both on unbind. The constructor looks up each id
 * through the finder and source, casts the view and stores it on the target. For each clickable
 * view it also keeps the view in a private field and attaches a debounced listener that forwards
 * the clicked view. unbind uses those private fields to detach the listeners, nulls every target
 * field and then the target itself, so it can run only once per binding.
 */
package com.ixmetro.main.me.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixmetro.R;
import com.ixmetro.view.CircleImageView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Held only between construction and unbind; unbind detects a second call by finding it null.
   */
  protected T target;

  /**
   * This and the twelve View fields below keep each clickable view so unbind can remove its
   * listener; they are set only for views that also call onClick.
   */
  private View logoutTxtView;

  private View allOrderRayView;

  private View dfkRayView;

  private View dfhRayView;

  private View dshRayView;

  private View tkzRayView;

  private View versionLayView;

  private View collectLayView;

  private View addressLayView;

  private View meMoneyLayView;

  private View tuikuanLayView;

  private View tswhLayView;

  private View meYhjView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws an
   * IllegalStateException whose message uses the quoted description, so the layout must hold all
   * twenty-five ids before the fragment binds. target is final because each anonymous listener
   * captures it.
   */
  public MeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw found view until that view is cast into the
    // target field and kept in the matching private field.
    View view;
    target.me_phone = finder.findRequiredViewAsType(source, R.id.me_phone, "field 'me_phone'", TextView.class);
    target.me_phone_txt = finder.findRequiredViewAsType(source, R.id.me_phone_txt, "field 'me_phone_txt'", TextView.class);
    // Clickable views take three steps: find the raw view, cast it into the field, then keep it
    // and attach a listener. The plain views further down use findRequiredViewAsType, which finds
    // and casts in one call.
    view = finder.findRequiredView(source, R.id.logout_txt, "field 'logout_txt' and method 'onClick'");
    target.logout_txt = finder.castView(view, R.id.logout_txt, "field 'logout_txt'", TextView.class);
    logoutTxtView = view;
    // DebouncingOnClickListener drops a click that arrives while a prior one is still pending. It
    // passes the view on, so the single onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names don't always follow the ids: R.id.me_all_order fills allOrderRay, and further
    // down me_product fills collectLay, me_address fills addressLay and me_money fills meMoneyLay.
    view = finder.findRequiredView(source, R.id.me_all_order, "field 'allOrderRay' and method 'onClick'");
    target.allOrderRay = finder.castView(view, R.id.me_all_order, "field 'allOrderRay'", LinearLayout.class);
    allOrderRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dfk_ray, "field 'dfkRay' and method 'onClick'");
    target.dfkRay = finder.castView(view, R.id.dfk_ray, "field 'dfkRay'", RelativeLayout.class);
    dfkRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dfh_ray, "field 'dfhRay' and method 'onClick'");
    target.dfhRay = finder.castView(view, R.id.dfh_ray, "field 'dfhRay'", RelativeLayout.class);
    dfhRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dsh_ray, "field 'dshRay' and method 'onClick'");
    target.dshRay = finder.castView(view, R.id.dsh_ray, "field 'dshRay'", RelativeLayout.class);
    dshRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tkz_ray, "field 'tkzRay' and method 'onClick'");
    target.tkzRay = finder.castView(view, R.id.tkz_ray, "field 'tkzRay'", RelativeLayout.class);
    tkzRayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version_lay, "field 'version_lay' and method 'onClick'");
    target.version_lay = finder.castView(view, R.id.version_lay, "field 'version_lay'", LinearLayout.class);
    versionLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the tuikuanzhonTxt line the views are only shown, never clicked, so they get no
    // listener and no private field.
    target.version_txt = finder.findRequiredViewAsType(source, R.id.version_txt, "field 'version_txt'", TextView.class);
    target.me_avatar = finder.findRequiredViewAsType(source, R.id.me_avatar, "field 'me_avatar'", CircleImageView.class);
    target.daifukuanLay = finder.findRequiredViewAsType(source, R.id.daifukuan_lay, "field 'daifukuanLay'", LinearLayout.class);
    target.daifahuoLay = finder.findRequiredViewAsType(source, R.id.daifahuo_lay, "field 'daifahuoLay'", LinearLayout.class);
    target.daishouhuoLay = finder.findRequiredViewAsType(source, R.id.daishouhuo_lay, "field 'daishouhuoLay'", LinearLayout.class);
    target.tuikuanzhonLay = finder.findRequiredViewAsType(source, R.id.tuikuanzhon_lay, "field 'tuikuanzhonLay'", LinearLayout.class);
    target.daifukuanTxt = finder.findRequiredViewAsType(source, R.id.daifukuan_txt, "field 'daifukuanTxt'", TextView.class);
    target.daifahuoTxt = finder.findRequiredViewAsType(source, R.id.daifahuo_txt, "field 'daifahuoTxt'", TextView.class);
    target.daishouhuoTxt = finder.findRequiredViewAsType(source, R.id.daishouhuo_txt, "field 'daishouhuoTxt'", TextView.class);
    target.tuikuanzhonTxt = finder.findRequiredViewAsType(source, R.id.tuikaunzhon_txt, "field 'tuikuanzhonTxt'", TextView.class);
    view = finder.findRequiredView(source, R.id.me_product, "field 'collectLay' and method 'onClick'");
    target.collectLay = finder.castView(view, R.id.me_product, "field 'collectLay'", LinearLayout.class);
    collectLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_address, "field 'addressLay' and method 'onClick'");
    target.addressLay = finder.castView(view, R.id.me_address, "field 'addressLay'", LinearLayout.class);
    addressLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_money, "field 'meMoneyLay' and method 'onClick'");
    target.meMoneyLay = finder.castView(view, R.id.me_money, "field 'meMoneyLay'", LinearLayout.class);
    meMoneyLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuikuan_lay, "field 'tuikuan_lay' and method 'onClick'");
    target.tuikuan_lay = finder.castView(view, R.id.tuikuan_lay, "field 'tuikuan_lay'", LinearLayout.class);
    tuikuanLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tswh_lay, "field 'tswh_lay' and method 'onClick'");
    target.tswh_lay = finder.castView(view, R.id.tswh_lay, "field 'tswh_lay'", LinearLayout.class);
    tswhLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_yhj, "field 'me_yhj' and method 'onClick'");
    target.me_yhj = finder.castView(view, R.id.me_yhj, "field 'me_yhj'", LinearLayout.class);
    meYhjView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the fragment's view tree be collected while the fragment object
    // itself lives on.
    target.me_phone = null;
    target.me_phone_txt = null;
    target.logout_txt = null;
    target.allOrderRay = null;
    target.dfkRay = null;
    target.dfhRay = null;
    target.dshRay = null;
    target.tkzRay = null;
    target.version_lay = null;
    target.version_txt = null;
    target.me_avatar = null;
    target.daifukuanLay = null;
    target.daifahuoLay = null;
    target.daishouhuoLay = null;
    target.tuikuanzhonLay = null;
    target.daifukuanTxt = null;
    target.daifahuoTxt = null;
    target.daishouhuoTxt = null;
    target.tuikuanzhonTxt = null;
    target.collectLay = null;
    target.addressLay = null;
    target.meMoneyLay = null;
    target.tuikuan_lay = null;
    target.tswh_lay = null;
    target.me_yhj = null;

    // Removing each listener drops the link from the view back to target, since every listener
    // holds the captured target.
    logoutTxtView.setOnClickListener(null);
    logoutTxtView = null;
    allOrderRayView.setOnClickListener(null);
    allOrderRayView = null;
    dfkRayView.setOnClickListener(null);
    dfkRayView = null;
    dfhRayView.setOnClickListener(null);
    dfhRayView = null;
    dshRayView.setOnClickListener(null);
    dshRayView = null;
    tkzRayView.setOnClickListener(null);
    tkzRayView = null;
    versionLayView.setOnClickListener(null);
    versionLayView = null;
    collectLayView.setOnClickListener(null);
    collectLayView = null;
    addressLayView.setOnClickListener(null);
    addressLayView = null;
    meMoneyLayView.setOnClickListener(null);
    meMoneyLayView = null;
    tuikuanLayView.setOnClickListener(null);
    tuikuanLayView = null;
    tswhLayView.setOnClickListener(null);
    tswhLayView = null;
    meYhjView.setOnClickListener(null);
    meYhjView = null;

    this.target = null;
  }
}
