/*
 * Requests the Me info for a token: getMeInfo posts the token, shows a loading indicator until the
 * call ends, and forwards the raw response text to the view's UI handler as a message.
 */
package com.ixmetro.main.me.presenter;

import android.os.Message;

import com.ixmetro.main.me.contract.MeContract;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MePresenter implements MeContract.Presenter {

    private MeContract.View gcv;

    @Override
    public void start() {

    }

    @Override
    public void getMeInfo(String token) {
        // The indicator is hidden in both callbacks, so it also clears when the request fails.
        gcv.showLoading();
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", token);

        OkHttpUtils
                .post()
                .url("https://api.wholesale.example/common/Mall/GetMeInfo")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        gcv.hideloading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        gcv.hideloading();
                        Message msg = Message.obtain();
                        // Code 1009 tells the view's handler which reply this is; the body stays
                        // unparsed in obj.
                        msg.what = 1009;
                        msg.obj = response;
                        gcv.getUIHandler().sendMessage(msg);

                    }
                });
    }

    /**
     * Registers itself with the view through setPresenter, so the view must be ready to accept it
     * at construction.
     */
    public MePresenter(MeContract.View gcv) {
        this.gcv = gcv;
        gcv.setPresenter(this);
    }
}
