/*
 * Looks up the views of a SettlementInfoDetailActivity by resource id through the Finder, stores
 * them in the activity's fields, and sends clicks on six of them to the activity's single onClick
 * method. The constructor does all the binding in one pass. Later, unbind nulls every one of those
 * fields, removes the six click listeners and clears the target, so each binding can be released
 * only once. The six private View fields keep the clickable views so their listeners can still be
 * removed after the activity's fields are cleared.
 */
package com.ixmetro.main.shoping.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixmetro.R;

public class SettlementInfoDetailActivity_ViewBinding<T extends SettlementInfoDetailActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Holds the back view so unbind can remove its click listener. The five private View fields
     * below do the same for the other clickable views.
     */
    private View settlementBackleftView;

    private View closeTradingLayoutView;

    private View payForLayoutView;

    private View extendedReceiptLayoutView;

    private View checkLogisticsLayoutView;

    private View checkReceiptLayoutView;

    /**
     * Each lookup passes a description of the field, and of the method where there is one, which
     * ButterKnife puts into the error it throws when a required view is absent or has the wrong
     * type.
     */
    public SettlementInfoDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // A clickable view is fetched once and then cast, so the same object is stored in the
        // activity field, kept in the private field and given the listener.
        view = finder.findRequiredView(source, R.id.settlement_backleft, "field 'settlementBackleft' and method 'onClick'");
        target.settlementBackleft = finder.castView(view, R.id.settlement_backleft, "field 'settlementBackleft'", ImageView.class);
        settlementBackleftView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession after one it has
        // just handled, so a double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners forward the clicked view to the same target.onClick, so the
                // activity has to tell them apart by the view's id.
                target.onClick(p0);
            }
        });
        // Views that get no listener are fetched and cast in one step, and nothing is kept for
        // them beyond the activity's field.
        target.orderStatusTextview = finder.findRequiredViewAsType(source, R.id.order_status_textview, "field 'orderStatusTextview'", TextView.class);
        target.confirmDurationTextview = finder.findRequiredViewAsType(source, R.id.confirm_duration_textview, "field 'confirmDurationTextview'", TextView.class);
        target.nameTextview = finder.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextview'", TextView.class);
        target.phoneNumTextview = finder.findRequiredViewAsType(source, R.id.phone_num_textview, "field 'phoneNumTextview'", TextView.class);
        target.addressTextview = finder.findRequiredViewAsType(source, R.id.address_textview, "field 'addressTextview'", TextView.class);
        target.companyNameTextview = finder.findRequiredViewAsType(source, R.id.company_name_textview, "field 'companyNameTextview'", TextView.class);
        target.productListview = finder.findRequiredViewAsType(source, R.id.product_listview, "field 'productListview'", ListView.class);
        target.shopDiscountTextview = finder.findRequiredViewAsType(source, R.id.shop_discount_textview, "field 'shopDiscountTextview'", TextView.class);
        target.productTotalPriceTextview = finder.findRequiredViewAsType(source, R.id.product_total_price_textview, "field 'productTotalPriceTextview'", TextView.class);
        target.freightTextview = finder.findRequiredViewAsType(source, R.id.freight_textview, "field 'freightTextview'", TextView.class);
        target.realNeedPayforTextview = finder.findRequiredViewAsType(source, R.id.real_need_payfor_textview, "field 'realNeedPayforTextview'", TextView.class);
        target.orderIdTextview = finder.findRequiredViewAsType(source, R.id.order_id_textview, "field 'orderIdTextview'", TextView.class);
        target.tradeModeTextview = finder.findRequiredViewAsType(source, R.id.trade_mode_textview, "field 'tradeModeTextview'", TextView.class);
        target.placeOrderDatelayout = finder.findRequiredViewAsType(source, R.id.place_order_date_layout, "field 'placeOrderDatelayout'", LinearLayout.class);
        target.placeOrderDateTextview = finder.findRequiredViewAsType(source, R.id.place_order_date_textview, "field 'placeOrderDateTextview'", TextView.class);
        target.paymentTimeLayout = finder.findRequiredViewAsType(source, R.id.payment_time_layout, "field 'paymentTimeLayout'", LinearLayout.class);
        target.paymentTimeTextview = finder.findRequiredViewAsType(source, R.id.payment_time_textview, "field 'paymentTimeTextview'", TextView.class);
        target.deliverGoodsLayout = finder.findRequiredViewAsType(source, R.id.deliver_goods_layout, "field 'deliverGoodsLayout'", LinearLayout.class);
        target.deliverGoodsTextview = finder.findRequiredViewAsType(source, R.id.deliver_goods_textview, "field 'deliverGoodsTextview'", TextView.class);
        target.dealTimeLayout = finder.findRequiredViewAsType(source, R.id.deal_time_layout, "field 'dealTimeLayout'", LinearLayout.class);
        target.dealTimeTextview = finder.findRequiredViewAsType(source, R.id.deal_time_textview, "field 'dealTimeTextview'", TextView.class);
        target.blankLayoutTwo = finder.findRequiredViewAsType(source, R.id.blank_layout_two, "field 'blankLayoutTwo'", LinearLayout.class);
        target.blankLayoutThree = finder.findRequiredViewAsType(source, R.id.blank_layout_three, "field 'blankLayoutThree'", LinearLayout.class);
        target.blankLayoutFour = finder.findRequiredViewAsType(source, R.id.blank_layout_four, "field 'blankLayoutFour'", LinearLayout.class);
        // The close-trading row follows the same pattern as the back view: fetch, cast, remember,
        // then attach a listener that forwards to onClick.
        view = finder.findRequiredView(source, R.id.close_trading_layout, "field 'closeTradingLayout' and method 'onClick'");
        target.closeTradingLayout = finder.castView(view, R.id.close_trading_layout, "field 'closeTradingLayout'", LinearLayout.class);
        closeTradingLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.closeTradingTextview = finder.findRequiredViewAsType(source, R.id.close_trading_textview, "field 'closeTradingTextview'", TextView.class);
        // The pay row is bound like the close-trading row, and its click also goes to
        // target.onClick.
        view = finder.findRequiredView(source, R.id.pay_for_layout, "field 'payForLayout' and method 'onClick'");
        target.payForLayout = finder.castView(view, R.id.pay_for_layout, "field 'payForLayout'", LinearLayout.class);
        payForLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.payForTextview = finder.findRequiredViewAsType(source, R.id.pay_for_textview, "field 'payForTextview'", TextView.class);
        // The extended-receipt, check-logistics and check-receipt rows below repeat the same
        // fetch, cast, remember and listen steps.
        view = finder.findRequiredView(source, R.id.extended_receipt_layout, "field 'extendedReceiptLayout' and method 'onClick'");
        target.extendedReceiptLayout = finder.castView(view, R.id.extended_receipt_layout, "field 'extendedReceiptLayout'", LinearLayout.class);
        extendedReceiptLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.extendedReceiptTextview = finder.findRequiredViewAsType(source, R.id.extended_receipt_textview, "field 'extendedReceiptTextview'", TextView.class);
        view = finder.findRequiredView(source, R.id.check_logistics_layout, "field 'checkLogisticsLayout' and method 'onClick'");
        target.checkLogisticsLayout = finder.castView(view, R.id.check_logistics_layout, "field 'checkLogisticsLayout'", LinearLayout.class);
        checkLogisticsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.checkLogisticsTextview = finder.findRequiredViewAsType(source, R.id.check_logistics_textview, "field 'checkLogisticsTextview'", TextView.class);
        view = finder.findRequiredView(source, R.id.check_receipt_layout, "field 'checkReceiptLayout' and method 'onClick'");
        target.checkReceiptLayout = finder.castView(view, R.id.check_receipt_layout, "field 'checkReceiptLayout'", LinearLayout.class);
        checkReceiptLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining text and layout views are display-only and are bound without listeners.
        target.checkReceiptTextview = finder.findRequiredViewAsType(source, R.id.check_receipt_textview, "field 'checkReceiptTextview'", TextView.class);
        target.regionNameTextview = finder.findRequiredViewAsType(source, R.id.region_name_textview, "field 'regionNameTextview'", TextView.class);
        target.bottomBarLayout = finder.findRequiredViewAsType(source, R.id.bottom_bar_layout, "field 'bottomBarLayout'", LinearLayout.class);
        target.blankLayoutOne = finder.findRequiredViewAsType(source, R.id.blank_layout_one, "field 'blankLayoutOne'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before the check, so every field below is cleared on
        // the same instance that was tested.
        T target = this.target;
        // A second unbind, or an unbind after the target was cleared, fails here instead of
        // dereferencing null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field drops the activity's references to the views, covering each
        // field the constructor set.
        target.settlementBackleft = null;
        target.orderStatusTextview = null;
        target.confirmDurationTextview = null;
        target.nameTextview = null;
        target.phoneNumTextview = null;
        target.addressTextview = null;
        target.companyNameTextview = null;
        target.productListview = null;
        target.shopDiscountTextview = null;
        target.productTotalPriceTextview = null;
        target.freightTextview = null;
        target.realNeedPayforTextview = null;
        target.orderIdTextview = null;
        target.tradeModeTextview = null;
        target.placeOrderDatelayout = null;
        target.placeOrderDateTextview = null;
        target.paymentTimeLayout = null;
        target.paymentTimeTextview = null;
        target.deliverGoodsLayout = null;
        target.deliverGoodsTextview = null;
        target.dealTimeLayout = null;
        target.dealTimeTextview = null;
        target.blankLayoutTwo = null;
        target.blankLayoutThree = null;
        target.blankLayoutFour = null;
        target.closeTradingLayout = null;
        target.closeTradingTextview = null;
        target.payForLayout = null;
        target.payForTextview = null;
        target.extendedReceiptLayout = null;
        target.extendedReceiptTextview = null;
        target.checkLogisticsLayout = null;
        target.checkLogisticsTextview = null;
        target.checkReceiptLayout = null;
        target.checkReceiptTextview = null;
        target.regionNameTextview = null;
        target.bottomBarLayout = null;
        target.blankLayoutOne = null;

        // The constructor sets these six fields whenever it sets the target, so they are non-null
        // here. Removing the listeners drops the anonymous classes' references to the target.
        settlementBackleftView.setOnClickListener(null);
        settlementBackleftView = null;
        closeTradingLayoutView.setOnClickListener(null);
        closeTradingLayoutView = null;
        payForLayoutView.setOnClickListener(null);
        payForLayoutView = null;
        extendedReceiptLayoutView.setOnClickListener(null);
        extendedReceiptLayoutView = null;
        checkLogisticsLayoutView.setOnClickListener(null);
        checkLogisticsLayoutView = null;
        checkReceiptLayoutView.setOnClickListener(null);
        checkReceiptLayoutView = null;

        // The target is cleared last, so that any later unbind hits the IllegalStateException
        // above.
        this.target = null;
    }
}
