package com.ixmetro.main.me.contract;

import android.os.Handler;

import com.ixmetro.main.BasePresenter;
import com.ixmetro.main.BaseView;

/**
 * Loads the user's shipping address info. The raw reply arrives on getUIHandler().
 */
public interface MyAddressInfoContract {
    interface View extends BaseView<Presenter> {
        Handler getUIHandler();
    }

    interface Presenter extends BasePresenter {
        void getMeAddressInfo(String token);//获取收货地址信息
    }
}
