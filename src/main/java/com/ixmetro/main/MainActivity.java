/*
 * Hosts four bottom tabs (home, goods, shopping cart, me) and swaps the matching fragment into the
 * content frame. onCreate binds the views, then builds the page list, where each Page ties a tag
 * to a fragment, two icons and its tab label; the launching intent's extras pick the first page.
 * Tab clicks and later intents all go through showPage. showPage recolours every label and, only
 * when the chosen page differs from mCurPage, hands it to onPageChange to replace the fragment.
 * When both extras are set, the type extra wins over show_page.
 */
package com.ixmetro.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.main.goods.view.GoodsShopFragment;
import com.ixmetro.main.home.view.HomeFragment;
import com.ixmetro.main.me.view.MeFragment;
import com.ixmetro.main.shoping.view.ShopCarFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Mutable and static, so it is shared by every instance; the me tab only responds while it
     * equals TAG_MINE.
     */
    public static String TAG_FLAG = "Mine";
    public static final String EXT_KEY_SHOW_PAGE = "show_page";
    public static final String TAG_HOME = "Home";
    public static final String TAG_GOODS = "Goods";
    public static final String TAG_SHOP = "Shop";
    public static final String TAG_MINE = "Mine";
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.home_tv)
    TextView homeTv;
    @BindView(R.id.goods_tv)
    TextView goodsTv;
    @BindView(R.id.shopcar_tv)
    TextView shopcarTv;
    @BindView(R.id.me_tv)
    TextView meTv;

    //当前处于活动状态的fragment
    private Page mCurPage;
    //启用的fragment集合
    private List<Page> mPageList = new ArrayList<>();


    /**
     * Ties a tab tag to its fragment, its focused and unfocused top icons and the label it
     * decorates; showPage compares pages to mCurPage by reference, so a rebuilt Page never counts
     * as current.
     */
    class Page {
        int UnFocusIconResId;
        int FocusIconResId;
        String TAG;
        Fragment pageFragment;
        TextView BottomTitle;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //toolbar隐藏
        getSupportActionBar().hide();
        // Must run before initPages, since each Page captures a bound TextView; if it ran later,
        // BottomTitle would be null and showPage would throw.
        ButterKnife.bind(this);
        initPages();


    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Every extra and the flags come from the new intent; getIntent() would still be the
        // launching one here because setIntent() is not called.
        String show_page = intent.getStringExtra(EXT_KEY_SHOW_PAGE);
        String type = intent.getStringExtra("type");
        // Neither extra set: fall back to the home tab.
        if (TextUtils.isEmpty(show_page) && TextUtils.isEmpty(type)) {
            show_page = TAG_HOME;
            showPage(show_page);
        } else if (!TextUtils.isEmpty(type)) {
            // A type other than shopCar or me leaves show_page as the raw extra, which may be
            // null.
            if (type.equals("shopCar")) {
                show_page = TAG_SHOP;
            }
            if (type.equals("me")) {
                show_page = TAG_MINE;
            }
            showPage(show_page);
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            String page = intent.getStringExtra(EXT_KEY_SHOW_PAGE);
            if (TextUtils.isEmpty(page)) {
                page = TAG_HOME;
            } else if (page.equals(TAG_MINE)) {
                mPageList.clear();
                Page Home = new Page();
                Home.TAG = TAG_HOME;
                Home.pageFragment = new HomeFragment();
                Home.FocusIconResId = R.drawable.tab_home_page_selected;
                Home.UnFocusIconResId = R.drawable.tab_home_page_unselected;
                Home.BottomTitle = homeTv;
                mPageList.add(Home);

                Page Goods = new Page();
                Goods.TAG = TAG_GOODS;
                Goods.pageFragment = new GoodsShopFragment();
                Goods.FocusIconResId = R.drawable.tab_goods_selected;
                Goods.UnFocusIconResId = R.drawable.tab_goods_unselected;
                Goods.BottomTitle = goodsTv;
                mPageList.add(Goods);

                Page Shop = new Page();
                Shop.TAG = TAG_SHOP;
                Shop.pageFragment = new ShopCarFragment();
                Shop.FocusIconResId = R.drawable.tab_shoping_selected;
                Shop.UnFocusIconResId = R.drawable.tab_shooping_unselected;
                Shop.BottomTitle = shopcarTv;
                mPageList.add(Shop);

                Page Mine = new Page();
                Mine.TAG = TAG_MINE;
                Mine.pageFragment = new MeFragment();
                Mine.FocusIconResId = R.drawable.tab_my_selected;
                Mine.UnFocusIconResId = R.drawable.tab_my_unselected;
                Mine.BottomTitle = meTv;
                mPageList.add(Mine);

                TAG_FLAG = TAG_MINE;
            }
            showPage(page);
        }

    }


    /**
     * Butter Knife wires these four labels to this method; each id maps to one page tag.
     */
    @OnClick({R.id.home_tv, R.id.goods_tv, R.id.shopcar_tv, R.id.me_tv})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.home_tv:
                showPage(TAG_HOME);
                break;
            case R.id.goods_tv:
                showPage(TAG_GOODS);

                break;
            case R.id.shopcar_tv:
                showPage(TAG_SHOP);
                break;
            case R.id.me_tv:
                // While TAG_FLAG holds another value, tapping me does nothing at all, not even a
                // recolour.
                if (TAG_FLAG.equals(TAG_MINE)) {
                    if (mPageList.size() == 6) {
                        mPageList.remove(mPageList.size() - 1);
                    }
                    showPage(TAG_MINE);
                }
                break;
        }
    }

    /**
     * Builds the pages in tab order, then shows the one the launching intent asks for. Example:
     * show_page=Goods with no type gives Goods; show_page=Goods with type=me gives Mine, because
     * type is checked last.
     */
    private void initPages() {
        mPageList.clear();

        Page Home = new Page();
        Home.TAG = TAG_HOME;
        Home.pageFragment = new HomeFragment();
        Home.FocusIconResId = R.drawable.tab_home_page_selected;
        Home.UnFocusIconResId = R.drawable.tab_home_page_unselected;
        Home.BottomTitle = homeTv;
        mPageList.add(Home);

        Page Goods = new Page();
        Goods.TAG = TAG_GOODS;
        Goods.pageFragment = new GoodsShopFragment();
        Goods.FocusIconResId = R.drawable.tab_goods_selected;
        Goods.UnFocusIconResId = R.drawable.tab_goods_unselected;
        Goods.BottomTitle = goodsTv;
        mPageList.add(Goods);

        Page Shop = new Page();
        Shop.TAG = TAG_SHOP;
        Shop.pageFragment = new ShopCarFragment();
        Shop.FocusIconResId = R.drawable.tab_shoping_selected;
        Shop.UnFocusIconResId = R.drawable.tab_shooping_unselected;
        Shop.BottomTitle = shopcarTv;
        mPageList.add(Shop);

        Page Mine = new Page();
        Mine.TAG = TAG_MINE;
        Mine.pageFragment = new MeFragment();
        Mine.FocusIconResId = R.drawable.tab_my_selected;
        Mine.UnFocusIconResId = R.drawable.tab_my_unselected;
        Mine.BottomTitle = meTv;
        mPageList.add(Mine);

        String page = getIntent().getStringExtra(EXT_KEY_SHOW_PAGE);

        String type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(page) && TextUtils.isEmpty(type)) {
            page = TAG_HOME;
        }
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("shopCar")) {
                page = TAG_SHOP;
            }
            if (type.equals("me")) {
                page = TAG_MINE;
            }
        }
        showPage(page);
    }

    /**
     * Single pass over all pages: the page whose TAG equals tag gets the focused icon above its
     * text and the red colour, and every other page gets the unfocused icon and text_color. A tag
     * matching no page, null included, just dims every label and leaves the fragment as it is.
     */
    private void showPage(String tag) {
        for (Page page : mPageList) {
            if (page.TAG.equals(tag)) {
                page.BottomTitle.setCompoundDrawablesWithIntrinsicBounds(0, page.FocusIconResId, 0, 0);
                page.BottomTitle.setTextColor(getResources().getColor(R.color.red));

                // The reference check avoids re-committing the same fragment when its tab is
                // tapped again.
                if (mCurPage != page) {
                    onPageChange(page);
                }
            } else {
                page.BottomTitle.setCompoundDrawablesWithIntrinsicBounds(0, page.UnFocusIconResId, 0, 0);
                page.BottomTitle.setTextColor(getResources().getColor(R.color.text_color));
            }
        }
    }

    /**
     * mCurPage is set before the transaction, so later calls for the same page are skipped.
     * replace removes whatever fragment the content frame holds and adds this one; commit
     * schedules the change rather than running it at once.
     */
    private void onPageChange(Page page) {
        mCurPage = page;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, page.pageFragment);
        transaction.commit();
    }

}
