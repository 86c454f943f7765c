/*
 * Exercises the favourites screen: per-row counts that persist, adding selected rows to the
 * server's cart, deleting selected rows, tier display, stock limits and the adapter when a row
 * view is bound again. The screen is made tall so all four favourites are attached as list
 * children, because row finds rows among the children and not through the adapter. open stores the
 * activity in screen, which MeTabTest's click and the reflection check on the delete list then
 * use. Counts picked on the screen live in ShoppingCartDao, which tests also set directly before
 * opening.
 */
package com.ixmetro.main.me;

import static com.ixmetro.main.me.MeTabTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixmetro.AppTest;
import com.ixmetro.R;
import com.ixmetro.dao.ShoppingCartDao;
import com.ixmetro.main.me.adapter.ProductsAdapter;
import com.ixmetro.main.me.model.ProductModel;
import com.ixmetro.main.me.presenter.OnShoppingCartChangeListener;
import com.ixmetro.main.me.view.MyProductActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A tall screen, so every favourite has its row on it. */
@Config(qualifiers = "w400dp-h2400dp")
public class FavouritesTest extends AppTest {
    /**
     * Set by each open(); after finish the next open replaces it.
     */
    private MyProductActivity screen;

    private ListView open() {
        screen = Robolectric.buildActivity(MyProductActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.product_listview);
        // Waits for four attached children, not just an adapter count, because row searches only
        // the children.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 4);
        return list;
    }

    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(text(row, R.id.p_name))) {
                return row;
            }
        }
        // Fails the test with the product name when no attached row shows it.
        throw new AssertionError("no row " + name);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void tap(View view) {
        view.performClick();
        // Runs what the click posted to the main thread without moving the clock.
        idleFor(0);
    }

    /** The pieces of a product in the stand-in's cart. */
    private int inCart(String token, int productId) throws Exception {
        // Same cart sum as in HomeTest: every line of the product in every shop of the msg array.
        int count = 0;
        for (JsonElement shop : JsonParser.parseString(post("common/shop/GetCartList", "token", token))
                .getAsJsonObject().getAsJsonArray("msg")) {
            for (JsonElement line : shop.getAsJsonObject().getAsJsonArray("CartItems")) {
                if (line.getAsJsonObject().get("ProductId").getAsInt() == productId) {
                    count += line.getAsJsonObject().get("Count").getAsInt();
                }
            }
        }
        return count;
    }

    @Test
    public void favouritesKeepCountsAddSelectedToTheCartAndDeleteSelected() throws Exception {
        String token = login();
        View box = row(open(), "塑料收纳箱");
        tap(box.findViewById(R.id.view_image_add));
        tap(box.findViewById(R.id.view_image_add));
        // The count starts at 1, so two taps on plus give 3.
        assertEquals("3", text(box, R.id.view_edittext_num_item));

        screen.finish();
        box = row(open(), "塑料收纳箱");
        // A fresh screen shows 3 again, so the count was stored, not only drawn.
        assertEquals("3", text(box, R.id.view_edittext_num_item));

        // Product 8 is the storage box row.
        int before = inCart(token, 8);
        tap(box.findViewById(R.id.product_select_item));
        click(screen, R.id.product_add_cart_txt);
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // Adding the selected row puts its shown count, 3 pieces, into the server's cart.
        assertEquals(before + 3, inCart(token, 8));

        // product_select selects every row, so the delete removes all favourites.
        click(screen, R.id.product_select);
        click(screen, R.id.product_delete_txt);
        ListView list = screen.findViewById(R.id.product_listview);
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.product_empty_txt).getVisibility());
        // The server's favourite list no longer holds any product.
        assertFalse(post("common/MallOrder/GetFavorite", "token", token, "page", "1").contains("ProductId"));
    }

    @Test
    public void theTierOfTheCountIsShownFromCountOne() throws Exception {
        login();
        ListView list = open();
        View blocks = row(list, "积木拼装玩具");   // tiers 1~12, 12~60, 60~
        // At count 1 the first tier's range and price are shown.
        assertEquals("1~12", text(blocks, R.id.min_and_max_price));
        assertEquals("￥48.0", text(blocks, R.id.min_sale_rice));
        View box = row(list, "塑料收纳箱");        // tiers 1~30, 30~
        assertEquals("1~30", text(box, R.id.min_and_max_price));
        assertEquals("￥22.0", text(box, R.id.min_sale_rice));
    }

    @Test
    public void plusAndMinusStayWithinStock() throws Exception {
        login();
        // The stored count of product 8 is set to its whole stock before the screen reads it.
        ShoppingCartDao.getInstance().updateGoodsNum("8", "400");  // product 8: stock 400
        ListView list = open();
        View box = row(list, "塑料收纳箱");
        // At 400 the row shows the second tier, 30 and up, with an upper bound of 10000.
        assertEquals("30~10000", text(box, R.id.min_and_max_price));
        tap(box.findViewById(R.id.view_image_add));
        assertEquals("400", text(box, R.id.view_edittext_num_item));
        // Plus at full stock keeps 400 and toasts that stock is short; minus then gives 399.
        assertEquals("库存数量不足", ShadowToast.getTextOfLatestToast());
        tap(box.findViewById(R.id.view_image_reduce));
        assertEquals("399", text(box, R.id.view_edittext_num_item));

        View blocks = row(list, "积木拼装玩具");
        tap(blocks.findViewById(R.id.view_image_reduce));
        // Minus at 1 stays at 1.
        assertEquals("1", text(blocks, R.id.view_edittext_num_item));
        // a cleared field counts from the stored count
        ((EditText) blocks.findViewById(R.id.view_edittext_num_item)).setText("");
        tap(blocks.findViewById(R.id.view_image_add));
        // With the field empty, plus counts from the stored 1 and shows 2.
        assertEquals("2", text(blocks, R.id.view_edittext_num_item));
    }

    @Test
    public void rowsKeepToTheirOwnProductWhenBoundAgain() throws Exception {
        login();
        // Product 8 starts with a stored count of 5.
        ShoppingCartDao.getInstance().updateGoodsNum("8", "5");
        ListView list = open();
        ProductsAdapter adapter = (ProductsAdapter) list.getAdapter();
        String[] reported = new String[2];
        // Keeps only the last product id and count the adapter reports.
        adapter.setOnShoppingCartChangeListener(new OnShoppingCartChangeListener() {
            @Override
            public void onDataChange(String productId, String number) {
                reported[0] = productId;
                reported[1] = number;
            }

            @Override
            public void onSelectItem(boolean isSelectedAll) {
            }
        });
        View box = row(list, "塑料收纳箱");
        int blocks = list.indexOfChild(row(list, "积木拼装玩具"));
        String blocksId = ((ProductModel.ListBean) adapter.getItem(blocks)).getProductId();
        EditText field = box.findViewById(R.id.view_edittext_num_item);
        assertTrue(field.requestFocus());
        // the focused row is recycled for another product, whose count is then typed
        adapter.getView(blocks, box, list);
        field.setText("4");
        assertEquals("5", ShoppingCartDao.getInstance().getNumByProductID("8"));
        assertEquals("4", ShoppingCartDao.getInstance().getNumByProductID(blocksId));

        // a selected product stands once in the delete list however often it is drawn, and a
        // typed count reaches the totals
        adapter.notifyDataSetChanged();
        idleFor(30);
        tap(row(list, "塑料收纳箱").findViewById(R.id.product_select_item));
        adapter.notifyDataSetChanged();
        idleFor(30);
        // The delete list holds the box once despite the redraws.
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(screen, "deletList")).size());
        field = row(list, "塑料收纳箱").findViewById(R.id.view_edittext_num_item);
        field.requestFocus();
        field.setText("6");
        // Typing into the box's focused field reports product 8 with the new count 6.
        assertArrayEquals(new String[]{"8", "6"}, reported);
    }
}
