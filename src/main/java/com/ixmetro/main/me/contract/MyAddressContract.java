package com.ixmetro.main.me.contract;

import android.os.Handler;

import com.ixmetro.main.BasePresenter;
import com.ixmetro.main.BaseView;

/**
 * The user's address list. The presenter posts the raw answer to getUIHandler() as 1009.
 */
public interface MyAddressContract {
    interface View extends BaseView<Presenter> {
        Handler getUIHandler();
    }

    interface Presenter extends BasePresenter {
        void getMeAddress(String token);
    }
}
