/*
 * Drives the home tab, the more-hot-goods list, product detail and a shop's coupon list under
 * Robolectric, and checks them against the server that AppTest's post helper also queries. Each
 * test builds its activity and uses waitFor until the asynchronous answer has filled the views. It
 * then clicks through small helpers and reads back the intent started next, the toast, the popup
 * window or the user's cart on the server. Tests that call login first act as a signed-in user,
 * and inCart reads the cart straight from the server so counts can be compared before and after a
 * click. The last four tests stop the server or answer from a local HTTP server to reach the
 * failure paths.
 */
package com.ixmetro.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmetro.AppTest;
import com.ixmetro.R;
import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.login.view.LonginActivity;
import com.ixmetro.main.MainActivity;
import com.ixmetro.main.goods.GoodsDetailActivity;
import com.ixmetro.main.home.model.HomeMessageModel;
import com.ixmetro.main.home.morehotgoods.model.HotGoodsModel;
import com.ixmetro.main.home.morehotgoods.view.MoreHotGoodsActivity;
import com.ixmetro.main.home.view.GroupListActivity;
import com.ixmetro.main.home.view.ProductDetailActivity;
import com.ixmetro.main.home.view.TextImageFragment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Home tab, hot goods, product detail, add to cart and a shop's coupons against the stand-in. */
public class HomeTest extends AppTest {

    /**
     * Throws, and so fails the test, if the id is missing under root or names a view that is not a
     * TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets the debounced click reset and any answer arrive. */
    private void click(View v) {
        v.performClick();
        idleFor(30);
    }

    private Intent next(Activity a, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen is checked
        // once; if nothing was started it returns null and getComponent throws.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void waitToast(String text) {
        // showedToast matches any toast shown so far in the test, not only the latest, so a toast
        // followed by another still counts.
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Pieces of productId in the user's cart on the stand-in. */
    private int inCart(String token, int productId) throws Exception {
        int n = 0;
        // The cart answer holds a msg array of shops, each with CartItems; every line of the
        // product is summed, so two colours of it add up, and a product absent from the cart gives
        // 0.
        JsonObject cart = JsonParser.parseString(post("common/shop/GetCartList", "token", token)).getAsJsonObject();
        for (JsonElement shop : cart.getAsJsonArray("msg"))
            for (JsonElement line : shop.getAsJsonObject().getAsJsonArray("CartItems"))
                if (line.getAsJsonObject().get("ProductId").getAsInt() == productId)
                    n += line.getAsJsonObject().get("Count").getAsInt();
        return n;
    }

    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Six rows mean the index answer has been bound; the tests below read rows 0 to 5 by
        // position.
        waitFor(() -> main.findViewById(R.id.home_hot_lv) != null
                && ((ListView) main.findViewById(R.id.home_hot_lv)).getAdapter().getCount() == 6);
        return main;
    }

    private static View hotRow(MainActivity main, int row) {
        ListView lv = main.findViewById(R.id.home_hot_lv);
        // With a null convertView the adapter inflates a new row bound to that position's data;
        // the row is not attached to the list, but clicks on its buttons still reach the adapter's
        // handlers.
        return lv.getAdapter().getView(row, null, lv);
    }

    private ProductDetailActivity detail(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", productId);
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The shop name is filled only after the detail answer arrives, so its being non-empty
        // marks the page as loaded.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_products_detail_shopname).length() > 0);
        return a;
    }

    private PopupWindow window(PopupWindow before) {
        // Waits until the latest popup differs from before; passing null waits for the first popup
        // of the test.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * row is the id of a container whose children are all option TextViews; every child with
     * exactly this text is clicked, and a value not present clicks nothing.
     */
    private void pickOption(PopupWindow w, int row, String value) {
        ViewGroup options = w.getContentView().findViewById(row);
        for (int i = 0; i < options.getChildCount(); i++)
            if (value.equals(((TextView) options.getChildAt(i)).getText().toString())) click(options.getChildAt(i));
    }

    private GroupListActivity coupons(String shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class).putExtra("shopId", shopId);
        GroupListActivity a = Robolectric.buildActivity(GroupListActivity.class, intent).setup().get();
        // One row or more means the shop's coupon answer has been bound.
        waitFor(() -> ((ListView) a.findViewById(R.id.group_list_lv)).getAdapter().getCount() > 0);
        return a;
    }

    private static View couponRow(Activity a, int row) {
        ListView lv = a.findViewById(R.id.group_list_lv);
        return lv.getAdapter().getView(row, null, lv);
    }

