/*
 * Shows a product and its purchase actions, driven by answers that arrive on the UI handler by
 * message code. onCreate reads the product id and registers the presenter, then initData requests
 * the detail and the description. The detail answer fills the page through refreshProductData.
 * Cart and order taps first ask whether the user is logged in, and a positive answer opens the
 * choice window. Picks in that window fetch the SKU, and its confirm button asks the presenter to
 * add to cart. A -2 status on add or collect opens login. isOrder, set before the login check,
 * decides whether a successful add opens the Cart tab.
 */
package com.ixmetro.main.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmetro.R;
import com.ixmetro.login.view.LonginActivity;
import com.ixmetro.main.MainActivity;
import com.ixmetro.main.goods.GoodsDetailActivity;
import com.ixmetro.main.home.contract.ProductDetailContract;
import com.ixmetro.main.home.model.AddToCarModel;
import com.ixmetro.main.home.model.ProductDetailModel;
import com.ixmetro.main.home.model.ProductSKUDetailModel;
import com.ixmetro.main.home.model.TextImageModel;
import com.ixmetro.main.home.presenter.ProductPresenter;
import com.ixmetro.tools.ToolsHelper;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.ui.baseutils.ScrollViewContainer;
import com.ixmetro.ui.baseutils.indicator.AutoScrollViewPager;
import com.ixmetro.ui.baseutils.indicator.CirclePageIndicator;
import com.ixmetro.utils.JoinCarPubWindow;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.SPUtil;
import com.ixmetro.utils.ToastUtil;
import com.ixmetro.utils.WebViewUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One product: images, price tiers, sales, region and shop (1007), its description (1022), add to
 * cart or buy through JoinCarPubWindow after the login check (1015, then 1012), the SKU of the
 * picked choices (1021) and the collect toggle (1013). The product id comes as the int extra
 * "productId".
 */
