/*
 * Connects GoodsDetailActivity's fields to views in the layout, routes their clicks to the
 * activity, and undoes both on unbind. The constructor looks up each id through the Finder and
 * casts it to the field's type. For clickable views it also keeps the View in a private field and
 * attaches a debouncing listener that forwards to target.onClick. unbind must follow the
 * constructor exactly once: it nulls the activity fields, detaches each saved listener, then drops
 * target so that a second call throws.
 */
package com.ixmetro.main.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixmetro.R;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeat call.
   */
  protected T target;

  /**
   * Each private View field like this keeps a clickable view, so unbind can remove its listener
   * after the matching activity field has been nulled.
   */
  private View goodsDefaultTvView;

  private View goodsXiaoliangTvView;

  private View goodsPrieceTvView;

  private View goodsChoiceTvView;

  private View goodsDetailBackleftView;

  private View goodsDetailBackhomeView;

  private View searchProductShopView;

  private View rightMenuView;

  private View goodsFenleiTvView;

  private View imageViewView;

  private View youhuiquanContainerView;

  /**
   * findRequiredView throws an exception naming the description string if the id is absent from
   * source, and castView throws likewise if the view is not of the requested class. So a layout
   * missing any of these ids, or holding the wrong view type, cannot be bound.
   */
  public GoodsDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every lookup that also needs a listener.
    View view;
    view = finder.findRequiredView(source, R.id.goods_default_tv, "field 'goodsDefaultTv' and method 'onClick'");
    target.goodsDefaultTv = finder.castView(view, R.id.goods_default_tv, "field 'goodsDefaultTv'", TextView.class);
    goodsDefaultTvView = view;
    // doClick receives the clicked view, so a single onClick(View) in the activity can switch on
    // its id. Debouncing drops a click that arrives before the previous click's re-enable has run
    // on the main thread, and that state is shared by every such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining clickable ids follow the same pattern; all of them except
    // goods_detail_backleft forward the clicked view.
    view = finder.findRequiredView(source, R.id.goods_xiaoliang_tv, "field 'goodsXiaoliangTv' and method 'onClick'");
    target.goodsXiaoliangTv = finder.castView(view, R.id.goods_xiaoliang_tv, "field 'goodsXiaoliangTv'", TextView.class);
    goodsXiaoliangTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_priece_tv, "field 'goodsPrieceTv' and method 'onClick'");
    target.goodsPrieceTv = finder.castView(view, R.id.goods_priece_tv, "field 'goodsPrieceTv'", TextView.class);
    goodsPrieceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_choice_tv, "field 'goodsChoiceTv' and method 'onClick'");
    target.goodsChoiceTv = finder.castView(view, R.id.goods_choice_tv, "field 'goodsChoiceTv'", TextView.class);
    goodsChoiceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and need no saved reference.
    target.bottomBar = finder.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
    target.goodsFrameContent = finder.findRequiredViewAsType(source, R.id.goods_frame_content, "field 'goodsFrameContent'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.goods_detail_backleft, "field 'goodsDetailBackleft' and method 'onClick'");
    target.goodsDetailBackleft = finder.castView(view, R.id.goods_detail_backleft, "field 'goodsDetailBackleft'", ImageView.class);
    goodsDetailBackleftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the others, this listener calls the no-argument onClick(), so the back-left view
        // is not passed on.
        target.onClick();
      }
    });
    target.goodsChoiceImage = finder.findRequiredViewAsType(source, R.id.goods_choice_image, "field 'goodsChoiceImage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.goods_detail_backhome, "field 'goodsDetailBackhome' and method 'onClick'");
    target.goodsDetailBackhome = finder.castView(view, R.id.goods_detail_backhome, "field 'goodsDetailBackhome'", ImageView.class);
    goodsDetailBackhomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsDetailSearch = finder.findRequiredViewAsType(source, R.id.goods_detail_search, "field 'goodsDetailSearch'", EditText.class);
    view = finder.findRequiredView(source, R.id.search_product_shop, "field 'searchProductShop' and method 'onClick'");
    target.searchProductShop = finder.castView(view, R.id.search_product_shop, "field 'searchProductShop'", TextView.class);
    searchProductShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchDown = finder.findRequiredViewAsType(source, R.id.search_down, "field 'searchDown'", ImageView.class);
    target.searchProductLl = finder.findRequiredViewAsType(source, R.id.search_product_ll, "field 'searchProductLl'", LinearLayout.class);
    target.searchContent = finder.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    target.actionBar = finder.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.right_menu, "field 'rightMenu' and method 'onClick'");
    target.rightMenu = finder.castView(view, R.id.right_menu, "field 'rightMenu'", TextView.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchOneType = finder.findRequiredViewAsType(source, R.id.search_one_type, "field 'searchOneType'", RelativeLayout.class);
    // No cast here: the field takes the plain View.
    target.idView = finder.findRequiredView(source, R.id.id_view, "field 'idView'");
    target.searchTwoType = finder.findRequiredViewAsType(source, R.id.search_two_type, "field 'searchTwoType'", LinearLayout.class);
    target.shopTitle = finder.findRequiredViewAsType(source, R.id.shop_title, "field 'shopTitle'", RelativeLayout.class);
    target.ShopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'ShopName'", TextView.class);
    view = finder.findRequiredView(source, R.id.goods_fenlei_tv, "field 'goodsFenleiTv' and method 'onClick'");
    target.goodsFenleiTv = finder.castView(view, R.id.goods_fenlei_tv, "field 'goodsFenleiTv'", TextView.class);
    goodsFenleiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView2 = finder.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", ImageView.class);
    target.shopLogo = finder.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", ImageView.class);
    target.imageViewYouhuiquan = finder.findRequiredViewAsType(source, R.id.imageView_youhuiquan, "field 'imageViewYouhuiquan'", ImageView.class);
    view = finder.findRequiredView(source, R.id.youhuiquan_container, "field 'youhuiquanContainer' and method 'onClick'");
    target.youhuiquanContainer = finder.castView(view, R.id.youhuiquan_container, "field 'youhuiquanContainer'", LinearLayout.class);
    youhuiquanContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, before touching the detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields means the activity no longer references its views after unbind.
    target.goodsDefaultTv = null;
    target.goodsXiaoliangTv = null;
    target.goodsPrieceTv = null;
    target.goodsChoiceTv = null;
    target.bottomBar = null;
    target.goodsFrameContent = null;
    target.goodsDetailBackleft = null;
    target.goodsChoiceImage = null;
    target.goodsDetailBackhome = null;
    target.goodsDetailSearch = null;
    target.searchProductShop = null;
    target.searchDown = null;
    target.searchProductLl = null;
    target.searchContent = null;
    target.actionBar = null;
    target.rightMenu = null;
    target.searchOneType = null;
    target.idView = null;
    target.searchTwoType = null;
    target.shopTitle = null;
    target.ShopName = null;
    target.goodsFenleiTv = null;
    target.imageView = null;
    target.textView2 = null;
    target.shopLogo = null;
    target.imageViewYouhuiquan = null;
    target.youhuiquanContainer = null;

    // Listeners are removed through the saved references because the activity fields above are
    // already null; each saved field is then cleared as well.
    goodsDefaultTvView.setOnClickListener(null);
    goodsDefaultTvView = null;
    goodsXiaoliangTvView.setOnClickListener(null);
    goodsXiaoliangTvView = null;
    goodsPrieceTvView.setOnClickListener(null);
    goodsPrieceTvView = null;
    goodsChoiceTvView.setOnClickListener(null);
    goodsChoiceTvView = null;
    goodsDetailBackleftView.setOnClickListener(null);
    goodsDetailBackleftView = null;
    goodsDetailBackhomeView.setOnClickListener(null);
    goodsDetailBackhomeView = null;
    searchProductShopView.setOnClickListener(null);
    searchProductShopView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    goodsFenleiTvView.setOnClickListener(null);
    goodsFenleiTvView = null;
    imageViewView.setOnClickListener(null);
    imageViewView = null;
    youhuiquanContainerView.setOnClickListener(null);
    youhuiquanContainerView = null;

    // Cleared last, so any later unbind call hits the check above and throws.
    this.target = null;
  }
}