    @Test
    public void homeTabShowsHotGoodsAndFactoriesOpensTheirScreensAndTellsOfNewVersion() throws Exception {
        MainActivity main = home();
        // The same index the screen loaded, parsed here so the six names are compared without
        // writing them out.
        HomeMessageModel index = com.ixmetro.utils.JsonUtils.Parse(post("common/shop/Index"), HomeMessageModel.class);
        ListView lv = main.findViewById(R.id.home_hot_lv);
        for (int i = 0; i < 6; i++) {
            assertEquals(index.getIndexHotProductList().get(i).getProductName(), text(hotRow(main, i), R.id.hot_goods_name));
        }
        View three = hotRow(main, 0), two = hotRow(main, 4);   // 不锈钢保温杯: 3 tiers, 塑料收纳箱: 2 tiers
        assertEquals("不锈钢保温杯", text(three, R.id.hot_goods_name));
        assertEquals("1-12", text(three, R.id.hot_goods_number_min));
        assertEquals("25.0", text(three, R.id.hot_goods_price_high));
        assertEquals("18.8", text(two, R.id.hot_goods_price_middle));
        // A row with two tiers shows its second price in the middle view and hides the high one,
        // unlike the three-tier row above.
        assertEquals(View.GONE, two.findViewById(R.id.hot_goods_price_high).getVisibility());
        waitToast("发现新版本 1.1.0");

        // Position 0 is the first hot row, whose product id 7 travels as the productId extra.
        lv.performItemClick(null, 0, 0);
        assertEquals(7, next(main, ProductDetailActivity.class).getIntExtra("productId", 0));
        ViewGroup factories = main.findViewById(R.id.home_factory_ll);
        assertEquals(index.getIndexFactoryList().size(), factories.getChildCount());
        assertEquals("义乌宏远日用品厂", text(factories.getChildAt(2), R.id.home_factory_name));
        // The third factory's view opens that factory's goods with factoryId 3.
        click(factories.getChildAt(2));
        assertEquals(3, next(main, GoodsDetailActivity.class).getIntExtra("factoryId", 0));
        click(main.findViewById(R.id.home_more_hot));
        next(main, MoreHotGoodsActivity.class);
    }

    @Test
    public void hotRowAddsItsLimitToTheCart() throws Exception {
        String token = login();
        MainActivity main = home();
        int before = inCart(token, 7);
        // The add button of row 0 adds the first tier's limit, 12 pieces, matching the "1-12"
        // range shown on that row.
        click(hotRow(main, 0).findViewById(R.id.hot_default_joincar));
        waitToast("加入成功");
        assertEquals(before + 12, inCart(token, 7));
    }

    @Test
    public void hotRowWithoutLoginOpensLoginAndShortStockSendsNothing() throws Exception {
        MainActivity main = home();
        click(hotRow(main, 1).findViewById(R.id.hot_default_joincar));
        // peek leaves the intent in the queue, so next can still take and check it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("HotGoodsAdapter", next(main, LonginActivity.class).getStringExtra("type"));

        String token = login();
        HomeMessageModel.IndexHotProductListBean bean =
                (HomeMessageModel.IndexHotProductListBean) ((ListView) main.findViewById(R.id.home_hot_lv)).getAdapter().getItem(1);
        // hotRow binds a fresh view to this same bean, so lowering its stock to one below the
        // limit is seen by the next click.
        bean.setStockQuantity(bean.getLimitBuyCount() - 1);
        int before = inCart(token, bean.getProductId());
        click(hotRow(main, 1).findViewById(R.id.hot_default_joincar));
        // Leaves time for any request to go out, so an unchanged cart below proves none was sent.
        idleFor(300);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(before, inCart(token, bean.getProductId()));
    }

    @Test
    public void moreHotGoodsPagesAndOpensARow() throws Exception {
        MoreHotGoodsActivity a = Robolectric.buildActivity(MoreHotGoodsActivity.class).setup().get();
        PullToRefreshListView ptr = a.findViewById(R.id.home_more_hot_lv);
        ListView lv = ptr.getRefreshableView();
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 12);   // 10 rows + header + footer
        // The pull listener is read from the library's field so refreshes can be fired without
        // drag gestures.
        PullToRefreshBase.OnRefreshListener2<ListView> pull = ReflectionHelpers.getField(ptr, "mOnRefreshListener2");
        pull.onPullUpToRefresh(ptr);
        // A second page adds ten rows: 22 is the header, twenty products and the footer.
        waitFor(() -> lv.getAdapter().getCount() == 22);
        // With the header at position 0, position 20 is the last product of the second page.
        assertEquals("折叠晴雨伞", ((HotGoodsModel.MsgBean) lv.getAdapter().getItem(20)).getProductName());
        pull.onPullUpToRefresh(ptr);
        // A third page brings nothing, so the list keeps its 22 rows and the no-more-data toast
        // appears.
        waitToast("暂无更多数据");
        assertEquals(22, lv.getAdapter().getCount());
        // Pulling down reloads only the first page, dropping back to 12 rows.
        pull.onPullDownToRefresh(ptr);
        waitFor(() -> lv.getAdapter().getCount() == 12);

