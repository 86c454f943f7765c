/*
 * Declares a view–presenter pair: the view offers loading show/hide calls and a Handler for its UI
 * thread, and the presenter offers four request methods that return nothing, so results must reach
 * the view some other way.
 */
package com.ixmetro.main.home.contract;

import android.os.Handler;

import com.ixmetro.main.BasePresenter;
import com.ixmetro.main.BaseView;

public interface HomeContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideloading();
       Handler getUIHandler();

    }

    interface Presenter extends BasePresenter {

        void getIndex();//获取首页数据

        void getAppVersion();//获取版本信息

        void getRecieveCoupon(String token, int Id);//领取优惠卷

        void getGroupList(String shopId, int pageIndex);//获取拼团信息

    }
}
