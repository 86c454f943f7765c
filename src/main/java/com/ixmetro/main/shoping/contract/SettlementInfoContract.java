/*
 * The view exposes a UI handler. The presenter parses a settlement response into a model, builds
 * the shipping address from an intent, and submits the order with cart ids, an address id and a
 * coupon id.
 */
package com.ixmetro.main.shoping.contract;

import android.content.Intent;
import android.os.Handler;

import com.ixmetro.main.BasePresenter;
import com.ixmetro.main.BaseView;
import com.ixmetro.main.shoping.model.SettlementInfoModel;

public interface SettlementInfoContract {
    interface View extends BaseView<SettlementInfoContract.Presenter> {
        Handler getUIHandler();
    }

    interface Presenter extends BasePresenter {
        SettlementInfoModel initSettlementInfoData(String response);

        SettlementInfoModel.SettlementInfoMsgBean.OrderShippingAddressBean getAddress(Intent intent);

        void commitSettlementInfo(String cartIds, int addressId, int couponIds);
    }
}
