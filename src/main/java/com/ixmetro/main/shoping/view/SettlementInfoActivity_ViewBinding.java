/*
 * Looks up each view of the checkout layout and assigns it to the matching field of the activity.
 * Clicks on the back button, the submit button and the address row are routed to the activity's
 * single onClick method. unbind later clears those fields, removes the three listeners and drops
 * the target. The constructor must run after the activity has set its layout, because each
 * required lookup fails when its id is not found. The description strings name the field or method
 * involved in such a failure.
 */
package com.ixmetro.main.shoping.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixmetro.R;

public class SettlementInfoActivity_ViewBinding<T extends SettlementInfoActivity> implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields; it is null once unbind has run.
   */
  protected T target;

  /**
   * Holds one of the three clickable views so that unbind can remove its listener.
   */
  private View view2131558575;

  private View view2131558616;

  private View view2131558617;

  public SettlementInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A single lookup serves both the field assignment and the click listener for the back button.
    view = finder.findRequiredView(source, R.id.settlement_backleft, "field 'settlementBackleft' and method 'onClick'");
    target.settlementBackleft = finder.castView(view, R.id.settlement_backleft, "field 'settlementBackleft'", ImageView.class);
    view2131558575 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to the
    // activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameTextview = finder.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextview'", TextView.class);
    target.phoneNumTextview = finder.findRequiredViewAsType(source, R.id.phone_num_textview, "field 'phoneNumTextview'", TextView.class);
    target.addressTextview = finder.findRequiredViewAsType(source, R.id.address_textview, "field 'addressTextview'", TextView.class);
    target.changeAddressLayout = finder.findRequiredViewAsType(source, R.id.change_address_layout, "field 'changeAddressLayout'", LinearLayout.class);
    target.productLinearLayout = finder.findRequiredViewAsType(source, R.id.productLinearLayout, "field 'productLinearLayout'", LinearLayout.class);
    target.storeBenefitTextview = finder.findRequiredViewAsType(source, R.id.store_benefit_textview, "field 'storeBenefitTextview'", TextView.class);
    target.freightTotalTextview = finder.findRequiredViewAsType(source, R.id.freight_total_textview, "field 'freightTotalTextview'", TextView.class);
    target.ordermountextview = finder.findRequiredViewAsType(source, R.id.order_amount_textview, "field 'ordermountextview'", TextView.class);
    target.freightInfoextview = finder.findRequiredViewAsType(source, R.id.freight_info_textview, "field 'freightInfoextview'", TextView.class);
    view = finder.findRequiredView(source, R.id.submit_order_textview, "field 'submitOrderTextview' and method 'onClick'");
    target.submitOrderTextview = finder.castView(view, R.id.submit_order_textview, "field 'submitOrderTextview'", TextView.class);
    view2131558616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressTextviewRegionName = finder.findRequiredViewAsType(source, R.id.address_textview_RegionName, "field 'addressTextviewRegionName'", TextView.class);
    // The address row is bound only for clicks and gets no field, while change_address_layout is
    // bound as a field with no click.
    view = finder.findRequiredView(source, R.id.setAddress_layout, "method 'onClick'");
    view2131558617 = view;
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

    target.settlementBackleft = null;
    target.nameTextview = null;
    target.phoneNumTextview = null;
    target.addressTextview = null;
    target.changeAddressLayout = null;
    target.productLinearLayout = null;
    target.storeBenefitTextview = null;
    target.freightTotalTextview = null;
    target.ordermountextview = null;
    target.freightInfoextview = null;
    target.submitOrderTextview = null;
    target.addressTextviewRegionName = null;

    view2131558575.setOnClickListener(null);
    view2131558575 = null;
    view2131558616.setOnClickListener(null);
    view2131558616 = null;
    view2131558617.setOnClickListener(null);
    view2131558617 = null;

    this.target = null;
  }
}
