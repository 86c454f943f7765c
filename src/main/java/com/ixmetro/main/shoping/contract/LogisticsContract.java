/*
 * Pairs a logistics view, which exposes a UI handler for results, with a presenter that loads
 * logistics data for an order id.
 */
package com.ixmetro.main.shoping.contract;

import android.os.Handler;

import com.ixmetro.main.BasePresenter;
import com.ixmetro.main.BaseView;

public interface LogisticsContract {
    interface View extends BaseView<Presenter> {
        Handler getUIHandler();
    }

    interface Presenter extends BasePresenter {
        void getLogisticsData(String orderId);
    }
}
