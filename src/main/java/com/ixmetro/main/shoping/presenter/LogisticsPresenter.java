/*
 * Fetches logistics data for an order and relays the outcome to the view's UI handler as a Message
 * whose obj is a Bundle. When status is 1, the whole raw response goes under "msg" with what 1995.
 * Otherwise the server's msg text goes there with 1996. A network error only shows a toast, and a
 * JSON parse error only prints the stack trace, so in those cases the view receives no message.
 */
package com.ixmetro.main.shoping.presenter;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.shoping.contract.LogisticsContract;
import com.ixmetro.utils.SPUtil;
import com.ixmetro.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsPresenter implements LogisticsContract.Presenter {
    private LogisticsContract.View lcv;

    public LogisticsPresenter(LogisticsContract.View view) {
        this.lcv = view;
        // The field is assigned before the view receives this presenter, so the view may call back
        // into it at once.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getLogisticsData(String orderId) {
        Log.v("SP——Logistics", "orderId:" + orderId);
        // The token is read from preferences on each call, so the most recently stored value is
        // sent.
        OkHttpUtils.post().url("https://api.shop.example/common/api/GetExpressDataInfo").addParams("token", SPUtil.get(PfwApplation.getContext(), "token"))
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(PfwApplation.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.v("SP——Logistics", id + "|" + response);
                        Message msg = Message.obtain();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws JSONException if status is missing or not numeric.
                            // Control then goes to the catch and no message is sent.
                            int status = jsonObject.getInt("status");
                            Bundle bundle = new Bundle();
                            if (status == 1) {
                                msg.what = 1995;
                                bundle.putInt("status", status);
                                // On success the entire response string is passed on, so the view
                                // parses it itself.
                                bundle.putString("msg", response);
                                msg.obj = bundle;
                                lcv.getUIHandler().sendMessage(msg);
                            } else {
                                // getString throws if msg is absent, and in that case nothing
                                // reaches the handler.
                                String message = jsonObject.getString("msg");
                                bundle.putInt("status", status);
                                bundle.putString("msg", message);
                                msg.what = 1996;
                                msg.obj = bundle;
                                lcv.getUIHandler().sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
