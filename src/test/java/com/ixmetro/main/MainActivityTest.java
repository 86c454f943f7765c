/*
 * Checks MainActivity's bottom bar. Clicking one of the four tab titles, or sending an intent at
 * launch or through onNewIntent, must put the matching fragment in the content container. Only
 * that tab's title may be coloured red. assertTab is the shared check run after every switch.
 */
package com.ixmetro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ixmetro.AppTest;
import com.ixmetro.R;
import com.ixmetro.main.goods.view.GoodsShopFragment;
import com.ixmetro.main.home.view.HomeFragment;
import com.ixmetro.main.me.view.MeFragment;
import com.ixmetro.main.shoping.view.ShopCarFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    private void assertTab(MainActivity activity, int titleId, Class<? extends Fragment> page) {
        // Fragment transactions are committed later on the main looper, so it runs briefly before
        // the container is inspected.
        idleFor(50);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue("content holds " + shown, page.isInstance(shown));
        int red = activity.getResources().getColor(R.color.red);
        for (int id : new int[]{R.id.home_tv, R.id.goods_tv, R.id.shopcar_tv, R.id.me_tv}) {
            int color = ((TextView) activity.findViewById(id)).getCurrentTextColor();
            // For each title, being red must match being the expected tab: the chosen one is red
            // and the other three have any other colour.
            assertEquals(id == titleId, color == red);
        }
    }

    @Test
    public void bottomBarSwitchesTabs() {
        // With no extras the activity must start on the home tab.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTab(activity, R.id.home_tv, HomeFragment.class);
        activity.findViewById(R.id.goods_tv).performClick();
        assertTab(activity, R.id.goods_tv, GoodsShopFragment.class);
        activity.findViewById(R.id.shopcar_tv).performClick();
        assertTab(activity, R.id.shopcar_tv, ShopCarFragment.class);
        activity.findViewById(R.id.me_tv).performClick();
        assertTab(activity, R.id.me_tv, MeFragment.class);
        activity.findViewById(R.id.home_tv).performClick();
        assertTab(activity, R.id.home_tv, HomeFragment.class);
    }

    @Test
    public void intentsOpenTheCartTab() {
        // A launch with the extra "type" set to "shopCar", rather than EXT_KEY_SHOW_PAGE, must
        // also open the cart tab.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("type", "shopCar");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTab(activity, R.id.shopcar_tv, ShopCarFragment.class);

        // a new "open tab" intent reaches the running activity through onNewIntent
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTab(controller.get(), R.id.home_tv, HomeFragment.class);
        // The same controller instance receives the intent, so the tab must switch from home to
        // the cart without a new activity being built.
        controller.newIntent(new Intent().putExtra(MainActivity.EXT_KEY_SHOW_PAGE, MainActivity.TAG_SHOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        assertTab(controller.get(), R.id.shopcar_tv, ShopCarFragment.class);
    }
}
