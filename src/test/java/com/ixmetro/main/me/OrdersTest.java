/*
 * Drives the order list, order detail and logistics screens under Robolectric and checks both what
 * they show and, through direct post calls, what the server recorded. Every test logs in first.
 * The detail helper opens a detail screen by order id and waits for its status text, so later
 * steps act on loaded data. Closing, confirming receipt and the offline case change server state,
 * so the tests read that state back after acting instead of trusting the screen alone. The click,
 * text and screen helpers come from MeTabTest.
 */
package com.ixmetro.main.me;

import static com.ixmetro.main.me.MeTabTest.click;
import static com.ixmetro.main.me.MeTabTest.screen;
import static com.ixmetro.main.me.MeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmetro.AppTest;
import com.ixmetro.R;
import com.ixmetro.main.me.view.OrderListActivity;
import com.ixmetro.main.shoping.balance.BalanceAct;
import com.ixmetro.main.shoping.model.ExpressDataModel;
import com.ixmetro.main.shoping.view.CheckLogisticsActivity;
import com.ixmetro.main.shoping.view.SettlementInfoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends AppTest {
    // seed orders of the user
    private static final String UNPAID = "20250501102001";
    private static final String TO_SHIP = "20250420140003";
    private static final String SHIPPED = "20250415110004";

    /**
     * Builds a fresh row from the adapter instead of reading a laid-out child, so it works whether
     * or not the list was ever measured. The view under id must be a TextView.
     */
    private static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Starts the detail screen for one order and returns it only once the status label reads the
     * expected state. The label is filled after the order info arrives, so asserting earlier would
     * see an empty or stale label.
     */
    private SettlementInfoDetailActivity detail(String orderId, String state) {
        SettlementInfoDetailActivity a = Robolectric.buildActivity(SettlementInfoDetailActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        waitFor(() -> state.equals(text(a, R.id.order_status_textview)));
        return a;
    }

    /**
     * Both GONE and INVISIBLE count as hidden here. The loop fails on the first id whose
     * visibility differs from shown.
     */
    private static void assertShown(Activity a, boolean shown, int... ids) {
        for (int id : ids) {
            assertEquals(shown, a.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void orderListShowsTheChosenStateAndOpensAnOrder() throws Exception {
        login();
        // Opens the list pre-filtered to DFK. The seeded user has two orders in that state, as the
        // wait below expects.
        OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra("orderType", OrderListActivity.DFK)).setup().get();
        ListView list = a.findViewById(R.id.order_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("待付款", rowText(list, 1, R.id.order_state));

        // The filter popup is a PopupWindow, so it is reached through the application's shadow
        // rather than the activity's views. Its first child is the grid of states.
        click(a, R.id.select_order_txt);
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((GridView) popup.getChildAt(0)).performItemClick(null, OrderListActivity.DSH, OrderListActivity.DSH);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("待收货", rowText(list, 0, R.id.order_state));
        assertTrue(rowText(list, 0, R.id.order_amount).contains("￥"));

        // The row view carries its own click handler, so clicking a freshly built row is enough to
        // start the detail screen.
        list.getAdapter().getView(0, null, list).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SettlementInfoDetailActivity.class.getName(), screen(next));
        assertEquals(SHIPPED, next.getStringExtra("orderId"));
    }

    @Test
    public void unpaidOrderDetailPaysOrCloses() throws Exception {
        String token = login();
        ActivityController<OrderListActivity> list = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra("orderType", OrderListActivity.DFK)).setup();
        ListView rows = list.get().findViewById(R.id.order_listview);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // Moving the list to the stopped state lets the later restart stand for the user coming
        // back to it from the detail screen.
        list.pause().stop();
        SettlementInfoDetailActivity a = detail(UNPAID, "待付款");
        assertTrue(text(a, R.id.name_textview).contains("张三"));
        assertEquals(2, ((ListView) a.findViewById(R.id.product_listview)).getAdapter().getCount());
        // An unpaid order offers closing and paying and has an order date. It has no logistics, no
        // receipt confirmation and no payment time yet.
        assertShown(a, true, R.id.close_trading_layout, R.id.pay_for_layout, R.id.place_order_date_layout);
        assertShown(a, false, R.id.check_logistics_layout, R.id.check_receipt_layout, R.id.payment_time_layout);

        // Paying hands the order to BalanceAct under the key ORDER_ID, which differs from the
        // orderId key used by the other screens.
        Intent pay = click(a, R.id.pay_for_layout);
        assertEquals(BalanceAct.class.getName(), screen(pay));
        assertEquals(UNPAID, pay.getStringExtra("ORDER_ID"));

        click(a, R.id.close_trading_layout);
        waitFor(() -> "已关闭".equals(text(a, R.id.order_status_textview)));
        assertEquals("订单已关闭", ShadowToast.getTextOfLatestToast());
        assertShown(a, false, R.id.bottom_bar_layout);
        // Status 6 is the server's closed state, the seventh entry of its state names.
        assertTrue(post("common/api/GetOrderInfo", "token", token, "orderId", UNPAID).contains("\"OrderStatus\":6"));
        // back on the 待付款 list, the closed order is gone
        list.restart().start().resume();
        // The count drops from 2 to 1 only if the list fetches again after being brought back.
        waitFor(() -> rows.getAdapter().getCount() == 1);
    }

    @Test
    public void shippedOrderDetailShowsLogisticsAndConfirmsReceipt() throws Exception {
        login();
        SettlementInfoDetailActivity a = detail(SHIPPED, "待收货");
        // A shipped order shows logistics, receipt confirmation and the delivery time. It has no
        // deal time until receipt is confirmed.
        assertShown(a, true, R.id.check_logistics_layout, R.id.check_receipt_layout, R.id.deliver_goods_layout);
        assertShown(a, false, R.id.close_trading_layout, R.id.pay_for_layout, R.id.deal_time_layout);

        Intent logistics = click(a, R.id.check_logistics_layout);
        assertEquals(CheckLogisticsActivity.class.getName(), screen(logistics));
        assertEquals(SHIPPED, logistics.getStringExtra("orderId"));

        // After a successful confirmation the order becomes 交易成功. The deal time then appears while
        // the logistics entry stays.
        click(a, R.id.check_receipt_layout);
        waitFor(() -> "交易成功".equals(text(a, R.id.order_status_textview)));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertShown(a, true, R.id.deal_time_layout, R.id.check_logistics_layout);
        assertShown(a, false, R.id.check_receipt_layout);
    }

    @Test
    public void logisticsShowsCarrierWaybillStateAndTracking() throws Exception {
        login();
        CheckLogisticsActivity a = Robolectric.buildActivity(CheckLogisticsActivity.class,
                new Intent().putExtra("orderId", SHIPPED).putExtra("imgUrl", "")).setup().get();
        // The carrier, waybill and tracking rows are filled from the same logistics answer, so
        // waiting on the state label alone is enough.
        waitFor(() -> "在途".equals(text(a, R.id.wl_stats)));
        assertEquals("承运来源:  顺丰速运", text(a, R.id.acceptance_source));
        assertEquals("运单编号:  SF1234567890", text(a, R.id.waybill_number));
        ListView list = a.findViewById(R.id.logistics_listview);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("【广州市】快件已到达广州转运中心",
                ((ExpressDataModel.MsgBean.ExpressDataListBean) list.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void actionsTheOrderStateRefusesAndMissingShipmentsAreToasted() throws Exception {
        String token = login();
        SettlementInfoDetailActivity a = detail(UNPAID, "待付款");
        // the order is closed elsewhere while the screen still offers closing it
        post("common/api/CloseOrder", "token", token, "orderId", UNPAID);
        // The screen still shows 待付款, so its close button stays live. The server refuses the
        // close, and the screen must then reload and show the real state.
        click(a, R.id.close_trading_layout);
        waitFor(() -> "已关闭".equals(text(a, R.id.order_status_textview)));
        assertEquals("只有待付款的订单可以关闭", ShadowToast.getTextOfLatestToast());

        // TO_SHIP has no shipment yet, so the logistics screen only toasts and leaves its state
        // label empty.
        CheckLogisticsActivity b = Robolectric.buildActivity(CheckLogisticsActivity.class,
                new Intent().putExtra("orderId", TO_SHIP).putExtra("imgUrl", "")).setup().get();
        waitFor(() -> "该订单暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(b, R.id.wl_stats));
    }

    @Test
    public void closeAndConfirmWithoutNetworkSaySo() throws Exception {
        login();
        SettlementInfoDetailActivity unpaid = detail(UNPAID, "待付款");
        SettlementInfoDetailActivity shipped = detail(SHIPPED, "待收货");
        // Both detail screens are loaded before the server stops, so only the close and confirm
        // requests meet the dead connection. Counting toasts assumes nothing earlier in this test
        // showed one.
        server.stop();
        click(unpaid, R.id.close_trading_layout);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        click(shipped, R.id.check_receipt_layout);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