        // Position 2 is the second product, whose id is 10.
        lv.performItemClick(null, 2, 2);
        assertEquals(10, next(a, ProductDetailActivity.class).getIntExtra("productId", 0));
    }

    @Test
    public void productDetailShowsTheProductAndAddsThePickedSkuToTheCart() throws Exception {
        String token = login();
        ProductDetailActivity a = detail(7);
        View root = a.getWindow().getDecorView();
        assertEquals("不锈钢保温杯", text(root, R.id.products_detail_productname));
        // Each field below is formatted from the detail answer: the first tier range with its
        // unit, the highest price with a currency sign, sales, place, shop and shop years.
        assertEquals("1-12件", text(root, R.id.products_minsale));
        assertEquals("￥25.0", text(root, R.id.products_maxsale_price));
        assertEquals("销量 1200", text(root, R.id.products_detail_sales_volume));
        assertEquals("浙江 义乌", text(root, R.id.products_detail_place));
        assertEquals("义乌小商品旗舰店", text(root, R.id.tv_products_detail_shopname));
        assertEquals("9年店", text(root, R.id.tv_products_detail_year));
        // Three pictures of the product fill the pager.
        assertEquals(3, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The description is loaded through loadDataWithBaseURL, so the shadow keeps the HTML it
        // was given.
        waitFor(() -> shadowOf((android.webkit.WebView) a.findViewById(R.id.text_image_webview)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((android.webkit.WebView) a.findViewById(R.id.text_image_webview)).getLastLoadDataWithBaseURL().data.contains("不锈钢保温杯"));

        // add to cart: login check, pick a colour (its SKU's stock shows), confirm
        click(a.findViewById(R.id.products_detail_cart));
        // The cart button, with a user logged in, shows the first popup of this test.
        PopupWindow w = window(null);
        pickOption(w, R.id.join_car_color_ll, "黑");
        // Picking a colour shows the stock of that colour's SKU, 250 for black.
        waitFor(() -> text(w.getContentView(), R.id.join_car_stock).equals("库存: 250"));
        click(w.getContentView().findViewById(R.id.join_car_confirm));
        waitToast("加入成功");
        assertFalse(w.isShowing());
        // Confirm added the first tier's 12 pieces; the cart is expected to have held none of
        // product 7 before.
        assertEquals(12, inCart(token, 7));
        assertTrue(post("common/shop/GetCartList", "token", token).contains("\"Color\":\"黑\""));

        // buy: the same window, then the Cart tab
        click(a.findViewById(R.id.products_detail_order));
        // The buy button reuses the same PopupWindow instance, so waiting for w to show again is
        // enough.
        waitFor(w::isShowing);
        click(w.getContentView().findViewById(R.id.join_car_confirm));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Confirming in buy mode sends no toast check here; it opens MainActivity with type
        // shopCar, the cart tab.
        assertEquals("shopCar", next(a, MainActivity.class).getStringExtra("type"));

        // collect toggle, shown and kept by the stand-in
        click(a.findViewById(R.id.products_detail_collect));
        waitFor(() -> text(root, R.id.products_detail_collect).equals("已收藏"));
        // The favourite flag is read back from the server's detail answer for this user, not only
        // from the button text.
        assertTrue(post("common/shop/ProductDetail", "productId", "7", "token", token).contains("\"IfFavoriteProduct\":true"));

        // picture-and-text page, Cart/Home/shop entries
        click(a.findViewById(R.id.detail_picture));
        // The picture button puts a TextImageFragment into its frame, which loads the same
        // description into its own web view.
        TextImageFragment page = (TextImageFragment) a.getSupportFragmentManager().findFragmentById(R.id.detail_picture_framelayout);
        android.webkit.WebView pageView = page.getView().findViewById(R.id.text_image_webview);
        waitFor(() -> shadowOf(pageView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(pageView).getLastLoadDataWithBaseURL().data.contains("不锈钢保温杯"));
        click(a.findViewById(R.id.products_detail_cart_cotainer));
        assertEquals("shopCar", next(a, MainActivity.class).getStringExtra("type"));
        click(a.findViewById(R.id.iv_right_backhome));
        // The home shortcut names the page to show with MainActivity's own key and tag constants.
        assertEquals(MainActivity.TAG_HOME, next(a, MainActivity.class).getStringExtra(MainActivity.EXT_KEY_SHOW_PAGE));
        click(a.findViewById(R.id.products_detail_enter_shop));
        Intent shop = next(a, GoodsDetailActivity.class);
        // Entering the shop passes the shop id and name taken from the detail answer.
        assertEquals(2, shop.getIntExtra("shopId", 0));
        assertEquals("义乌小商品旗舰店", shop.getStringExtra("shopName"));
    }

    @Test
    public void productDetailNeedsLoginAndEveryChoiceBeforeSending() throws Exception {
        ProductDetailActivity a = detail(1);
        click(a.findViewById(R.id.products_detail_cart));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, LonginActivity.class);
        // Logged out, the cart button opens the login screen and shows no popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        String token = login();
        int before = inCart(token, 1);
        click(a.findViewById(R.id.products_detail_cart));
        PopupWindow w = window(null);
        pickOption(w, R.id.join_car_color_ll, "黑");
        click(w.getContentView().findViewById(R.id.join_car_confirm));
        idleFor(300);
        // For product 1 a colour alone is not a full choice, so confirm only toasts a request to
        // pick the specification and the cart stays as it was.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        assertEquals(before, inCart(token, 1));
    }

    @Test
    public void shopCouponsListAndReceiveOne() throws Exception {
        String token = login();
        GroupListActivity a = coupons("2");
        // Shop 2 has two coupons.
        assertEquals(2, ((ListView) a.findViewById(R.id.group_list_lv)).getAdapter().getCount());
        View first = couponRow(a, 0);
        assertEquals("满100减10", text(first, R.id.coupon_name));
        // A cash coupon shows its amount with a currency sign, while the second row, a discount
        // coupon, shows a rate.
        assertEquals("￥10", text(first, R.id.shop_price));
        assertEquals("义乌小商品旗舰店", text(first, R.id.shop_name));
        // The validity text ends with the coupon's end date.
        assertTrue(text(first, R.id.shop_time).endsWith("-2030-12-31"));
        assertEquals("8.5折", text(couponRow(a, 1), R.id.shop_price));
        click(first.findViewById(R.id.shop_make));
        waitToast("领取成功");
        // Type 0 with shop 2 lists this user's coupons from that shop, which now include the one
        // received.
        assertTrue(post("common/shop/GetUserCoupon", "token", token, "type", "0", "shopId", "2").contains("满100减10"));
    }

    @Test
    public void couponNeedsLoginAndIsReceivedOnce() throws Exception {
        GroupListActivity a = coupons("1");
        // Logged out, the receive button opens the login screen.
        click(couponRow(a, 1).findViewById(R.id.shop_make));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, LonginActivity.class);

        login();
        click(couponRow(a, 1).findViewById(R.id.shop_make));
        waitToast("领取成功");
        click(couponRow(a, 1).findViewById(R.id.shop_make));
        // A second receive of the same coupon is refused by the server with an already-received
        // toast.
        waitToast("您已领取过该优惠券");
    }

    @Test
    public void moreHotGoodsRedrawsTheListAfterAnUnreadableAnswer() throws Exception {
        MoreHotGoodsActivity a = Robolectric.buildActivity(MoreHotGoodsActivity.class).setup().get();
        PullToRefreshListView ptr = a.findViewById(R.id.home_more_hot_lv);
        ListView lv = ptr.getRefreshableView();
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 12);
        // Port 0 lets the system choose a free port.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", ex -> {
            // A 200 answer whose body is HTML, not JSON, so the app fails while reading it.
            byte[] body = "<html>502 Bad Gateway</html>".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        page.start();
        // The app's requests are pointed at this server through the property named by
        // PfwApplation.
        System.setProperty(PfwApplation.API_PROPERTY, "http://127.0.0.1:" + page.getAddress().getPort());
        ReflectionHelpers.<PullToRefreshBase.OnRefreshListener2<ListView>>getField(ptr, "mOnRefreshListener2").onPullDownToRefresh(ptr);
        // Two rows are the header and footer alone, so the unreadable answer left the list empty.
        waitFor(() -> lv.getAdapter().getCount() == 2);
        page.stop(0);
        // Lays out the emptied list as a frame would; the test passes if this throws nothing.
        lv.layout(0, 0, 480, 800);   // as the next frame does
    }

    @Test
    public void homeTabWithoutNetworkHidesTheLoadingAndSaysSo() {
        // With the server stopped every request fails.
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitToast("网络异常，请稍后重试");
        // The loading dialog shown for the request is closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void productDetailWithoutNetworkHidesTheLoadingAndSaysSo() {
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", 7);
        Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
        waitToast("网络异常，请稍后重试");
        // Same failure path on the detail screen: a network error toast and the loading dialog
        // closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moreHotGoodsWithoutNetworkSaysSo() {
        server.stop();
        Robolectric.buildActivity(MoreHotGoodsActivity.class).setup();
        // The more-hot-goods screen reports the failed first page with the same network error
        // toast.
        waitToast("网络异常，请稍后重试");
    }
}
