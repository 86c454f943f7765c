/*
 * Sets the eight view fields of a CheckLogisticsActivity from source by id and clears them again
 * in unbind. The constructor looks up each id through the Finder and checks its type before
 * storing it on the target. unbind nulls every one of those fields and then drops the target.
 */
package com.ixmetro.main.shoping.view;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmetro.R;

public class CheckLogisticsActivity_ViewBinding<T extends CheckLogisticsActivity> implements Unbinder {
  protected T target;

  public CheckLogisticsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.backImg = finder.findRequiredViewAsType(source, R.id.settlement_backleft, "field 'backImg'", ImageView.class);
    target.wl_status = finder.findRequiredViewAsType(source, R.id.wl_stats, "field 'wl_status'", TextView.class);
    target.product_imageview = finder.findRequiredViewAsType(source, R.id.product_imageview, "field 'product_imageview'", ImageView.class);
    target.logisticsStatusTextview = finder.findRequiredViewAsType(source, R.id.logistics_status_textview, "field 'logisticsStatusTextview'", TextView.class);
    target.acceptance_source = finder.findRequiredViewAsType(source, R.id.acceptance_source, "field 'acceptance_source'", TextView.class);
    target.waybill_number = finder.findRequiredViewAsType(source, R.id.waybill_number, "field 'waybill_number'", TextView.class);
    target.official_telephone = finder.findRequiredViewAsType(source, R.id.official_telephone, "field 'official_telephone'", TextView.class);
    target.logistics_listview = finder.findRequiredViewAsType(source, R.id.logistics_listview, "field 'logistics_listview'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImg = null;
    target.wl_status = null;
    target.product_imageview = null;
    target.logisticsStatusTextview = null;
    target.acceptance_source = null;
    target.waybill_number = null;
    target.official_telephone = null;
    target.logistics_listview = null;

    // Dropping the target is what makes a repeat unbind reach the check above.
    this.target = null;
  }
}
