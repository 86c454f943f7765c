package com.ixmetro.main.me.contract;

import android.os.Handler;

import com.ixmetro.main.BasePresenter;
import com.ixmetro.main.BaseView;

/**
 * Updates the user's address. The raw reply arrives on getUIHandler().
 */
public interface MyAddressUpdateContract {
    interface View extends BaseView<Presenter> {
        Handler getUIHandler();
    }

    interface Presenter extends BasePresenter {
        void getMeUpdateAddress(String token);//修改收货地址
    }
}
