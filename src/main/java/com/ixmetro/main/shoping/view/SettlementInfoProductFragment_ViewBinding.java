/*
 * Fills the seven @BindView fields of a SettlementInfoProductFragment from the given source, by
 * resource id and expected type, and clears them again on unbind. No click listeners are bound, so
 * unbind only nulls the fields and the target. A second unbind throws, because the target is
 * already null.
 */
package com.ixmetro.main.shoping.view;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmetro.R;

/**
 * 生成 SettlementInfoProductFragment 具体绑定类
 */
public class SettlementInfoProductFragment_ViewBinding<T extends SettlementInfoProductFragment>
        implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which marks this binding as released.
     */
    protected T target;

    public SettlementInfoProductFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing or the view is not of
        // the stated class, so the fragment's layout must keep these ids and types.
        target.productListview = finder.findRequiredViewAsType(source, R.id.product_listview, "field 'productListview'", ListView.class);
        target.freightCalcuateTextview = finder.findRequiredViewAsType(source, R.id.freight_calcuate_textview, "field 'freightCalcuateTextview'", TextView.class);
        target.productCountTextview = finder.findRequiredViewAsType(source, R.id.product_count_textview, "field 'productCountTextview'", TextView.class);
        target.countTextview = finder.findRequiredViewAsType(source, R.id.count_textview, "field 'countTextview'", TextView.class);
        target.companyTextview = finder.findRequiredViewAsType(source, R.id.company_textview, "field 'companyTextview'", TextView.class);
        target.getCouponTextview = finder.findRequiredViewAsType(source, R.id.get_coupon_textview, "field 'getCouponTextview'", TextView.class);
        target.getCouponLayout = finder.findRequiredViewAsType(source, R.id.get_coupon_layout, "field 'getCouponLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind; the check uses the local copy taken just above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.productListview = null;
        target.freightCalcuateTextview = null;
        target.productCountTextview = null;
        target.countTextview = null;
        target.companyTextview = null;
        target.getCouponTextview = null;
        target.getCouponLayout = null;

        // The target is cleared after its fields, which is why a later unbind reaches the
        // exception above.
        this.target = null;
    }
}
