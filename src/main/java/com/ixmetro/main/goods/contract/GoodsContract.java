/*
 * Declares the view and presenter roles shared by the goods screens. Each presenter request
 * answers later with a message on the view's Handler, and the what code of that message is the
 * number written beside the method. Views switch on those codes to route the answers.
 */
package com.ixmetro.main.goods.contract;

import android.os.Handler;

import com.ixmetro.main.BasePresenter;
import com.ixmetro.main.BaseView;

/**
 * Pairs the goods screens and their presenter. The presenter posts raw JSON to getUIHandler().
 */
public interface GoodsContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideloading();

        /**
         * Answers are read on this Handler; both views shown here create it as a field, so it
         * belongs to the thread that built the view.
         */
        Handler getUIHandler();
    }

    interface Presenter extends BasePresenter {

        /**
         * This request, getSearchGoods and getShopProduct all answer as 1008, so a view cannot
         * tell from what alone which of them replied.
         */
        void getSeachGoodsTypeOne(int searchType, String factoryId, String brandId, String productCategoryId, int sortType, String typeId, String valueId, String buyNum, String Key, int page);//筛选搜索商品 1008

        void getSearchGoods(int seachType, int factoryId, int sortType, int page);//商品列表 1008

        void getGoodsChoiceCompany(int seachType, int factoryId, String key);//厂家筛选 1017

        void getGoodChoiceType(int seachType, int factoryId, String key);//品牌筛选 1018

        void getGoodArrType(int seachType, int factoryId, String key);//属性筛选 1020

        void getGoodChoiceCatgory(int factoryId);//分类筛选 1019

        void getGoodsInfo(int searchType, int factoryId, String brandId, String productCategoryId, int sortType, String typeId, String valueId, String buyNum);//已选筛选名称 1016

        void getSearchGoodsContent(int searchType, String key);//关键字搜索 1005

        void getTextImageInfo(String productId);//图文详情 1022

        void getShopProduct(String shopId, String type, String key, String firstCategoryId, String secondCategoryId, String sort, int page);//店铺商品 1008
    }
}
