package com.ixmetro.main.me.contract;

import android.os.Handler;

import com.ixmetro.main.BasePresenter;
import com.ixmetro.main.BaseView;

/**
 * Pairs the Mine tab and its presenter. The presenter posts the raw user info to getUIHandler().
 */
public interface MeContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideloading();

        Handler getUIHandler();
    }

    interface Presenter extends BasePresenter {
        void getMeInfo(String token);//获取个人信息
    }
}
