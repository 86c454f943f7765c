/*
 * The view exposes a UI handler for results. The presenter loads, closes or confirms an order,
 * each identified by its order id.
 */
package com.ixmetro.main.shoping.contract;

import android.os.Handler;

import com.ixmetro.main.BasePresenter;
import com.ixmetro.main.BaseView;

public interface SettlementInfoDetailContract {
    interface View extends BaseView<Presenter> {
        Handler getUIHandler();
    }

    interface Presenter extends BasePresenter {
        void initSettlementInfoDetailData(String orderId);
        void closeOrder(String orderId);
        void confirmOrder(String orderId);
    }
}
