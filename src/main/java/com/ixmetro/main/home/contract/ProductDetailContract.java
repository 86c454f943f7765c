/*
 * Declares a product-detail view–presenter pair; the view repeats the home contract's loading and
 * Handler calls, and each presenter method returns void and covers detail, favourite toggling, SKU
 * lookup, header info, login checking or cart joining.
 */
package com.ixmetro.main.home.contract;

import android.os.Handler;

import com.ixmetro.main.BasePresenter;
import com.ixmetro.main.BaseView;
import com.ixmetro.main.home.model.ProductDetailModel;
import com.ixmetro.utils.JoinCarPubWindow;

public interface ProductDetailContract {

        interface View extends BaseView<ProductDetailContract.Presenter> {

            void showLoading();

            void hideloading();

            Handler getUIHandler();
        }

        interface Presenter extends BasePresenter {


            void getProductDetail(int productId, String token);//商品详情

            void getCollectGoods(int productId, String token, int type);//收藏或取消收藏

            /**
             * The color, size and version strings share their names with
             * ProductSKUDetailModel.MsgBean's ProductColor, ProductSize and ProductVersion fields.
             */
            void getProductSKUDetail(int productId, String color, String size, String version);//sku详情页

            void getTextImageInfo(String productId);//获取产品详情头部信息

            void getIsUserLogin(String token);//判断用户是否登录

            /**
             * Takes an already loaded ProductDetailModel and a JoinCarPubWindow, so it works on
             * data the caller holds rather than on a product id.
             */
            void getJoinCarData(ProductDetailModel mModel, JoinCarPubWindow mWindow);
    }
}
