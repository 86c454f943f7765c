/*
 * Runs checkout end to end: building the checkout screen from a settlement answer, picking an
 * address and a coupon, submitting, and paying through BalanceAct and SelectBankAct. Screens are
 * started one by one, and results are returned by hand with receiveResult, since Robolectric does
 * not chain activities. Outcomes are then confirmed against the server's order and cart data.
 * Other tests cover coupon arithmetic, coupon paging, recreation, a missing settlement model, and
 * refused or offline submits.
 */
package com.ixmetro.main.shoping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmetro.AppTest;
import com.ixmetro.R;
import com.ixmetro.main.me.view.address.MyAddressActivity;
import com.ixmetro.main.me.view.address.MyAddressInfoActivity;
import com.ixmetro.main.shoping.balance.BalanceAct;
import com.ixmetro.main.shoping.balance.SelectBankAct;
import com.ixmetro.main.shoping.view.GetCouponActivity;
import com.ixmetro.main.shoping.view.SettlementInfoActivity;
import com.ixmetro.main.shoping.view.SettlementInfoProductFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Checkout, address pick, coupon pick and payment against the stand-in. Seed: cart lines 1001
 * (义乌小商品旗舰店, 6 x 22.0, freight 8), 1002 and 1004 (华南服饰批发店, 220 + 398, no freight), 1003
 * (潮汕玩具直营店, 288, freight 12); the user's addresses 1 张三 (default) and 2 李四; coupon records
 * 101 满200减20 of 华南, 102 满300享85折 of 义乌.
 */
public class CheckoutTest extends AppTest {
    private String token;

