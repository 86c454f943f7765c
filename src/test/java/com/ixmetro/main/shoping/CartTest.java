/*
 * Exercises the cart tab of MainActivity: selecting shops and lines, the running totals, count
 * edits held between 1 and stock, deletion and the hand-off to checkout. The openCart helper logs
 * in, opens the tab and waits for all three seeded shops. row lays the list out on a tall virtual
 * screen so any group or line can be found as a child view. Count and delete changes are confirmed
 * by reading the server's cart list, not only the screen.
 */
package com.ixmetro.main.shoping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixmetro.AppTest;
import com.ixmetro.R;
import com.ixmetro.login.view.LonginActivity;
import com.ixmetro.main.MainActivity;
import com.ixmetro.main.shoping.view.SettlementInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The Cart tab against the stand-in. Seed cart, shops in first-added order: 0 义乌小商品旗舰店
 * (收纳箱 6 x 22.0), 1 华南服饰批发店 (T恤 10 x 22.0, 四件套 2 x 199.0 with stock 30), 2 潮汕玩具直营店
 * (积木 6 x 48.0).
 */
public class CartTest extends AppTest {
    /**
     * Set by openCart. It is used for the direct cart queries.
     */
    private String token;
    private MainActivity main;
    private ExpandableListView list;

    private void openCart() throws Exception {
        token = login();
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "shopCar")).setup().get();
        // The cart list lives in a fragment that is added after setup, so its view only appears
        // after the main looper runs.
        waitFor(() -> main.findViewById(R.id.shopcar_listview) != null);
        list = main.findViewById(R.id.shopcar_listview);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 3);
    }

    /** The row of a shop (child -1) or of a cart line, laid out as on a tall screen. */
    private View row(int group, int child) {
        // A fixed 720 by 4000 layout is tall enough for every seeded row, so the first visible
        // position stays 0 and getChildAt can reach any row without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // A child of -1 asks for the shop's own row. Any other value asks for that line within the
        // shop.
        long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        return list.getChildAt(list.getFlatListPosition(packed) - list.getFirstVisiblePosition());
    }

    /**
     * Looks the row up again on every call, because a click can rebind or rebuild rows. The short
     * idle lets the resulting work and toasts run.
     */
    private void click(int group, int child, int id) {
        row(group, child).findViewById(id).performClick();
        idleFor(10);
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Joins the price and count labels of the bottom bar, for example 合计：￥398.00 and 1种2件.
     */
    private String totals() {
        return text(main.getWindow().getDecorView(), R.id.shopcar_total_price_tv) + " "
                + text(main.getWindow().getDecorView(), R.id.shopcar_total_count_tv);
    }

    private String serverCart() throws Exception {
        return post("common/shop/GetCartList", "token", token);
    }

    @Test
    public void cartSelectsCountsDeletesAndSettles() throws Exception {
        openCart();
        assertEquals("华南服饰批发店", text(row(1, -1), R.id.shopcar_group_name_tv));
        assertEquals("纯棉四件套", text(row(1, 1), R.id.shopcar_child_name_tv));

        // Selecting only 四件套 gives 2 x 199.0 = 398.00 for 1 kind and 2 pieces, in both the footer
        // and the shop subtotal.
        click(1, 1, R.id.shopcar_child_select_iv);
        assertEquals("合计：￥398.00 1种2件", totals());
        assertEquals("小计：￥398.00 共2件", text(row(1, -1), R.id.shopcar_group_total_tv));

        click(1, 1, R.id.shopcar_child_add_tv);
        // The count changes only after the server accepts the new count, so the test waits for the
        // field to read 3. The total becomes 3 x 199.0 = 597.00.
        waitFor(() -> text(row(1, 1), R.id.shopcar_child_count_et).equals("3"));
        assertEquals("合计：￥597.00 1种3件", totals());
        // (?s) lets the pattern span lines, and [^}]* keeps the match inside one cart object, so
        // the Count read belongs to CartId 1004.
        assertTrue(serverCart().matches("(?s).*\"CartId\":1004,[^}]*\"Count\":3,.*"));

        // The selected lines are now 1004 and the toy shop's only line, 1003. Deleting both leaves
        // the toy shop empty, so the group count falls from 3 to 2.
        click(2, 0, R.id.shopcar_child_select_iv);
        main.findViewById(R.id.shopcar_delete_tv).performClick();
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!serverCart().contains("1004") && !serverCart().contains("1003"));

        click(0, -1, R.id.shopcar_group_select_iv);
        main.findViewById(R.id.shopcar_settle_tv).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent settle = shadowOf(main).getNextStartedActivity();
        assertEquals(SettlementInfoActivity.class.getName(), settle.getComponent().getClassName());
        String responsed = settle.getStringExtra("responsed");
        assertTrue(responsed.contains("\"CartId\":1001") && !responsed.contains("\"CartId\":1002"));
    }

    @Test
    public void selectionRulesAndTotals() throws Exception {
        openCart();
        // Ticking 华南 selects both its lines: 10 x 22.0 + 398.0 = 618.00 for 2 kinds and 12 pieces.
        click(1, -1, R.id.shopcar_group_select_iv);
        assertEquals("合计：￥618.00 2种12件", totals());
        click(1, 0, R.id.shopcar_child_select_iv);
        assertEquals("合计：￥398.00 1种2件", totals());
        // a shop with one line left out is not all selected: its tick selects the whole shop again
        click(1, -1, R.id.shopcar_group_select_iv);
        assertEquals("合计：￥618.00 2种12件", totals());
        click(1, -1, R.id.shopcar_group_select_iv);
        assertEquals("合计：￥0.00 0种0件", totals());

        // Selecting all adds 6 x 22.0 and 6 x 48.0 to the 618.00, giving 1038.00 for 4 kinds and
        // 24 pieces.
        main.findViewById(R.id.shopcar_all_select_iv).performClick();
        assertEquals("合计：￥1038.00 4种24件", totals());
        // With one line cleared, the all tick is not fully set, so the next press selects
        // everything again instead of clearing it.
        click(0, 0, R.id.shopcar_child_select_iv);
        main.findViewById(R.id.shopcar_all_select_iv).performClick();
        assertEquals("合计：￥1038.00 4种24件", totals());
        main.findViewById(R.id.shopcar_all_select_iv).performClick();
        assertEquals("合计：￥0.00 0种0件", totals());
        // With nothing selected, settle and delete each refuse with their own toast and do nothing
        // else.
        main.findViewById(R.id.shopcar_settle_tv).performClick();
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.shopcar_delete_tv).performClick();
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countsStayWithinOneAndStock() throws Exception {
        openCart();
        EditText count = row(1, 1).findViewById(R.id.shopcar_child_count_et);
        // 31 is above the seeded stock of 30 for 四件套. The edit is refused and the field goes back
        // to the last accepted count, 2.
        count.setText("31");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idleFor(50);
        assertEquals("库存数量不足", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(row(1, 1), R.id.shopcar_child_count_et));

        // The row is fetched again because the refused edit may have rebound a different view.
        count = row(1, 1).findViewById(R.id.shopcar_child_count_et);
        count.setText("30");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // the unit price follows the server's tier for the new count
        waitFor(() -> text(row(1, 1), R.id.shopcar_child_price_tv).equals("￥159.0"));
        // Clearing the toasts makes sure the assertion below sees the toast from the add click,
        // not the earlier identical one.
        ShadowToast.reset();
        click(1, 1, R.id.shopcar_child_add_tv);
        assertEquals("库存数量不足", ShadowToast.getTextOfLatestToast());
        assertEquals("30", text(row(1, 1), R.id.shopcar_child_count_et));
        assertTrue(serverCart().matches("(?s).*\"CartId\":1004,[^}]*\"Count\":30,.*"));

        count = row(1, 1).findViewById(R.id.shopcar_child_count_et);
        count.setText("1");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> text(row(1, 1), R.id.shopcar_child_price_tv).equals("￥199.0"));
        // Reducing at a count of 1 is a no-op. The idle gives any stray request time to land
        // before the server is checked.
        click(1, 1, R.id.shopcar_child_reduce_tv);
        idleFor(100);
        assertEquals("1", text(row(1, 1), R.id.shopcar_child_count_et));
        assertTrue(serverCart().matches("(?s).*\"CartId\":1004,[^}]*\"Count\":1,.*"));
    }

    @Test
    public void notLoggedInOpensLogin() {
        // No login here, so opening the cart tab must send the user to the login screen.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "shopCar")).setup().get();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LonginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
