/*
 * Posts a paged request for hot products and passes the raw response string to the view's Handler
 * as message 1004, so all parsing happens in the view. The constructor registers the presenter
 * with the view and keeps the list it is given. The view must therefore build this object before
 * it calls getHotMessage.
 */
package com.ixmetro.main.home.morehotgoods.presenter;

import android.os.Message;

import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.home.morehotgoods.contract.MoreHotGoodsContract;
import com.ixmetro.main.home.morehotgoods.model.HotGoodsModel;
import com.ixmetro.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MoreHotGoodsPresenter implements MoreHotGoodsContract.Presenter {
    private MoreHotGoodsContract.View mhcview;
    private List<HotGoodsModel.MsgBean> list;
    /**
     * The list is the same instance the view's adapter shows, so getHotGoodsList returns shared
     * state, not a copy.
     */
    public MoreHotGoodsPresenter(MoreHotGoodsContract.View view,List<HotGoodsModel.MsgBean> list){
        this.mhcview = view;
        // Registering here is what fills the view's presenter field, so building this object is
        // enough for the view to reach it.
        view.setPresenter(this);
        this.list = list;

    }
    @Override
    public void start() {

    }

    @Override
    public void getHotMessage(int byNum, int page) {
        // A failure shows only a toast and posts nothing, while a success forwards the unparsed
        // body.
        OkHttpUtils.post()
                .url("https://api.shop.example/common/shop/MoreHotProductList")
                .addParams("byNum",byNum+"")
                .addParams("page",page+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(PfwApplation.getContext(), "网络异常，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // Message.obtain takes a pooled Message. Code 1004 is the case the view's
                        // handler switches on to read this response.
                        Message msg = Message.obtain();
                        msg.what = 1004;
                        msg.obj = response;
                        mhcview.getUIhandler().sendMessage(msg);
                    }
                });
    }

    @Override
    public List<HotGoodsModel.MsgBean> getHotGoodsList() {
        return list;
    }
}
