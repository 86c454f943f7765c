/*
 * Shows one order and offers only the actions its state allows. onCreate binds the views, makes
 * the presenter and reads the order id. onResume asks the presenter for the detail each time the
 * screen comes back. Replies arrive on the handler by message code: 1991 is parsed into
 * detailModel and drawn by showOrder, 1992 is only toasted, and 1993 or 1994 are toasted and
 * followed by a reload. Clicks either go back to the presenter (close, confirm) or open the pay
 * and logistics screens with the same order id.
 */
package com.ixmetro.main.shoping.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.main.shoping.balance.BalanceAct;
import com.ixmetro.main.shoping.contract.SettlementInfoDetailContract;
import com.ixmetro.main.shoping.model.SettlementInfoDetailModel;
import com.ixmetro.main.shoping.presenter.SettlementInfoDetailPresenter;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.MyRuntimeException;
import com.ixmetro.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Order detail, opened from the order list with the "orderId" extra. The rows and actions shown
 * follow the order's state: an unpaid order can be closed or paid, a shipped one can show its
 * logistics and have its receipt confirmed, a finished one can show its logistics.
 */
public class SettlementInfoDetailActivity extends BaseActivity implements SettlementInfoDetailContract.View {
    @BindView(R.id.settlement_backleft)
    ImageView settlementBackleft;
    @BindView(R.id.order_status_textview)
    TextView orderStatusTextview;
    @BindView(R.id.confirm_duration_textview)
    TextView confirmDurationTextview;
    @BindView(R.id.name_textview)
    TextView nameTextview;
    @BindView(R.id.phone_num_textview)
    TextView phoneNumTextview;
    @BindView(R.id.address_textview)
    TextView addressTextview;
    @BindView(R.id.company_name_textview)
    TextView companyNameTextview;
    @BindView(R.id.product_listview)
    ListView productListview;
    @BindView(R.id.shop_discount_textview)
    TextView shopDiscountTextview;
    @BindView(R.id.product_total_price_textview)
    TextView productTotalPriceTextview;
    @BindView(R.id.freight_textview)
    TextView freightTextview;
    @BindView(R.id.real_need_payfor_textview)
    TextView realNeedPayforTextview;
    @BindView(R.id.order_id_textview)
    TextView orderIdTextview;
    @BindView(R.id.trade_mode_textview)
    TextView tradeModeTextview;
    @BindView(R.id.place_order_date_layout)
    LinearLayout placeOrderDatelayout;
    @BindView(R.id.place_order_date_textview)
    TextView placeOrderDateTextview;
    @BindView(R.id.payment_time_layout)
    LinearLayout paymentTimeLayout;
    @BindView(R.id.payment_time_textview)
    TextView paymentTimeTextview;
    @BindView(R.id.deliver_goods_layout)
    LinearLayout deliverGoodsLayout;
    @BindView(R.id.deliver_goods_textview)
    TextView deliverGoodsTextview;
    @BindView(R.id.deal_time_layout)
    LinearLayout dealTimeLayout;
    @BindView(R.id.deal_time_textview)
    TextView dealTimeTextview;
    @BindView(R.id.blank_layout_one)
    LinearLayout blankLayoutOne;
    @BindView(R.id.blank_layout_two)
    LinearLayout blankLayoutTwo;
    @BindView(R.id.blank_layout_three)
    LinearLayout blankLayoutThree;
    @BindView(R.id.blank_layout_four)
    LinearLayout blankLayoutFour;
    @BindView(R.id.close_trading_layout)
    LinearLayout closeTradingLayout;
    @BindView(R.id.close_trading_textview)
    TextView closeTradingTextview;
    @BindView(R.id.pay_for_layout)
    LinearLayout payForLayout;
    @BindView(R.id.pay_for_textview)
    TextView payForTextview;
    @BindView(R.id.extended_receipt_layout)
    LinearLayout extendedReceiptLayout;
    @BindView(R.id.extended_receipt_textview)
    TextView extendedReceiptTextview;
    @BindView(R.id.check_logistics_layout)
    LinearLayout checkLogisticsLayout;
    @BindView(R.id.check_logistics_textview)
    TextView checkLogisticsTextview;
    @BindView(R.id.check_receipt_layout)
    LinearLayout checkReceiptLayout;
    @BindView(R.id.check_receipt_textview)
    TextView checkReceiptTextview;
    @BindView(R.id.region_name_textview)
    TextView regionNameTextview;
    /**
     * Holds the action buttons; showOrder hides it whenever none of the close, pay, logistics or
     * confirm rows is visible.
     */
    @BindView(R.id.bottom_bar_layout)
    LinearLayout bottomBarLayout;

