/*
 * Fills GoodsTypeActivity's title bar and list view fields by resource id when constructed and
 * nulls them in unbind. The fields must be bound before initView, which sets the title bar
 * listener, and before refushData, which uses the list.
 */
package com.ixmetro.main.goods.view.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmetro.R;
import com.ixmetro.ui.baseutils.TitleBar;

public class GoodsTypeActivity_ViewBinding<T extends GoodsTypeActivity> implements Unbinder {
  protected T target;

  public GoodsTypeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.goodsChoiceTypeTitlebar = finder.findRequiredViewAsType(source, R.id.goods_choice_type_titlebar, "field 'goodsChoiceTypeTitlebar'", TitleBar.class);
    target.goodsChoiceTypeLv = finder.findRequiredViewAsType(source, R.id.goods_choice_type_lv, "field 'goodsChoiceTypeLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsChoiceTypeTitlebar = null;
    target.goodsChoiceTypeLv = null;

    this.target = null;
  }
}