    /**
     * Sets the intent's component so that intents copied from getNextStartedActivity start the
     * intended class. The idle lets the first network answer arrive.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idleFor(20);
        return activity;
    }

    /**
     * The settlement answer is fetched here and passed raw under the responsed key, which is how
     * the cart hands it to the checkout screen.
     */
    private SettlementInfoActivity checkout(String cartIds) throws Exception {
        token = login();
        String responsed = post("common/api/GetSettlementInfo", "token", token, "cartIds", cartIds);
        return start(SettlementInfoActivity.class, new Intent().putExtra("responsed", responsed));
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a list row as a user does; returns the screen the click started, if any. */
    private Intent clickRow(Activity a, ListView list, int row) {
        // Waits for header rows plus the wanted row, because rows arrive asynchronously. Positions
        // are shifted by the header count, as ListView counts headers in its positions.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + row);
        int position = list.getHeaderViewsCount() + row;
        // The view passed is a freshly built row, not a laid-out child. This is enough for item
        // click listeners that only use the position or id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        idleFor(20);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void checkoutPicksAddressAndCouponThenSubmits() throws Exception {
        SettlementInfoActivity settle = checkout("1002,1004,1003");
        assertEquals("张三", text(settle, R.id.name_textview));
        // 220 + 398 + 288 = 906 in goods, plus freight 12 for the toy shop's 288. 华南's 618 carries
        // none, so the total is 918.0. There are 3 kinds and 10 + 2 + 6 = 18 pieces.
        assertEquals("￥918.0元", text(settle, R.id.order_amount_textview));
        assertEquals("3种18件含运费", text(settle, R.id.freight_info_textview));

        settle.findViewById(R.id.setAddress_layout).performClick();
        Intent toAddress = shadowOf(settle).getNextStartedActivity();
        // The intent is copied so the original can still be matched by receiveResult as the
        // request.
        MyAddressActivity pick = start(MyAddressActivity.class, new Intent(toAddress));
        clickRow(pick, pick.findViewById(R.id.address_listview), 1);
        shadowOf(settle).receiveResult(toAddress, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("李四", text(settle, R.id.name_textview));

        // the first shop section is 华南服饰批发店: its coupon row lists the user's coupons for it
        settle.findViewById(R.id.get_coupon_layout).performClick();
        Intent toCoupon = shadowOf(settle).getNextStartedActivity();
        // 618.0 is 220 + 398, the goods amount of the first shop section, which the coupon screen
        // checks each coupon's threshold against.
        assertEquals(618.0, toCoupon.getDoubleExtra("productTotalAmount", 0), 0.001);
        GetCouponActivity coupon = start(GetCouponActivity.class, new Intent(toCoupon));
        clickRow(coupon, ((PullToRefreshListView) coupon.findViewById(R.id.lv_coupon)).getRefreshableView(), 0);
        shadowOf(settle).receiveResult(toCoupon, shadowOf(coupon).getResultCode(), shadowOf(coupon).getResultIntent());
        // Coupon 101 is type 1 and takes its Price off, capped at the amount: min(20, 618) =
        // 20.00.
        assertEquals("优惠￥20.00元", text(settle, R.id.get_coupon_textview));
        assertEquals("￥20.00元", text(settle, R.id.store_benefit_textview));
        // the coupon's result code (189) leaves the picked address alone
        assertEquals("李四", text(settle, R.id.name_textview));

        settle.findViewById(R.id.submit_order_textview).performClick();
        waitFor(() -> shadowOf(settle).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(settle).getNextStartedActivity();
        assertEquals(BalanceAct.class.getName(), toPay.getComponent().getClassName());
        String order = post("common/api/GetOrderInfo", "token", token, "orderId", toPay.getStringExtra("ORDER_ID"));
        // The submitted order must carry the picked address 2 and the 20.0 coupon saving, read
        // back from the server.
        assertTrue(order, order.contains("\"AddressId\":2") && order.contains("\"DiscountAmount\":20.0"));
        String cart = post("common/shop/GetCartList", "token", token);
        // Submitting removes the ordered lines from the cart and leaves the unordered 1001.
        assertTrue(cart, !cart.contains("1002") && !cart.contains("1003") && cart.contains("\"CartId\":1001"));
    }

    @Test
    public void addressListOpensInfoOfTheDefaultOnlyOutsidePickMode() throws Exception {
        token = login();
        // Started without extras, so the list is not in pick mode and row clicks do not return a
        // result.
        MyAddressActivity list = start(MyAddressActivity.class, new Intent());
        Intent next = clickRow(list, list.findViewById(R.id.address_listview), 0);
        ListView rows = list.findViewById(R.id.address_listview);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("李四", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.address_ship_to_tv)).getText());
        assertEquals(MyAddressInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
        // the info screen shows the default address, so another row does not open it
        assertNull(clickRow(list, rows, 1));
    }

    @Test
    public void payTicksThenBankAnswersUnpaid() throws Exception {
        token = login();
        // The order is submitted directly so the payment screens can be tested without going
        // through checkout.
        String submit = post("common/api/SubmitOrder", "token", token, "cartIds", "1001", "addressId", "1",
                "platformType", "2", "couponIds", "");
        // Pulls the OrderId string out of the raw JSON answer. The order id is a quoted string
        // there.
        String orderId = submit.replaceAll("(?s).*\"OrderId\":\"([^\"]+)\".*", "$1");
        BalanceAct balance = start(BalanceAct.class, new Intent().putExtra("ORDER_ID", orderId));
        // 6 x 22.0 = 132 in goods plus the 义乌 shop's freight of 8 gives 140.0.
        waitFor(() -> text(balance, R.id.tv_new_price).equals("140.0元"));

        balance.findViewById(R.id.btn_confirm_pay).performClick();
        assertEquals("请先选择支付方式", ShadowToast.getTextOfLatestToast());
        // Choosing the payment row is what lets confirm proceed to the bank picker.
        balance.findViewById(R.id.rl_pay).performClick();
        balance.findViewById(R.id.btn_confirm_pay).performClick();
        Intent toBank = shadowOf(balance).getNextStartedActivity();
        assertEquals(orderId, toBank.getStringExtra("ORDER_ID"));
        // USER_ID is the logged-in user's id, the same 1 the coupon records below are given.
        assertEquals("1", toBank.getStringExtra("USER_ID"));

        SelectBankAct bank = start(SelectBankAct.class, new Intent(toBank));
        bank.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        clickRow(bank, bank.findViewById(R.id.lv_bank), 1);
        bank.findViewById(R.id.btn_pay).performClick();
        // The state label stays empty until the bank's answer arrives.
        waitFor(() -> !text(bank, R.id.tv_pay_state).isEmpty());
        assertEquals("银行未确认付款，订单仍为待付款", text(bank, R.id.tv_pay_state));
        // Status 1 is 待付款, so the bank's refusal leaves the order unpaid.
        assertTrue(post("common/api/GetOrderInfo", "token", token, "orderId", orderId).contains("\"OrderStatus\":1"));
    }

    @Test
    public void percentageCouponSavesTheRestOfTheAmount() throws Exception {
        token = login();
        // type 2 (义乌, 满300享85折) saves 15% of 564; type 1 is picked in the checkout test
        GetCouponActivity coupon = start(GetCouponActivity.class, new Intent().putExtra("shopId", 2)
                .putExtra("productTotalAmount", 564.0).putExtra("toatle_price", 564.0));
        clickRow(coupon, ((PullToRefreshListView) coupon.findViewById(R.id.lv_coupon)).getRefreshableView(), 0);
        // 189 is the result code the checkout screen reads as a coupon choice.
        assertEquals(189, shadowOf(coupon).getResultCode());
        // The server's type 2 saving is amount x (100 - Price) / 100: 564 x 15 / 100 = 84.6.
        assertEquals(84.6, shadowOf(coupon).getResultIntent().getDoubleExtra("price", -1), 0.001);
    }

    @Test
    public void refusedSubmitToastsTheServersMessage() throws Exception {
        SettlementInfoActivity settle = checkout("1001");
        // The cart line is deleted behind the screen's back, so submitting must fail on the
        // server. The server's own message must reach the toast.
        post("common/shop/DeleteCart", "token", token, "cartIds", "1001");
        settle.findViewById(R.id.submit_order_textview).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("购物车商品不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settle).getNextStartedActivity());
    }

    @Test
    public void recreatedCheckoutShowsEachShopOnce() throws Exception {
        token = login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementInfoActivity.class)
                .putExtra("responsed", post("common/api/GetSettlementInfo", "token", token, "cartIds", "1002,1004,1003"));
        // recreate() destroys and rebuilds the activity, restoring fragments saved by the first
        // instance while onCreate runs again. 1002 and 1004 share 华南, so three lines make two
        // sections.
        SettlementInfoActivity settle = Robolectric.buildActivity(SettlementInfoActivity.class, intent).setup().recreate().get();
        idleFor(20);
        assertEquals(2, ((ViewGroup) settle.findViewById(R.id.productLinearLayout)).getChildCount());
    }

    @Test
    public void shopSectionWithoutSettlementDataStaysBlank() throws Exception {
        SettlementInfoActivity settle = checkout("1001");
        // Clears the shared settlement model that the first checkout set, so the new section finds
        // no data and must leave its fields empty.
        SettlementInfoActivity.setSettlementInfoModel(null);
        SettlementInfoProductFragment section = new SettlementInfoProductFragment();
        Bundle args = new Bundle();
        args.putInt("index", 0);
        section.setArguments(args);
        // commitNow attaches the fragment at once, so its view exists for the assertion on the
        // next line.
        settle.getSupportFragmentManager().beginTransaction().add(R.id.productLinearLayout, section).commitNow();
        assertEquals("", ((TextView) section.getView().findViewById(R.id.company_textview)).getText().toString());
    }

    @Test
    public void pullingUpAddsTheNextPageOfCoupons() throws Exception {
        token = login();
        // Reads the server's data store by reflection and appends 11 coupon records for user 1, so
        // the list needs a second page.
        JsonArray records = ((JsonObject) ReflectionHelpers.getField(server, "db")).getAsJsonArray("userCoupons");
        for (int k = 0; k < 11; k++) {
            records.add(JsonParser.parseString("{\"Id\":" + (200 + k) + ",\"UserId\":1,\"Coupon\":2}"));
        }
        // 义乌's usable records: 101, 105 and the 11 above, 13 in all
        GetCouponActivity coupon = start(GetCouponActivity.class, new Intent().putExtra("shopId", 1).putExtra("productTotalAmount", 564.0));
        PullToRefreshListView ptr = coupon.findViewById(R.id.lv_coupon);
        ListView lv = ptr.getRefreshableView();
        // The first page holds PAGE = 10 rows, shown with one header and one footer row.
        waitFor(() -> lv.getAdapter().getCount() == 12);   // 10 rows + header + footer
        // The refresh listener is called directly, so the mode is set first to make the call count
        // as a pull from the end.
        ReflectionHelpers.setField(ptr, "mCurrentMode", PullToRefreshBase.Mode.PULL_FROM_END);
        ReflectionHelpers.<PullToRefreshBase.OnRefreshListener<ListView>>getField(ptr, "mOnRefreshListener").onRefresh(ptr);
        waitFor(() -> lv.getAdapter().getCount() != 12);
        // Page 2 of 13 records holds the remaining 3, so 10 + 3 rows plus header and footer give
        // 15.
        assertEquals(15, lv.getAdapter().getCount());
    }

    @Test
    public void submitWithoutNetworkSaysSo() throws Exception {
        SettlementInfoActivity settle = checkout("1001");
        // The settlement data is already loaded, so only the submit request meets the stopped
        // server.
        server.stop();
        settle.findViewById(R.id.submit_order_textview).performClick();
        // showedToast matches any toast shown so far, not just the latest one.
        waitFor(() -> ShadowToast.showedToast("网络异常，请稍后重试"));
        assertNull(shadowOf(settle).getNextStartedActivity());
    }
}
