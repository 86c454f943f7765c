/*
 * Sends the home screen's network requests: index data, a shop's coupon list, claiming a coupon
 * and the Android version check. Each successful body goes unparsed to the view's Handler under
 * its own message code: 1014, 1023, 1024 or 1031. Only getIndex shows and hides the loading
 * indicator; the other requests show none. The view must provide getUIHandler, and the presenter
 * registers itself through setPresenter when it is built.
 */
package com.ixmetro.main.home.presenter;

import android.os.Message;

import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.home.contract.HomeContract;
import com.ixmetro.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomePresenter implements HomeContract.Presenter {
    private HomeContract.View hcv;

    public HomePresenter(HomeContract.View view){
        this.hcv = view;
        // Registration happens in the constructor, so building this object is enough to give the
        // view its presenter.
        hcv.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void getIndex() {
        // The loading indicator shown here is hidden in onError and onResponse.
        hcv.showLoading();
        OkHttpUtils.post()
                .url("https://api.shop.example/common/shop/Index")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hcv.hideloading();
                        ToastUtil.showShortToast(PfwApplation.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hcv.hideloading();
                        // Each request here uses its own code, so the view's handler can tell
                        // which body it has received.
                        Message msg = Message.obtain();
                        msg.what = 1014;
                        msg.obj = response;
                        hcv.getUIHandler().sendMessage(msg);
                    }
                });
    }
    /**
     * 优惠券列表
     *
     * @param shopId 店铺Id
     */
    @Override
    public void getGroupList(String shopId, int page) {
        // Both values go as form fields, and page is turned into decimal text, so 3 becomes "3".
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("shopId", shopId);
        parmas.put("page", page + "");
        OkHttpUtils.post()
                .url("https://api.shop.example/common/shop/GetCouponList")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed coupon listing or coupon claim shows only the shared network
                        // toast and posts no message.
                        ToastUtil.showShortToast(PfwApplation.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message msg = Message.obtain();
                        msg.obj = response;
                        msg.what = 1023;
                        hcv.getUIHandler().sendMessage(msg);
                    }
                });

    }

    /**
     * 领取优惠券
     *
     * @param token    登录用户的唯一标识
     * @param couponId 优惠券编码
     */
    @Override
    public void getRecieveCoupon(String token, int couponId) {
        // couponId is sent as text. The claim result, whether success or refusal, reaches the view
        // as message 1024 for the view to interpret.
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("token", token);
        parmas.put("couponId", couponId + "");
        OkHttpUtils.post()
                .url("https://api.shop.example/common/shop/UserReceiveCoupon")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(PfwApplation.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message msg = Message.obtain();
                        msg.obj = response;
                        msg.what = 1024;
                        hcv.getUIHandler().sendMessage(msg);
                    }
                });

    }
    /**获取版本号
     */
    @Override
    public void getAppVersion() {
        // The request has no parameters, and a failure is dropped without a toast or a message, so
        // the view learns of this check only when a response arrives.
        OkHttpUtils.post()
                .url("https://api.shop.example/common/shop/GetAppAndroidVersionInfo")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message msg = Message.obtain();
                        msg.obj = response;
                        msg.what = 1031;
                        hcv.getUIHandler().sendMessage(msg);
                    }
                });
    }
}
