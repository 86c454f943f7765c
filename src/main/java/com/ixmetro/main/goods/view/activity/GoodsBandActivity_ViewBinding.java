/*
 * Fills GoodsBandActivity's title bar and list view fields by resource id in the constructor and
 * nulls them again in unbind. Each lookup is required, so a missing view or a view of another
 * class fails during binding.
 */
package com.ixmetro.main.goods.view.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmetro.R;
import com.ixmetro.ui.baseutils.TitleBar;

public class GoodsBandActivity_ViewBinding<T extends GoodsBandActivity> implements Unbinder {
  protected T target;

  public GoodsBandActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.goodsChoiceBandTitlebar = finder.findRequiredViewAsType(source, R.id.goods_choice_band_titlebar, "field 'goodsChoiceBandTitlebar'", TitleBar.class);
    target.goodsChoiceBandLv = finder.findRequiredViewAsType(source, R.id.goods_choice_band_lv, "field 'goodsChoiceBandLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsChoiceBandTitlebar = null;
    target.goodsChoiceBandLv = null;

    this.target = null;
  }
}
