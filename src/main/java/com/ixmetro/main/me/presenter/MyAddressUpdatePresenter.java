/*
 * Sends an address-update request: getMeUpdateAddress posts the token and forwards the raw reply
 * to the view's UI handler as message 1009, with a toast as the only reaction to a network
 * failure.
 */
package com.ixmetro.main.me.presenter;

import android.os.Message;

import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.me.contract.MyAddressUpdateContract;
import com.ixmetro.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MyAddressUpdatePresenter implements MyAddressUpdateContract.Presenter{
    private MyAddressUpdateContract.View gcv;

    @Override
    public void start() {

    }

    @Override
    public void getMeUpdateAddress(String token) {

        // The form carries only the token parameter.
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", token);

        OkHttpUtils
                .post()
                .url("https://api.wholesale.example/common/Mall/UpdateUserAddress")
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
                        // The handler receives the reply text unparsed in obj and must decode it
                        // itself.
                        Message msg = Message.obtain();
                        msg.what = 1009;
                        msg.obj = response;
                        gcv.getUIHandler().sendMessage(msg);

                    }
                });

    }

    /**
     * Stores the view for the callbacks and registers this presenter with it through setPresenter.
     */
    public MyAddressUpdatePresenter(MyAddressUpdateContract.View gcv) {
        this.gcv = gcv;
        gcv.setPresenter(this);
    }
}
