/*
 * Tests the Goods tab and GoodsDetailActivity against ShopServer by comparing what a screen lists
 * with what the server answers to the same query. Helpers read product ids from a
 * PullToRefreshListView's adapter and query the server directly through AppTest.post and
 * JsonUtils. Other helpers open screens, click and then run the looper briefly, answer choice
 * dialogs, and run result-returning pick screens by hand. Each test waits for the shown id list to
 * equal the server's list for the filters, sort or page just chosen, so both order and membership
 * are checked.
 */
package com.ixmetro.main.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmetro.AppTest;
import com.ixmetro.R;
import com.ixmetro.login.view.LonginActivity;
import com.ixmetro.main.MainActivity;
import com.ixmetro.main.goods.model.GoodsMessageModel.MsgBean;
import com.ixmetro.main.goods.view.activity.GoodsArrActivity;
import com.ixmetro.main.goods.view.activity.GoodsBandActivity;
import com.ixmetro.main.goods.view.activity.GoodsTypeActivity;
import com.ixmetro.main.goods.model.GoodsMessageModel;
import com.ixmetro.main.home.view.GroupListActivity;
import com.ixmetro.main.home.view.ProductDetailActivity;
import com.ixmetro.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The Goods tab and the goods list screen (search and shop modes) against the stand-in. */
public class GoodsTest extends AppTest {

