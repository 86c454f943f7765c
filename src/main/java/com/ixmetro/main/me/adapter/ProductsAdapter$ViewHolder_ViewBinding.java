/*
 * Looks up each view of a product row by id and stores it in the matching
 * ProductsAdapter.ViewHolder field, then nulls the same fields on unbind. The constructor does all
 * the lookups at once, and unbind may run only once per binding. Only the fields set here are
 * touched, so ViewHolder.numWatcher is left alone.
 */
package com.ixmetro.main.me.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmetro.R;

public class ProductsAdapter$ViewHolder_ViewBinding<T extends ProductsAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; it stays set until unbind, and null afterwards marks this binding as
   * cleared.
   */
  protected T target;

  /**
   * Every lookup is required: findRequiredViewAsType fails if source has no view with that id or
   * the view is not of the given class, and the quoted text names the field in that error.
   */
  public ProductsAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.productSelectItem = finder.findRequiredViewAsType(source, R.id.product_select_item, "field 'productSelectItem'", ImageView.class);
    target.pName = finder.findRequiredViewAsType(source, R.id.p_name, "field 'pName'", TextView.class);
    target.pId = finder.findRequiredViewAsType(source, R.id.p_id, "field 'pId'", TextView.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.minAndMaxPrice = finder.findRequiredViewAsType(source, R.id.min_and_max_price, "field 'minAndMaxPrice'", TextView.class);
    target.minSaleRice = finder.findRequiredViewAsType(source, R.id.min_sale_rice, "field 'minSaleRice'", TextView.class);
    target.limitBuyCount = finder.findRequiredViewAsType(source, R.id.limit_buy_count, "field 'limitBuyCount'", TextView.class);
    target.reduceNum = finder.findRequiredViewAsType(source, R.id.view_image_reduce, "field 'reduceNum'", ImageView.class);
    target.viewEdittextNum = finder.findRequiredViewAsType(source, R.id.view_edittext_num_item, "field 'viewEdittextNum'", EditText.class);
    target.addNum = finder.findRequiredViewAsType(source, R.id.view_image_add, "field 'addNum'", ImageView.class);
    target.has_xiajia_lay = finder.findRequiredViewAsType(source, R.id.has_xiajia_lay, "field 'has_xiajia_lay'", LinearLayout.class);
    target.num_lay = finder.findRequiredViewAsType(source, R.id.num_lay, "field 'num_lay'", LinearLayout.class);
    target.product_item_lay = finder.findRequiredViewAsType(source, R.id.product_item_lay, "field 'product_item_lay'", RelativeLayout.class);
    target.num_txt = finder.findRequiredViewAsType(source, R.id.num_txt, "field 'num_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productSelectItem = null;
    target.pName = null;
    target.pId = null;
    target.shopName = null;
    target.minAndMaxPrice = null;
    target.minSaleRice = null;
    target.limitBuyCount = null;
    target.reduceNum = null;
    target.viewEdittextNum = null;
    target.addNum = null;
    target.has_xiajia_lay = null;
    target.num_lay = null;
    target.product_item_lay = null;
    target.num_txt = null;

    // Clearing target last is what lets a later unbind detect that this binding was already
    // cleared.
    this.target = null;
  }
}
