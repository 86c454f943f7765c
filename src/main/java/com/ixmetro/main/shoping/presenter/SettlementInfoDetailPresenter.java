/*
 * Runs three order operations against the server, each posting the stored token and the order id,
 * and reports the results to the view's UI handler as a Message carrying a Bundle. Loading order
 * info sends what 1991 with the full response when status is 1, and 1992 with the server's msg
 * otherwise. Closing always sends 1993 and confirming always sends 1994. Both carry status and
 * msg, so the view must inspect status to tell success from failure. A network error only shows a
 * toast, and a JSON error only prints the stack trace; no message is sent in either case.
 */
package com.ixmetro.main.shoping.presenter;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.shoping.contract.SettlementInfoDetailContract;
import com.ixmetro.utils.SPUtil;
import com.ixmetro.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SettlementInfoDetailPresenter implements SettlementInfoDetailContract.Presenter {
    private SettlementInfoDetailContract.View sidcv;

    public SettlementInfoDetailPresenter(SettlementInfoDetailContract.View view) {
        this.sidcv = view;
        // The view is stored first and then given this presenter, so it can start calling the
        // presenter right away.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void initSettlementInfoDetailData(String orderId) {
        Log.v("SP——settlementInfo", "orderId:" + orderId);
        // The token is fetched from preferences on each request, not cached in the presenter.
        OkHttpUtils.post().url("https://api.shop.example/common/api/GetOrderInfo").addParams("token", SPUtil.get(PfwApplation.getContext(), "token"))
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(PfwApplation.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.v("SP——settlementInfo", id + "|" + response);
                        // The Message comes from the shared pool and is handed off by sendMessage,
                        // so it is not reused after sending.
                        Message msg = Message.obtain();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // If status is missing or not an int, getInt throws and the catch
                            // swallows it without notifying the view.
                            int status = jsonObject.getInt("status");
                            Bundle bundle = new Bundle();
                            if (status == 1) {
                                msg.what = 1991;
                                bundle.putInt("status", status);
                                // On success the raw response is forwarded whole, so the view
                                // parses the order details from the string.
                                bundle.putString("msg", response);
                                msg.obj = bundle;
                                sidcv.getUIHandler().sendMessage(msg);
                            } else {
                                // Failure reads the server's msg text. A missing msg key throws
                                // and nothing is sent.
                                String message = jsonObject.getString("msg");
                                bundle.putInt("status", status);
                                bundle.putString("msg", message);
                                msg.what = 1992;
                                msg.obj = bundle;
                                sidcv.getUIHandler().sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void closeOrder(String orderId) {
        Log.v("SP——closeOrder", "orderId:" + orderId);
        // Same request shape as loading: token plus orderId. Only the endpoint and the result code
        // differ.
        OkHttpUtils.post().url("https://api.shop.example/common/api/CloseOrder").addParams("token", SPUtil.get(PfwApplation.getContext(), "token"))
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(PfwApplation.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.v("SP——settlementInfo", id + "|" + response);
                        Message msg = Message.obtain();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            Bundle bundle = new Bundle();
                            // msg is read whatever the status is. A response without msg therefore
                            // sends nothing, even on success.
                            String message = jsonObject.getString("msg");
                            bundle.putInt("status", status);
                            bundle.putString("msg", message);
                            // 1993 is sent for every parsed close response. The Bundle's status
                            // distinguishes success from failure.
                            msg.what = 1993;
                            msg.obj = bundle;
                            sidcv.getUIHandler().sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void confirmOrder(String orderId) {
        Log.v("SP——confirmOrder", "orderId:" + orderId);
        // The token comes from preferences, read when this method runs.
        OkHttpUtils.post().url("https://api.shop.example/common/api/ConfirmOrder").addParams("token", SPUtil.get(PfwApplation.getContext(), "token"))
                .addParams("orderId", orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(PfwApplation.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.v("SP——confirmOrder", id + "|" + response);
                        Message msg = Message.obtain();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            Bundle bundle = new Bundle();
                            // As with close, msg is required in every response. Without it the
                            // catch runs and the view is not told.
                            String message = jsonObject.getString("msg");
                            bundle.putInt("status", status);
                            bundle.putString("msg", message);
                            // 1994 covers both outcomes of confirm. The view must check the status
                            // in the Bundle.
                            msg.what = 1994;
                            msg.obj = bundle;
                            sidcv.getUIHandler().sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