public class ProductDetailActivity extends BaseActivity implements ProductDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.products_head)
    RelativeLayout productsHead;
    @BindView(R.id.viewpager)
    AutoScrollViewPager viewpager;
    @BindView(R.id.viewpager_null)
    AutoScrollViewPager viewpagerNull;
    @BindView(R.id.pageIndicator)
    CirclePageIndicator pageIndicator;
    @BindView(R.id.product_detail_frame)
    FrameLayout productDetailFrame;
    @BindView(R.id.products_detail_productname)
    TextView productsDetailProductname;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.products_minsale)
    TextView productsMinsale;
    @BindView(R.id.products_minsale_price)
    TextView productsMinsalePrice;
    @BindView(R.id.products_middlesale)
    TextView productsMiddlesale;
    @BindView(R.id.products_middlesale_price)
    TextView productsMiddlesalePrice;
    @BindView(R.id.products_maxsale)
    TextView productsMaxsale;
    @BindView(R.id.products_maxsale_price)
    TextView productsMaxsalePrice;
    @BindView(R.id.products_detail_express)
    TextView productsDetailExpress;
    @BindView(R.id.products_detail_sales_volume)
    TextView productsDetailSalesVolume;
    @BindView(R.id.products_detail_place)
    TextView productsDetailPlace;
    @BindView(R.id.products_detail_order_all)
    TextView productsDetailOrderAll;
    @BindView(R.id.products_detail_change)
    TextView productsDetailChange;
    @BindView(R.id.products_detail_change_format)
    TextView productsDetailChangeFormat;
    @BindView(R.id.products_detail_type)
    RelativeLayout productsDetailType;
    @BindView(R.id.products_detail_shopurl)
    ImageView productsDetailShopurl;
    @BindView(R.id.tv_products_detail_shopname)
    TextView tvProductsDetailShopname;
    @BindView(R.id.tv_products_detail_year)
    TextView tvProductsDetailYear;
    @BindView(R.id.rl_products_detail_shopname)
    RelativeLayout rlProductsDetailShopname;
    @BindView(R.id.products_detail_shop)
    LinearLayout productsDetailShop;
    @BindView(R.id.product_scrollview)
    ScrollView productScrollview;
    @BindView(R.id.detail_picture)
    TextView detailPicture;
    @BindView(R.id.student_frag_ll)
    LinearLayout studentFragLl;
    @BindView(R.id.detail_picture_framelayout)
    FrameLayout detailPictureFramelayout;
    @BindView(R.id.product_scrollview_2)
    RelativeLayout productScrollview2;
    @BindView(R.id.scroll_view_container)
    ScrollViewContainer scrollViewContainer;
    @BindView(R.id.products_detail_easemob)
    ImageView productsDetailEasemob;
    @BindView(R.id.products_detail_cart)
    LinearLayout productsDetailCart;
    @BindView(R.id.products_detail_order)
    RelativeLayout productsDetailOrder;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.products_detail_mycar)
    ImageView productsDetailMycar;
    @BindView(R.id.products_detail_cart_cotainer)
    LinearLayout productsDetailCartCotainer;
    @BindView(R.id.iv_right_backhome)
    ImageView ivRight;
    @BindView(R.id.text_image_webview)
    WebViewUtils textImageWebview;
    @BindView(R.id.products_detail_enter_shop)
    TextView productsDetailEnterShop;
    @BindView(R.id.tv_zhanwei)
    TextView tvZhanwei;
    /**
     * The collect toggle has no binding; it is looked up in initView.
     */
    TextView productsDetailCollect;

    private ProductDetailContract.Presenter presenter;
    /**
     * The last parsed detail answer. The choice window and the shop button both need it and its
     * msg, so they stay inert until 1007 arrives.
     */
    private ProductDetailModel productDetailModel;
    /**
     * Created on the first successful login check and reused after that; null before then.
     */
    private JoinCarPubWindow joinCarPubWindow;
    /**
     * 0 when the intent has no productId extra.
     */
    private int productId;
    /**
     * Mirrors the server's favorite flag: it is set from each detail answer and flipped only when
     * a toggle succeeds.
     */
    private boolean isCollect = false;
    // Set by the order button: after a successful add the Cart tab opens.
    private boolean isOrder = false;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            try {
                switch (msg.what) {
                    case 1007://商品详情
                        // Stored before the status check, so a failed answer still replaces the
                        // kept model.
                        productDetailModel = JsonUtils.Parse(result, ProductDetailModel.class);
                        if (productDetailModel.getStatus() == 1 && productDetailModel.getMsg() != null) {
                            refreshProductData(productDetailModel.getMsg());
                        }
                        break;
                    case 1015://是否登录
                        // Status 1 means logged in, and any other status sends the user to login.
                        if (new JSONObject(result).getInt("status") == 1) {
                            showJoinCarWindow();
                        } else {
                            toLogin();
                        }
                        break;
                    case 1021://sku详情
                        JSONObject sku = new JSONObject(result);
                        // If no window exists yet, or the status is a failure, the answer's msg is
                        // toasted instead.
                        if (sku.getInt("status") == 1 && joinCarPubWindow != null) {
                            joinCarPubWindow.setSkuData(JsonUtils.Parse(result, ProductSKUDetailModel.class).getMsg());
                        } else {
                            ToastUtil.showShortToast(ProductDetailActivity.this, sku.optString("msg"));
                        }
                        break;
                    case 1012://加入购物车
                        AddToCarModel addToCarModel = JsonUtils.Parse(result, AddToCarModel.class);
                        // The server text is toasted for every status, before the branches run.
                        ToastUtil.showShortToast(ProductDetailActivity.this, addToCarModel.getMsg());
                        if (addToCarModel.getStatus() == -2) {
                            toLogin();
                        } else if (addToCarModel.getStatus() == 1) {
                            // Only a successful add closes the window; status 0 leaves it open
                            // with the user's choices intact.
                            joinCarPubWindow.dismiss();
                            if (isOrder) {
                                toShopCar();
                            }
                        }
                        break;
                    case 1013://收藏或取消收藏
                        JSONObject collect = new JSONObject(result);
                        ToastUtil.showShortToast(ProductDetailActivity.this, collect.optString("msg"));
                        // Worked case: with isCollect false, a tap sends type 1; status 1 then
                        // flips isCollect to true and the toggle reads 已收藏.
                        if (collect.getInt("status") == 1) {
                            isCollect = !isCollect;
                            showCollect();
                        } else if (collect.getInt("status") == -2) {
                            toLogin();
                        }
                        break;
                    case 1022://图文详情
                        TextImageModel textImageModel = JsonUtils.Parse(result, TextImageModel.class);
                        if (textImageModel.getMsg() != null) {
                            // The HTML string is rendered directly rather than fetched from a URL.
                            textImageWebview.loadDataWithBaseURL("", textImageModel.getMsg().getMobileDescription(),
                                    "text/html", "utf-8", null);
                        }
                        break;
                }
            } catch (Exception e) {
                // A reply that fails to parse leaves the screen as it was.
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        productId = getIntent().getIntExtra("productId", 0);
        // initData calls the presenter right away, and only setPresenter assigns it, so
        // registration has to come before initData.
        new ProductPresenter(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        productsDetailCollect = (TextView) findViewById(R.id.products_detail_collect);
        productsDetailCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // type 1 collects, 0 cancels the collection.
                presenter.getCollectGoods(productId, SPUtil.get(ProductDetailActivity.this, "token"), isCollect ? 0 : 1);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The stored token goes with the request, and the answer's favorite flag later sets the
        // collect toggle.
        presenter.getProductDetail(productId, SPUtil.get(this, "token"));
        // The id goes as text here, but as an int in the request above.
        presenter.getTextImageInfo(productId + "");
    }

    private void refreshProductData(ProductDetailModel.MsgBean bean) {
        productsDetailProductname.setText(bean.getProductName());
        List<ProductDetailModel.MsgBean.ProductPriceBean> prices = bean.getProductPrice();
        // Index i pairs the i-th tier with its quantity label and its price label.
        TextView[] numbers = {productsMinsale, productsMiddlesale, productsMaxsale};
        TextView[] moneys = {productsMinsalePrice, productsMiddlesalePrice, productsMaxsalePrice};
        // One column per price tier, at most three; the unused columns are hidden.
        for (int i = 0; i < 3; i++) {
            // Two tiers show the first two columns and hide the third, and a null tier list hides
            // all three.
            if (prices != null && i < prices.size()) {
                // A tier from 1 to 9 reads "1-9件".
                numbers[i].setText(prices.get(i).getInitial() + "-" + prices.get(i).getEndNumber() + "件");
                moneys[i].setText("￥" + prices.get(i).getMoney());
                numbers[i].setVisibility(View.VISIBLE);
                moneys[i].setVisibility(View.VISIBLE);
            } else {
                numbers[i].setVisibility(View.GONE);
                moneys[i].setVisibility(View.GONE);
            }
        }
        productsDetailSalesVolume.setText("销量 " + bean.getSaleCounts());
        productsDetailPlace.setText(bean.getProductRegion());
        // A null or empty choice hides the whole type row.
        if (TextUtils.isEmpty(bean.getProductChoice())) {
            productsDetailType.setVisibility(View.GONE);
        } else {
            productsDetailChangeFormat.setText(bean.getProductChoice());
        }
        tvProductsDetailShopname.setText(bean.getShopName());
        // A ShopYear of 3 reads "3年店".
        tvProductsDetailYear.setText(bean.getShopYear() + "年店");
        ImageLoader.getInstance().displayImage("http://www.shop.example" + bean.getShopLogo(), productsDetailShopurl,
                ToolsHelper.buldDefDisplayImageOptions());
        // Each detail answer resets the toggle to the server's state.
        isCollect = bean.isIfFavoriteProduct();
        showCollect();
        List<String> images = new ArrayList<>();
        if (bean.getProductImg() != null) {
            for (ProductDetailModel.MsgBean.ProductImgBean img : bean.getProductImg()) {
                // Image paths are relative, so each one gets the shop host as a prefix.
                images.add("http://www.shop.example" + img.getProductImg());
            }
        }
        // With no images, the placeholder pager is shown instead of the real one.
        if (images.isEmpty()) {
            viewpager.setVisibility(View.GONE);
            viewpagerNull.setVisibility(View.VISIBLE);
        } else {
            viewpager.setAdapter(new ImagePagerAdapter(images));
            pageIndicator.setViewPager(viewpager);
            // Auto-scrolling starts here and is stopped in onDestroy.
            viewpager.startAutoScroll();
        }
    }

    private void showCollect() {
        productsDetailCollect.setText(isCollect ? "已收藏" : "收藏");
        // Red marks a collected product, and text_color marks one that is not collected.
        productsDetailCollect.setTextColor(getResources().getColor(isCollect ? R.color.red : R.color.text_color));
    }

    private void showJoinCarWindow() {
        // Before the detail answer arrives there is nothing to offer, so a login answer does
        // nothing.
        if (productDetailModel == null || productDetailModel.getMsg() == null) {
            return;
        }
        // Built once: the window keeps the offered choices, which a pick overwrites in the model.
        if (joinCarPubWindow == null) {
            joinCarPubWindow = new JoinCarPubWindow(this, productDetailModel, new JoinCarPubWindow.OnChoiceListener() {
                @Override
                public void onChoice(String color, String size, String version) {
                    // Every change of choice asks for the matching SKU, and its answer, 1021, goes
                    // to the window's setSkuData.
                    presenter.getProductSKUDetail(productId, color, size, version);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.getJoinCarData(productDetailModel, joinCarPubWindow);
                }
            });
        }
        // Shown on every positive login check, anchored to the root layout.
        joinCarPubWindow.show(mainLayout);
    }

    private void toShopCar() {
        startActivity(new Intent(this, MainActivity.class).putExtra("type", "shopCar"));
    }

    private void toLogin() {
        Intent intent = new Intent(this, LonginActivity.class);
        // Marks this screen as the caller in the login intent.
        intent.putExtra("type", "ProductDetailActivity");
        startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.detail_picture, R.id.products_detail_cart, R.id.products_detail_order,
            R.id.products_detail_cart_cotainer, R.id.iv_right_backhome, R.id.products_detail_enter_shop})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.detail_picture:
                TextImageFragment fragment = new TextImageFragment();
                Bundle bundle = new Bundle();
                // The description fragment takes the id as a String argument.
                bundle.putString("productId", productId + "");
                fragment.setArguments(bundle);
                // replace swaps out any fragment that an earlier tap put in the frame.
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_picture_framelayout, fragment).commit();
                break;
            case R.id.products_detail_cart:
            case R.id.products_detail_order:
                // Set before the login check so the 1012 handler knows which button started the
                // flow; the cart button resets it to false.
                isOrder = view.getId() == R.id.products_detail_order;
                // Both buttons start with the same login check, and the window opens only if the
                // user is logged in.
                presenter.getIsUserLogin(SPUtil.get(this, "token"));
                break;
            case R.id.products_detail_cart_cotainer:
                toShopCar();
                break;
            case R.id.iv_right_backhome:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra(MainActivity.EXT_KEY_SHOW_PAGE, MainActivity.TAG_HOME);
                // CLEAR_TOP closes the activities above an existing MainActivity in the task, this
                // screen among them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.products_detail_enter_shop:
                // Does nothing until a detail answer with a msg has arrived.
                if (productDetailModel != null && productDetailModel.getMsg() != null) {
                    intent = new Intent(this, GoodsDetailActivity.class);
                    intent.putExtra("shopId", productDetailModel.getMsg().getShopId());
                    intent.putExtra("shopName", productDetailModel.getMsg().getShopName());
                    intent.putExtra("shopLogo", productDetailModel.getMsg().getShopLogo());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the auto-scroll that refreshProductData starts.
        viewpager.stopAutoScroll();
        // The window is closed so that it does not outlive the activity.
        if (joinCarPubWindow != null) joinCarPubWindow.dismiss();
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void setPresenter(ProductDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void hideloading() {
        hideLoading();
    }

    @Override
    public Handler getUIHandler() {
        return handler;
    }

    /**
     * The product images, one ImageView a page.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        /**
         * Full image URLs, one per page.
         */
        private final List<String> urls;

        ImagePagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so the check here is
            // identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ProductDetailActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(urls.get(position), imageView, ToolsHelper.buldDefDisplayImageOptions());
            container.addView(imageView);
            // The returned view is the same object that destroyItem later removes.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
