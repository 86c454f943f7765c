/*
 * Connects the views of the product detail screen's layout to fields of the activity and sends
 * clicks on seven of them to the activity's single onClick method. The constructor looks each view
 * up by id through the ButterKnife Finder and casts it to the field's type. It keeps the views
 * that get listeners in private fields. unbind later nulls every target field, detaches those
 * listeners and clears the target, so a second unbind throws. Every lookup is required, so
 * construction must happen after the layout exists.
 */
package com.ixmetro.main.home.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixmetro.R;
import com.ixmetro.ui.baseutils.ScrollViewContainer;
import com.ixmetro.ui.baseutils.indicator.AutoScrollViewPager;
import com.ixmetro.ui.baseutils.indicator.CirclePageIndicator;
import com.ixmetro.utils.WebViewUtils;

/**
 * The type parameter lets the same binding fill the fields of any subclass of
 * ProductDetailActivity, since it only reads and writes fields declared on that class.
 */
public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks this to detect a repeated call.
   */
  protected T target;

  /**
   * This field and the six after it keep each view that gets a click listener, so unbind can still
   * reach them to remove the listener after the target's fields are nulled.
   */
  private View ivBackView;

  private View detailPictureView;

  private View productsDetailCartView;

  private View productsDetailOrderView;

  private View productsDetailCartCotainerView;

  private View ivRightView;

  private View productsDetailEnterShopView;

  /**
   * source is the object searched for views, and finder knows how to search it; both are used only
   * during this constructor and are not stored.
   */
  public ProductDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view, because that view is needed both for the cast and for
    // attaching the listener.
    View view;
    // If the id is missing, ButterKnife throws IllegalStateException with this description in the
    // message, so a layout without this view fails here rather than later with a
    // NullPointerException.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against ImageView and throws IllegalStateException naming the
    // field if the type does not match.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a click while an earlier debounced click is still
    // pending on the main thread, so a quick double tap on any of these views calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same onClick, so the activity must tell the views
        // apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; it is used for views
    // that need no listener and so no separate reference.
    target.productsHead = finder.findRequiredViewAsType(source, R.id.products_head, "field 'productsHead'", RelativeLayout.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", AutoScrollViewPager.class);
    target.viewpagerNull = finder.findRequiredViewAsType(source, R.id.viewpager_null, "field 'viewpagerNull'", AutoScrollViewPager.class);
    target.pageIndicator = finder.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'", CirclePageIndicator.class);
    target.productDetailFrame = finder.findRequiredViewAsType(source, R.id.product_detail_frame, "field 'productDetailFrame'", FrameLayout.class);
    target.productsDetailProductname = finder.findRequiredViewAsType(source, R.id.products_detail_productname, "field 'productsDetailProductname'", TextView.class);
    // Kept as a plain View with no cast, so any element type with this id satisfies the binding.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.productsMinsale = finder.findRequiredViewAsType(source, R.id.products_minsale, "field 'productsMinsale'", TextView.class);
    target.productsMinsalePrice = finder.findRequiredViewAsType(source, R.id.products_minsale_price, "field 'productsMinsalePrice'", TextView.class);
    target.productsMiddlesale = finder.findRequiredViewAsType(source, R.id.products_middlesale, "field 'productsMiddlesale'", TextView.class);
    target.productsMiddlesalePrice = finder.findRequiredViewAsType(source, R.id.products_middlesale_price, "field 'productsMiddlesalePrice'", TextView.class);
    target.productsMaxsale = finder.findRequiredViewAsType(source, R.id.products_maxsale, "field 'productsMaxsale'", TextView.class);
    target.productsMaxsalePrice = finder.findRequiredViewAsType(source, R.id.products_maxsale_price, "field 'productsMaxsalePrice'", TextView.class);
    target.productsDetailExpress = finder.findRequiredViewAsType(source, R.id.products_detail_express, "field 'productsDetailExpress'", TextView.class);
    target.productsDetailSalesVolume = finder.findRequiredViewAsType(source, R.id.products_detail_sales_volume, "field 'productsDetailSalesVolume'", TextView.class);
    target.productsDetailPlace = finder.findRequiredViewAsType(source, R.id.products_detail_place, "field 'productsDetailPlace'", TextView.class);
    target.productsDetailOrderAll = finder.findRequiredViewAsType(source, R.id.products_detail_order_all, "field 'productsDetailOrderAll'", TextView.class);
    target.productsDetailChange = finder.findRequiredViewAsType(source, R.id.products_detail_change, "field 'productsDetailChange'", TextView.class);
    target.productsDetailChangeFormat = finder.findRequiredViewAsType(source, R.id.products_detail_change_format, "field 'productsDetailChangeFormat'", TextView.class);
    target.productsDetailType = finder.findRequiredViewAsType(source, R.id.products_detail_type, "field 'productsDetailType'", RelativeLayout.class);
    target.productsDetailShopurl = finder.findRequiredViewAsType(source, R.id.products_detail_shopurl, "field 'productsDetailShopurl'", ImageView.class);
    target.tvProductsDetailShopname = finder.findRequiredViewAsType(source, R.id.tv_products_detail_shopname, "field 'tvProductsDetailShopname'", TextView.class);
    target.tvProductsDetailYear = finder.findRequiredViewAsType(source, R.id.tv_products_detail_year, "field 'tvProductsDetailYear'", TextView.class);
    target.rlProductsDetailShopname = finder.findRequiredViewAsType(source, R.id.rl_products_detail_shopname, "field 'rlProductsDetailShopname'", RelativeLayout.class);
    target.productsDetailShop = finder.findRequiredViewAsType(source, R.id.products_detail_shop, "field 'productsDetailShop'", LinearLayout.class);
    target.productScrollview = finder.findRequiredViewAsType(source, R.id.product_scrollview, "field 'productScrollview'", ScrollView.class);
    view = finder.findRequiredView(source, R.id.detail_picture, "field 'detailPicture' and method 'onClick'");
    target.detailPicture = finder.castView(view, R.id.detail_picture, "field 'detailPicture'", TextView.class);
    detailPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.studentFragLl = finder.findRequiredViewAsType(source, R.id.student_frag_ll, "field 'studentFragLl'", LinearLayout.class);
    target.detailPictureFramelayout = finder.findRequiredViewAsType(source, R.id.detail_picture_framelayout, "field 'detailPictureFramelayout'", FrameLayout.class);
    target.productScrollview2 = finder.findRequiredViewAsType(source, R.id.product_scrollview_2, "field 'productScrollview2'", RelativeLayout.class);
    target.scrollViewContainer = finder.findRequiredViewAsType(source, R.id.scroll_view_container, "field 'scrollViewContainer'", ScrollViewContainer.class);
    target.productsDetailEasemob = finder.findRequiredViewAsType(source, R.id.products_detail_easemob, "field 'productsDetailEasemob'", ImageView.class);
    view = finder.findRequiredView(source, R.id.products_detail_cart, "field 'productsDetailCart' and method 'onClick'");
    target.productsDetailCart = finder.castView(view, R.id.products_detail_cart, "field 'productsDetailCart'", LinearLayout.class);
    productsDetailCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.products_detail_order, "field 'productsDetailOrder' and method 'onClick'");
    target.productsDetailOrder = finder.castView(view, R.id.products_detail_order, "field 'productsDetailOrder'", RelativeLayout.class);
    productsDetailOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mainLayout = finder.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.productsDetailMycar = finder.findRequiredViewAsType(source, R.id.products_detail_mycar, "field 'productsDetailMycar'", ImageView.class);
    view = finder.findRequiredView(source, R.id.products_detail_cart_cotainer, "field 'productsDetailCartCotainer' and method 'onClick'");
    target.productsDetailCartCotainer = finder.castView(view, R.id.products_detail_cart_cotainer, "field 'productsDetailCartCotainer'", LinearLayout.class);
    productsDetailCartCotainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookup uses id iv_right_backhome, while errors name the field ivRight; renaming either
    // one means updating both this lookup and the messages.
    view = finder.findRequiredView(source, R.id.iv_right_backhome, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right_backhome, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout element with this id must be a WebViewUtils, otherwise the type check fails and
    // the activity cannot be bound.
    target.textImageWebview = finder.findRequiredViewAsType(source, R.id.text_image_webview, "field 'textImageWebview'", WebViewUtils.class);
    view = finder.findRequiredView(source, R.id.products_detail_enter_shop, "field 'productsDetailEnterShop' and method 'onClick'");
    target.productsDetailEnterShop = finder.castView(view, R.id.products_detail_enter_shop, "field 'productsDetailEnterShop'", TextView.class);
    productsDetailEnterShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhanwei = finder.findRequiredViewAsType(source, R.id.tv_zhanwei, "field 'tvZhanwei'", TextView.class);
  }

  /**
   * Must be called at most once per binding, after which none of the activity's bound fields may
   * be used.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // The target reference is cleared at the end of this method, so a null value here means unbind
    // already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views, so the activity no longer
    // holds on to its old view hierarchy after unbinding.
    target.ivBack = null;
    target.productsHead = null;
    target.viewpager = null;
    target.viewpagerNull = null;
    target.pageIndicator = null;
    target.productDetailFrame = null;
    target.productsDetailProductname = null;
    target.divider = null;
    target.productsMinsale = null;
    target.productsMinsalePrice = null;
    target.productsMiddlesale = null;
    target.productsMiddlesalePrice = null;
    target.productsMaxsale = null;
    target.productsMaxsalePrice = null;
    target.productsDetailExpress = null;
    target.productsDetailSalesVolume = null;
    target.productsDetailPlace = null;
    target.productsDetailOrderAll = null;
    target.productsDetailChange = null;
    target.productsDetailChangeFormat = null;
    target.productsDetailType = null;
    target.productsDetailShopurl = null;
    target.tvProductsDetailShopname = null;
    target.tvProductsDetailYear = null;
    target.rlProductsDetailShopname = null;
    target.productsDetailShop = null;
    target.productScrollview = null;
    target.detailPicture = null;
    target.studentFragLl = null;
    target.detailPictureFramelayout = null;
    target.productScrollview2 = null;
    target.scrollViewContainer = null;
    target.productsDetailEasemob = null;
    target.productsDetailCart = null;
    target.productsDetailOrder = null;
    target.mainLayout = null;
    target.productsDetailMycar = null;
    target.productsDetailCartCotainer = null;
    target.ivRight = null;
    target.textImageWebview = null;
    target.productsDetailEnterShop = null;
    target.tvZhanwei = null;

    // Each anonymous listener captures the target, so removing it breaks the reference from the
    // view back to the activity; this uses the private view fields because the target's fields
    // were just set to null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    detailPictureView.setOnClickListener(null);
    detailPictureView = null;
    productsDetailCartView.setOnClickListener(null);
    productsDetailCartView = null;
    productsDetailOrderView.setOnClickListener(null);
    productsDetailOrderView = null;
    productsDetailCartCotainerView.setOnClickListener(null);
    productsDetailCartCotainerView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    productsDetailEnterShopView.setOnClickListener(null);
    productsDetailEnterShopView = null;

    // Cleared last so that every step above still sees the target, and the guard at the top
    // catches any later call.
    this.target = null;
  }
}
