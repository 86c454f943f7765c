/*
 * Defines how the hot-goods list screen and its presenter work together. The view exposes a
 * Handler that receives results, and the presenter fetches pages and shares the goods list.
 */
package com.ixmetro.main.home.morehotgoods.contract;

import android.os.Handler;

import com.ixmetro.main.BasePresenter;
import com.ixmetro.main.BaseView;
import com.ixmetro.main.home.morehotgoods.model.HotGoodsModel;

import java.util.List;

public interface MoreHotGoodsContract {
    interface View extends BaseView<MoreHotGoodsContract.Presenter>{
        Handler getUIhandler();
    }
    interface Presenter extends BasePresenter{
        void getHotMessage(int byNum,int page);
        List<HotGoodsModel.MsgBean> getHotGoodsList();
    }
}
