/*
 * Binds the three views of GoodsArrActivity, a title bar and two list views, onto the activity's
 * fields by resource id, and later clears them. The constructor does every lookup at once, and
 * unbind reverses it and may run only once.
 */
package com.ixmetro.main.goods.view.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmetro.R;
import com.ixmetro.ui.baseutils.TitleBar;

public class GoodsArrActivity_ViewBinding<T extends GoodsArrActivity> implements Unbinder {
  protected T target;

  public GoodsArrActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.goodsChoiceArrTitlebar = finder.findRequiredViewAsType(source, R.id.goods_choice_arr_titlebar, "field 'goodsChoiceArrTitlebar'", TitleBar.class);
    target.goodsChoiceArrLv = finder.findRequiredViewAsType(source, R.id.goods_choice_arr_lv, "field 'goodsChoiceArrLv'", ListView.class);
    target.goodsChoiceChildArrLv = finder.findRequiredViewAsType(source, R.id.goods_choice_child_arr_lv, "field 'goodsChoiceChildArrLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsChoiceArrTitlebar = null;
    target.goodsChoiceArrLv = null;
    target.goodsChoiceChildArrLv = null;

    this.target = null;
  }
}