    /**
     * Keeps only MsgBean items, skipping any other adapter entries such as header rows. With no
     * adapter yet the result is empty, so a wait keeps polling.
     */
    private static List<MsgBean> rows(PullToRefreshListView p) {
        List<MsgBean> rows = new ArrayList<>();
        ListAdapter a = p.getRefreshableView().getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) instanceof MsgBean) rows.add((MsgBean) a.getItem(i));
        }
        return rows;
    }

    /**
     * Ids stay in list order, so equality with a server list also checks the sort.
     */
    private static List<Integer> ids(PullToRefreshListView p) {
        List<Integer> ids = new ArrayList<>();
        for (MsgBean b : rows(p)) ids.add(b.getProductId());
        return ids;
    }

    /** Product ids the stand-in answers to a direct query. */
    private List<Integer> serverIds(String path, String... kv) throws Exception {
        List<Integer> ids = new ArrayList<>();
        // Parse throws on an empty or non-JSON answer, so the test fails rather than comparing
        // against an empty list.
        List<MsgBean> msg = JsonUtils.Parse(post(path, kv), GoodsMessageModel.class).getMsg();
        for (MsgBean b : msg) ids.add(b.getProductId());
        return ids;
    }

    private List<Integer> search(String... kv) throws Exception {
        // Every search goes to the SearchProduct path; kv alternates parameter names and values,
        // as post expects.
        return serverIds("common/DYPF/SearchProduct", kv);
    }

    private static PullToRefreshListView list(Activity a) {
        // The list is found as the first child of goods_frame_content, not by its own id, so every
        // GoodsDetailActivity test depends on that layout.
        return (PullToRefreshListView) ((ViewGroup) a.findViewById(R.id.goods_frame_content)).getChildAt(0);
    }

    private GoodsDetailActivity open(Intent intent) {
        // setClass fills in the component. Intents built from extras alone, and intents taken from
        // another screen's started activity, then both launch GoodsDetailActivity.
        intent.setClass(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view, then lets the click's debouncing reset and any answer arrive. */
    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idleFor(30);
    }

    /** Picks the named item of the choice list the click opens. */
    private void pick(Activity a, int id, String name) {
        // The dialog showing before the click is remembered, so the wait ends only when a new
        // dialog appears and not on one left over from an earlier pick.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(a, id);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        // The item is matched by its label, so the choices may be listed in any order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Arrays.asList(items).indexOf(name));
    }

    /** Runs the screen a click starts for result, clicks row names[k] of lists[k], hands the result back. */
    private void pickFor(Activity a, int id, Class<? extends Activity> screen, int[] lists, String... names) {
        click(a, id);
        // This consumes the recorded request. The test checks that it targets the expected screen,
        // then builds that screen from the same intent so its extras arrive.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), request.getComponent().getClassName());
        Activity s = Robolectric.buildActivity(screen, request).setup().get();
        for (int k = 0; k < names.length; k++) {
            ListView lv = s.findViewById(lists[k]);
            String name = names[k];
            // Each list fills from a network answer, so it must have a row before it is searched;
            // a later list may fill only after the previous click.
            waitFor(() -> lv.getAdapter().getCount() > 0);
            // The row index is found by rendering each row through the adapter and comparing its
            // text with the wanted name.
            int row = 0;
            while (!name.equals(((TextView) lv.getAdapter().getView(row, null, lv)).getText().toString())) row++;
            lv.performItemClick(null, row, row);
        }
        // The last click must finish the pick screen. Its result code and intent are then
        // delivered to the calling screen's onActivityResult, as the system would.
        assertTrue(s.isFinishing());
        shadowOf(a).receiveResult(request, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    }

    @Test
    public void goodsTabListsGoodsAddsToCartAndOpensDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.goods_tv);
        PullToRefreshListView p = main.findViewById(R.id.goods_shop_lv);
        // The tab's first load must match page 1 of an unfiltered search.
        List<Integer> want = search("page", "1");
        waitFor(() -> ids(p).equals(want));
        ListView lv = p.getRefreshableView();
        // Adapter positions count header views, so the first product row comes after them.
        int first = lv.getHeaderViewsCount();
        MsgBean goods = rows(p).get(0);
        View row = lv.getAdapter().getView(first, null, lv);
        assertEquals(goods.getProductName(), ((TextView) row.findViewById(R.id.goods_default_name)).getText().toString());
        GoodsMessageModel.MsgBean.ProductPriceBean tier = goods.getProductPrice().get(0);
        // The row shows the first price tier as initial-end, so a tier with initial 2 and end
        // number 9 reads 2-9; the tier's money follows a ￥ sign.
        assertEquals(tier.getInitial() + "-" + tier.getEndNumber(), ((TextView) row.findViewById(R.id.goods_default_number_min)).getText().toString());
        assertEquals("￥" + tier.getMoney(), ((TextView) row.findViewById(R.id.goods_default_price_low)).getText().toString());

        // not logged in: the add goes to the login screen; logged in, it is added
        row.findViewById(R.id.goods_default_joincar).performClick();
        // getNextStartedActivity removes the recorded start, so later checks see only new starts;
        // without a stored token the add must open LonginActivity.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LonginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // login stores the token, so a second click on the same row view must now add the product
        // and show the success toast.
        login();
        row.findViewById(R.id.goods_default_joincar).performClick();
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));

        // Clicking the first product row must open ProductDetailActivity with that product's id;
        // the default of -1 makes a missing extra fail.
        lv.performItemClick(row, first, first);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(goods.getProductId(), detail.getIntExtra("productId", -1));

        // a recycled row shows only its new product's tiers: none, or the first three of four
        MsgBean other = rows(p).get(1);
        // The tiers are copied before being emptied so a four-tier list can be rebuilt from them
        // afterward.
        List<GoodsMessageModel.MsgBean.ProductPriceBean> tiers = new ArrayList<>(other.getProductPrice());
        other.setProductPrice(new ArrayList<>());
        // Passing the old row as convertView makes the adapter reuse it, and the tier text left
        // from the previous product must be cleared.
        lv.getAdapter().getView(first + 1, row, lv);
        assertEquals("", ((TextView) row.findViewById(R.id.goods_default_number_min)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.goods_default_price_low)).getText().toString());
        while (tiers.size() < 4) tiers.add(tier);
        // Padding with the first product's tier gives four tiers; tiers.get(2), the third tier,
        // must fill the high-price slot.
        other.setProductPrice(tiers);
        lv.getAdapter().getView(first + 1, row, lv);
        assertEquals("￥" + tiers.get(2).getMoney(), ((TextView) row.findViewById(R.id.goods_default_price_high)).getText().toString());
    }

    @Test
    public void factoryGoodsSortByTabsAndNarrowByBrand() throws Exception {
        // searchType 1 with factoryId 2 scopes the list to one factory, so each expected list is
        // queried with the same factoryId.
        GoodsDetailActivity a = open(new Intent().putExtra("searchType", 1).putExtra("factoryId", 2));
        PullToRefreshListView p = list(a);
        List<Integer> all = search("factoryId", "2");
        waitFor(() -> ids(p).equals(all));
        click(a, R.id.goods_xiaoliang_tv);
        // The sales tab sends sortType 1; going back to the default tab must restore the unsorted
        // factory list.
        List<Integer> bySales = search("factoryId", "2", "sortType", "1");
        waitFor(() -> ids(p).equals(bySales));
        click(a, R.id.goods_default_tv);
        waitFor(() -> ids(p).equals(all));

        // Picking a row in GoodsTypeActivity adds brandId 2 to the query, and the choice tab then
        // shows the picked label.
        pickFor(a, R.id.goods_choice_tv, GoodsTypeActivity.class, new int[]{R.id.goods_choice_type_lv}, "美达");
        List<Integer> brand = search("factoryId", "2", "brandId", "2");
        // The brand must give a non-empty proper subset, so the narrowing shows in the ids.
        assertTrue(brand.size() > 0 && brand.size() < all.size());
        waitFor(() -> ids(p).equals(brand) && text(a, R.id.goods_choice_tv).equals("美达"));

        // The home button starts MainActivity asking for the home tab; the back-left button must
        // only finish this screen.
        click(a, R.id.goods_detail_backhome);
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(MainActivity.TAG_HOME, home.getStringExtra(MainActivity.EXT_KEY_SHOW_PAGE));
        click(a, R.id.goods_detail_backleft);
        assertTrue(a.isFinishing());
    }

    @Test
    public void shopGoodsFromProductDetail() throws Exception {
        ProductDetailActivity d = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("productId", 13)).setup().get();
        // The enter-shop button acts only after the product detail has loaded, so it is clicked on
        // each poll until a start is recorded.
        waitFor(() -> {
            d.findViewById(R.id.products_detail_enter_shop).performClick();
            return shadowOf(d).peekNextStartedActivity() != null;
        });
        // The started intent is opened as it is, so the shop it names must be shop 3, the one the
        // expected lists are queried for.
        GoodsDetailActivity a = open(shadowOf(d).getNextStartedActivity());
        assertEquals(View.VISIBLE, a.findViewById(R.id.shop_title).getVisibility());
        assertEquals("潮汕玩具直营店", text(a, R.id.shop_name));
        PullToRefreshListView p = list(a);
        // Shop mode uses the ShopProduct path with shopId, and there the sort parameter is named
        // sort instead of sortType.
        List<Integer> shop = serverIds("common/DYPF/ShopProduct", "shopId", "3");
        waitFor(() -> ids(p).equals(shop) && shop.size() > 0);
        click(a, R.id.goods_priece_tv);
        List<Integer> byPrice = serverIds("common/DYPF/ShopProduct", "shopId", "3", "sort", "2");
        waitFor(() -> ids(p).equals(byPrice));

        click(a, R.id.youhuiquan_container);
        Intent coupons = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupListActivity.class.getName(), coupons.getComponent().getClassName());
        // shopId is compared as text, so the check holds whatever type the extra is stored as.
        assertEquals("3", String.valueOf(coupons.getExtras().get("shopId")));
    }

    @Test
    public void bandScreenOpensAndBackFinishes() {
        // The title bar's first child is clicked as the back control and must finish the screen.
        GoodsBandActivity a = Robolectric.buildActivity(GoodsBandActivity.class).setup().get();
        ((ViewGroup) a.findViewById(R.id.goods_choice_band_titlebar)).getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void sortOrdersFollowTheTabs() throws Exception {
        // An empty intent opens the unscoped search list.
        GoodsDetailActivity a = open(new Intent());
        PullToRefreshListView p = list(a);
        waitFor(() -> rows(p).size() > 0);
        click(a, R.id.goods_xiaoliang_tv);
        List<Integer> bySales = search("sortType", "1");
        waitFor(() -> ids(p).equals(bySales));
        // Besides matching the server, sales counts must not rise down the list, and first-tier
        // prices must not fall down the list.
        for (int i = 1; i < rows(p).size(); i++) {
            assertTrue(rows(p).get(i - 1).getSaleCounts() >= rows(p).get(i).getSaleCounts());
        }
        click(a, R.id.goods_priece_tv);
        List<Integer> byPrice = search("sortType", "2");
        waitFor(() -> ids(p).equals(byPrice));
        for (int i = 1; i < rows(p).size(); i++) {
            assertTrue(rows(p).get(i - 1).getProductPrice().get(0).getMoney() <= rows(p).get(i).getProductPrice().get(0).getMoney());
        }
    }

    @Test
    public void eachFilterNarrowsTheListAndNamesItsTab() throws Exception {
        GoodsDetailActivity a = open(new Intent().putExtra("searchType", 1));
        PullToRefreshListView p = list(a);
        // The first page of the unfiltered search mode holds exactly 10 rows.
        waitFor(() -> rows(p).size() == 10);

        // Each pick adds one parameter to those chosen before, so the expected query carries every
        // filter so far, and the tab shows the picked label.
        pick(a, R.id.search_product_shop, "佛山美达纺织厂");
        List<Integer> factory = search("factoryId", "2");
        waitFor(() -> ids(p).equals(factory) && text(a, R.id.search_product_shop).equals("佛山美达纺织厂"));

        pick(a, R.id.goods_fenlei_tv, "家纺");
        List<Integer> category = search("factoryId", "2", "productCategoryId", "2");
        assertTrue(category.size() < factory.size());
        waitFor(() -> ids(p).equals(category) && text(a, R.id.goods_fenlei_tv).equals("家纺"));

        // The attribute screen has two lists: a row of the first, then a row of the second;
        // together they add typeId 1 and valueId 11.
        pickFor(a, R.id.imageView, GoodsArrActivity.class,
                new int[]{R.id.goods_choice_arr_lv, R.id.goods_choice_child_arr_lv}, "材质", "纯棉");
        List<Integer> value = search("factoryId", "2", "productCategoryId", "2", "typeId", "1", "valueId", "11");
        assertTrue(value.size() > 0 && value.size() < category.size());
        waitFor(() -> ids(p).equals(value));
    }

    @Test
    public void keywordSearchPagingAndEmptyResult() throws Exception {
        GoodsDetailActivity a = open(new Intent());
        PullToRefreshListView p = list(a);
        List<Integer> page1 = search("page", "1");
        waitFor(() -> ids(p).equals(page1));
        // The private mOnRefreshListener2 field is read and called directly, as a pull-up gesture
        // would.
        PullToRefreshBase.OnRefreshListener2<ListView> more = ReflectionHelpers.getField(p, "mOnRefreshListener2");
        more.onPullUpToRefresh(p);
        // After one pull the list must be page 1 followed by page 2, in that order.
        List<Integer> two = search("page", "1");
        two.addAll(search("page", "2"));
        waitFor(() -> ids(p).equals(two));
        // A third pull must show the toast checked below and leave the two loaded pages unchanged.
        more.onPullUpToRefresh(p);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(two, ids(p));

        // a keyword search under the price tab answers in default order and selects that tab;
        // the next page follows the same order, so no row repeats
        click(a, R.id.goods_priece_tv);
        ((EditText) a.findViewById(R.id.search_content)).setText("厂");
        // right_menu runs the keyword search. The expected list is queried with Key alone and no
        // sort, so the default tab must be the red one.
        click(a, R.id.right_menu);
        List<Integer> found = search("Key", "厂");
        waitFor(() -> ids(p).equals(found));
        int red = a.getResources().getColor(R.color.red);
        assertEquals(red, ((TextView) a.findViewById(R.id.goods_default_tv)).getCurrentTextColor());
        assertTrue(red != ((TextView) a.findViewById(R.id.goods_priece_tv)).getCurrentTextColor());
        // Page 2 must continue in the same default order. The HashSet size check proves that no id
        // appears twice across the two pages.
        more.onPullUpToRefresh(p);
        found.addAll(search("Key", "厂", "page", "2"));
        // More than 10 ids shows that a second page was really appended.
        assertTrue(found.size() > 10);
        waitFor(() -> ids(p).equals(found));
        assertEquals(found.size(), new HashSet<>(found).size());

        ((EditText) a.findViewById(R.id.search_content)).setText("没有这种商品");
        // A keyword with no match must empty the list and show the empty-result toast.
        click(a, R.id.right_menu);
        waitFor(() -> rows(p).isEmpty() && "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
