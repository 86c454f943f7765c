/*
 * Checks the me tab of MainActivity and the address info screen: the user's phone and order counts
 * when logged in, the screen and order type each row opens, logging out, a token the server
 * rejects, and an address update sent to the server. The static click helper, also used by
 * FavouritesTest, runs what the click posted to the main looper and returns the intent started, or
 * null if none was.
 */
package com.ixmetro.main.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixmetro.AppTest;
import com.ixmetro.R;
import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.login.view.LonginActivity;
import com.ixmetro.main.MainActivity;
import com.ixmetro.main.me.view.MyProductActivity;
import com.ixmetro.main.me.view.OrderListActivity;
import com.ixmetro.main.me.view.address.MyAddressActivity;
import com.ixmetro.main.me.view.address.MyAddressInfoActivity;
import com.ixmetro.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MeTabTest extends AppTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view as a user would and returns the screen it started, if any. */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removes the returned intent from the queue, so each click's screen is read once.
        return shadowOf(a).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        // Throws if intent is null, that is when the click started nothing.
        return intent.getComponent().getClassName();
    }

    private MainActivity mineTab() {
        // The type extra "me" opens MainActivity on this tab.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "me")).setup().get();
    }

    @Test
    public void mineTabShowsTheUserOpensItsScreensAndLogsOut() throws Exception {
        login();
        MainActivity main = mineTab();
        // The phone appears only after the user answer, which also carries the counts checked
        // next.
        waitFor(() -> PHONE.equals(text(main, R.id.me_phone)));
        // seed orders: two unpaid, one each waiting for shipment, for receipt and in refund
        assertEquals("2", text(main, R.id.daifukuan_txt));
        assertEquals("1", text(main, R.id.daifahuo_txt));
        assertEquals("1", text(main, R.id.daishouhuo_txt));
        assertEquals("1", text(main, R.id.tuikaunzhon_txt));
        assertEquals("V1.0.0", text(main, R.id.version_txt));
        // Each pair is a row id and the orderType extra it must send; both refund rows send TKZ.
        int[][] rows = {{R.id.me_all_order, OrderListActivity.ALL_ORDER}, {R.id.dfk_ray, OrderListActivity.DFK},
                {R.id.dfh_ray, OrderListActivity.DFH}, {R.id.dsh_ray, OrderListActivity.DSH},
                {R.id.tkz_ray, OrderListActivity.TKZ}, {R.id.tuikuan_lay, OrderListActivity.TKZ}};
        for (int[] row : rows) {
            Intent next = click(main, row[0]);
            assertEquals(OrderListActivity.class.getName(), screen(next));
            assertEquals(row[1], next.getIntExtra("orderType", -1));
        }
        assertEquals(MyProductActivity.class.getName(), screen(click(main, R.id.me_product)));
        assertEquals(MyAddressActivity.class.getName(), screen(click(main, R.id.me_address)));

        click(main, R.id.logout_txt);
        // Logout stores an empty token and redraws the tab as logged out, hiding the logout text
        // and the order counts.
        assertEquals("", SPUtil.get(main, "token"));
        assertEquals("未登录", text(main, R.id.me_phone));
        assertEquals(View.GONE, main.findViewById(R.id.logout_txt).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.daifukuan_lay).getVisibility());
        for (int id : new int[]{R.id.me_all_order, R.id.dfk_ray, R.id.tuikuan_lay, R.id.me_product, R.id.me_address}) {
            // Logged out, each of these rows opens the login screen instead.
            assertEquals(LonginActivity.class.getName(), screen(click(main, id)));
        }
    }

    @Test
    public void aTokenTheServerNoLongerKnowsShowsTheLoggedOutTab() throws Exception {
        SPUtil.put(PfwApplation.getContext(), "token", "expired");
        MainActivity main = mineTab();
        // The server rejects the stored token and the tab clears it, then shows the logged-out
        // state.
        waitFor(() -> SPUtil.get(main, "token").isEmpty());
        assertEquals("未登录", text(main, R.id.me_phone));
        assertEquals(LonginActivity.class.getName(), screen(click(main, R.id.dfk_ray)));
    }

    @Test
    public void addressInfoShowsTheShippingAddressAndUpdatesThroughTheServer() throws Exception {
        String token = login();
        MyAddressInfoActivity a = Robolectric.buildActivity(MyAddressInfoActivity.class).setup().get();
        waitFor(() -> "张三".equals(text(a, R.id.address_info_ship_to)));
        assertEquals("天河路100号", text(a, R.id.address_info_address));
        assertEquals("广东省 广州市 天河区", text(a, R.id.address_info_region));

        ((TextView) a.findViewById(R.id.address_info_ship_to)).setText("");
        click(a, R.id.address_info_update_txt);
        // the server's answer is toasted, then the info is loaded again
        waitFor(() -> "张三".equals(text(a, R.id.address_info_ship_to)));
        // The same call made with only the token gives the server's update message, which the
        // screen must have toasted.
        String answer = JsonParser.parseString(post("common/Mall/UpdateUserAddress", "token", token))
                .getAsJsonObject().get("msg").getAsString();
        assertEquals(answer, ShadowToast.getTextOfLatestToast());
    }
}