    /**
     * Labels and hints by order state; index is OrderStatus (1..6), 0 is unused. The order list
     * shows the same labels.
     */
    public static final String[] STATE_LABELS = {"", "待付款", "待发货", "待收货", "退款中", "交易成功", "已关闭"};
    /**
     * Read with the same index as STATE_LABELS, so both arrays must stay the same length, because
     * showOrder checks the index only against STATE_LABELS; the hint for state 3 is replaced by
     * the auto-confirm countdown.
     */
    private static final String[] STATE_HINTS = {"", "请尽快完成付款", "等待卖家发货", "卖家已发货", "退款处理中", "交易已完成", "交易已关闭"};

    private SettlementInfoDetailContract.Presenter presenter;
    private Context mContext;
    private String orderId;
    /**
     * Null until the first 1991 reply; onClick's logistics branch checks it before reading the
     * items.
     */
    private SettlementInfoDetailModel detailModel;
    /**
     * Money with two decimals, e.g. 12.5 shows as "12.50" and 3 as "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_info_detail);
        // Must follow setContentView, since the binding looks up the views of the layout just set.
        ButterKnife.bind(this);
        mContext = this;
        presenter = new SettlementInfoDetailPresenter(this);
        // Null or empty when the extra is missing; onResume then never loads, and the close,
        // confirm and pay actions send that value on as it is.
        orderId = getIntent().getStringExtra("orderId");
    }

    /**
     * Loads on every return, so the state shown is fresh after paying or viewing logistics.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Without an id nothing is requested, so the views keep what the layout shows by default.
        if (!TextUtils.isEmpty(orderId)) {
            presenter.initSettlementInfoDetailData(orderId);
        }
    }

    @Override
    public Handler getUIHandler() {
        return handler;
    }

    /**
     * Replaces the presenter made in onCreate; later loads and actions go to whichever presenter
     * was set last.
     */
    @Override
    public void setPresenter(SettlementInfoDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Built with no Looper argument during construction on the main thread, so handleMessage runs
     * there and may touch the views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message is read as a Bundle carrying the text under "msg"; a what code not
            // listed below is ignored.
            Bundle data = (Bundle) msg.obj;
            switch (msg.what) {
                // 订单详情
                case 1991:
                    try {
                        // A parse failure is only logged, and a null model or msg skips showOrder,
                        // so the screen keeps what it showed before.
                        detailModel = JsonUtils.Parse(data.getString("msg"), SettlementInfoDetailModel.class);
                        if (detailModel != null && detailModel.getMsg() != null) {
                            showOrder();
                        }
                    } catch (MyRuntimeException e) {
                        e.printStackTrace();
                    }
                    break;
                // 加载失败: only the server's message; reloading would ask again for the same answer
                case 1992:
                    ToastUtil.showShortToast(mContext, data.getString("msg"));
                    break;
                // 关闭订单 / 确认收货: the server's message, then the order as it now stands
                case 1993:
                case 1994:
                    ToastUtil.showShortToast(mContext, data.getString("msg"));
                    // The reload answers later as 1991 with the new state, or as 1992.
                    presenter.initSettlementInfoDetailData(orderId);
                    break;
            }
        }
    };

    /**
     * Fills the bound views from detailModel, which the 1991 branch has just parsed.
     */
    private void showOrder() {
        SettlementInfoDetailModel.MsgBean order = detailModel.getMsg();
        int state = order.getOrderStatus();
        // Guards both arrays: a state of 0, a negative value or 7 gives an empty label and hint
        // instead of an out-of-bounds read.
        boolean known = state > 0 && state < STATE_LABELS.length;
        orderStatusTextview.setText(known ? STATE_LABELS[state] : "");
        // a shipped order tells how long until its receipt confirms itself
        confirmDurationTextview.setText(state == 3 ? "还剩" + order.getAutoConfirmDays() + "天自动确认收货"
                : known ? STATE_HINTS[state] : "");
        nameTextview.setText("收货人: " + order.getShipTo());
        phoneNumTextview.setText(order.getPhone());
        regionNameTextview.setText(order.getRegionName());
        addressTextview.setText(order.getAddress());
        companyNameTextview.setText(order.getShopName());
        productTotalPriceTextview.setText("￥" + df.format(order.getProductTotalAmount()));
        freightTextview.setText("￥" + df.format(order.getFreight()));
        shopDiscountTextview.setText("-￥" + df.format(order.getDiscountAmount()));
        realNeedPayforTextview.setText("￥" + df.format(order.getTotalAmount()));
        orderIdTextview.setText("订单编号: " + order.getOrderId());
        // An empty or null payment type name is shown as not paid yet.
        tradeModeTextview.setText("支付方式: " + (TextUtils.isEmpty(order.getPaymentTypeName()) ? "未支付" : order.getPaymentTypeName()));
        // A date row shows only once its step has happened.
        showDate(placeOrderDatelayout, placeOrderDateTextview, "下单时间: ", order.getOrderDate());
        showDate(paymentTimeLayout, paymentTimeTextview, "付款时间: ", order.getPayDate());
        showDate(deliverGoodsLayout, deliverGoodsTextview, "发货时间: ", order.getShippingDate());
        showDate(dealTimeLayout, dealTimeTextview, "成交时间: ", order.getFinishDate());

        // 1 待付款: close, pay; 3 待收货: logistics, confirm receipt; 5 交易成功: logistics
        closeTradingLayout.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        payForLayout.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        checkLogisticsLayout.setVisibility(state == 3 || state == 5 ? View.VISIBLE : View.GONE);
        checkReceiptLayout.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        // Visible for states 1, 3 and 5 only, the same states that show one of the buttons above;
        // 2, 4, 6 and unknown states get no bar.
        bottomBarLayout.setVisibility(state == 1 || state == 3 || state == 5 ? View.VISIBLE : View.GONE);

        // A null item list becomes an empty one, so the adapter reports 0 rows instead of failing.
        final List<SettlementInfoDetailModel.MsgBean.ItemsBean> items = order.getItems() != null
                ? order.getItems() : new ArrayList<SettlementInfoDetailModel.MsgBean.ItemsBean>();
        // A new adapter is set on every showOrder, so a reload replaces all rows instead of adding
        // to them.
        productListview.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused; since every text is set again below, no text from an
                // earlier item stays.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_product, parent, false);
                }
                SettlementInfoDetailModel.MsgBean.ItemsBean item = items.get(position);
                ((TextView) convertView.findViewById(R.id.order_product_name)).setText(item.getProductName());
                ((TextView) convertView.findViewById(R.id.order_product_price)).setText(
                        "￥" + df.format(item.getPrice()) + " x" + item.getCount());
                return convertView;
            }
        });
        // Runs after setAdapter, so it works on this order's rows and not those of an earlier
        // load.
        SettlementInfoProductFragment.setListViewHeightBasedOnChildren(productListview);
    }

    private void showDate(LinearLayout layout, TextView textView, String label, String date) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the row.
        layout.setVisibility(TextUtils.isEmpty(date) ? View.GONE : View.VISIBLE);
        textView.setText(label + date);
    }

    /**
     * extended_receipt_layout is bound here too but has no call behind it, so it does nothing.
     */
    @OnClick({R.id.settlement_backleft, R.id.close_trading_layout, R.id.pay_for_layout,
            R.id.extended_receipt_layout, R.id.check_logistics_layout, R.id.check_receipt_layout})
    @Instrumented
    public void onClick(View view) {
        // The click is reported to the analytics SDK before it is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.settlement_backleft:
                finish();
                break;
            case R.id.close_trading_layout:
                // The answer comes back on the handler, and its 1993 branch toasts it and reloads
                // the order.
                presenter.closeOrder(orderId);
                break;
            case R.id.pay_for_layout:
                Intent payIntent = new Intent(mContext, BalanceAct.class);
                // BalanceAct reads the id under "ORDER_ID", not "orderId"; when payment returns
                // here, onResume loads the order again and shows its new state.
                payIntent.putExtra("ORDER_ID", orderId);
                startActivity(payIntent);
                break;
            case R.id.check_logistics_layout:
                Intent intent = new Intent(mContext, CheckLogisticsActivity.class);
                intent.putExtra("orderId", orderId);
                // The first product's image goes along as imgUrl; it is "" when no detail has
                // loaded yet or the order lists no items.
                List<SettlementInfoDetailModel.MsgBean.ItemsBean> items = detailModel != null ? detailModel.getMsg().getItems() : null;
                intent.putExtra("imgUrl", items != null && !items.isEmpty() ? items.get(0).getProductImg() : "");
                startActivity(intent);
                break;
            case R.id.check_receipt_layout:
                // Answered on the handler's 1994 branch, which toasts the server's text and
                // reloads, so the logistics and confirm rows follow the new state.
                presenter.confirmOrder(orderId);
                break;
        }
    }
}
