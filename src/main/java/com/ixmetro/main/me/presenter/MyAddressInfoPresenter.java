/*
 * Requests the user's shipping-address info: getMeAddressInfo posts the token and passes the raw
 * reply to the view's UI handler as message 1009, while a network failure only shows a toast. No
 * loading indicator is shown for this request.
 */
package com.ixmetro.main.me.presenter;

import android.os.Message;

import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.me.contract.MyAddressInfoContract;
import com.ixmetro.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MyAddressInfoPresenter implements MyAddressInfoContract.Presenter {

    private MyAddressInfoContract.View gcv;

    @Override
    public void start() {

    }

    @Override
    public void getMeAddressInfo(String token) {

        // The token is the only form parameter sent.
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", token);

        OkHttpUtils
                .post()
                .url("https://api.wholesale.example/common/Mall/GetShippingAddressInfo")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    // A failure is told to the user with a toast.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(PfwApplation.getAppApplation(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Message.obtain takes a message from Android's pool; the body string
                        // travels unparsed in obj for the handler to decode.
                        Message msg = Message.obtain();
                        msg.what = 1009;
                        msg.obj = response;
                        gcv.getUIHandler().sendMessage(msg);

                    }
                });
    }

    /**
     * The constructor hands this presenter to the view, so creating one is enough to wire the
     * pair.
     */
    public MyAddressInfoPresenter(MyAddressInfoContract.View gcv) {
        this.gcv = gcv;
        gcv.setPresenter(this);
    }
}
