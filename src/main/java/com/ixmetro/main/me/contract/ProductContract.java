package com.ixmetro.main.me.contract;

import android.os.Handler;

import com.ixmetro.main.BasePresenter;
import com.ixmetro.main.BaseView;

/**
 * Favourites: list, removal and batch add to cart. Replies arrive on getUIHandler() as 1009, 100
 * and 102.
 */
public interface ProductContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoadings();

        Handler getUIHandler();
    }

    interface Presenter extends BasePresenter {
        void getCollectProduct(String token, String pageNum);//获取收藏商品

        void getCollectDelete(String token, String collectionIds);//取消收藏

        void submitProductCart(String productIds, String token);//批量加入购物车
    }
}
