/*
 * Supports the settlement screen in three independent calls. initSettlementInfoData parses a
 * response string into SettlementInfoModel. getAddress copies a selected address from an intent
 * into the model's address type. commitSettlementInfo submits the order and reports to the view's
 * UI handler: 1898 with the full response when status is 1, and 1899 with the server's msg
 * otherwise.
 */
package com.ixmetro.main.shoping.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.ixmetro.R;
import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.me.model.MyAddressModel;
import com.ixmetro.main.shoping.contract.SettlementInfoContract;
import com.ixmetro.main.shoping.model.SettlementInfoModel;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.MyRuntimeException;
import com.ixmetro.utils.SPUtil;
import com.ixmetro.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SettlementInfoPresenter implements SettlementInfoContract.Presenter {
    private SettlementInfoContract.View sicv;
    public SettlementInfoPresenter(SettlementInfoContract.View view) {
        this.sicv = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public SettlementInfoModel initSettlementInfoData(String response) {
        // A null or empty response returns null without attempting to parse.
        if(response==null||response.equals("")){
            return null;
        }
        try {
            return JsonUtils.Parse(response, SettlementInfoModel.class);
        } catch (MyRuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public SettlementInfoModel.SettlementInfoMsgBean.OrderShippingAddressBean getAddress(Intent intent) {
        // A new address object is always returned. Its fields stay at their defaults when the
        // bundle or the serialized address is absent.
        SettlementInfoModel.SettlementInfoMsgBean.OrderShippingAddressBean address = new SettlementInfoModel.SettlementInfoMsgBean.OrderShippingAddressBean();
        // Expects the address under "addressData" inside a bundle stored as "addressBundle". Other
        // keys yield an empty address.
        Bundle bundle = intent.getBundleExtra("addressBundle");
        if (bundle != null) {
            MyAddressModel.MsgBean addressMyAaddress = (MyAddressModel.MsgBean) bundle.getSerializable("addressData");
            if (addressMyAaddress != null) {
                address.setAddress(addressMyAaddress.getAddress());
                address.setAddressId(addressMyAaddress.getAddressId());
                address.setPhone(addressMyAaddress.getPhone());
                address.setRegionName(addressMyAaddress.getRegionName());
                address.setShipTo(addressMyAaddress.getShipTo());
            }
        }

        return address;
    }

    @Override
    public void commitSettlementInfo(String cartIds, int addressId, int couponIds) {
        // The coupon string stays empty unless couponIds is positive. For example, 42 becomes
        // "42_0", while 0 or -1 sends "".
        String couponIdsStr = "";
        if(couponIds>0)
        {
            couponIdsStr = couponIds+"_0";
        }
        OkHttpUtils.post().url("https://api.shop.example/common/api/SubmitOrder").addParams("token", SPUtil.get(PfwApplation.getContext(), "token"))
                .addParams("cartIds", cartIds)
                .addParams("addressId", addressId+"")
                .addParams("platformType", "2")
                .addParams("couponIds", couponIdsStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are logged and told to the user; the view receives no message.
                        Log.v("SP——settlementInfo",id+"|"+e.toString());
                        ToastUtil.showShortToast(PfwApplation.getContext(), "网络异常，请稍后重试");
                    }
                    @Override
                    public void onResponse(String responsed, int id) {
                        Log.v("SP——settlementInfo",id+"|"+responsed);
                        Message msg = Message.obtain();
                        try {
                            JSONObject jsonObject = new JSONObject(responsed);
                            int status = jsonObject.getInt("status");
                            Bundle bundle = new Bundle();
                            if (status == 1) {
                                msg.what = 1898;
                                bundle.putInt("status", status);
                                // On success the raw response is forwarded whole for the view to
                                // parse.
                                bundle.putString("msg", responsed);
                                msg.obj = bundle;
                                sicv.getUIHandler().sendMessage(msg);
                            } else {
                                // getString throws if msg is missing, which leads to the error_1
                                // toast in the catch.
                                String message = jsonObject.getString("msg");
                                bundle.putInt("status", status);
                                bundle.putString("msg", message);
                                msg.what = 1899;
                                msg.obj = bundle;
                                sicv.getUIHandler().sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the other presenters, a JSON failure here also shows error_1
                            // to the user. The view still receives no message.
                            ToastUtil.showShortToast(PfwApplation.getContext(), PfwApplation.getContext().getString(R.string.error_1));
                        }
                    }
                });
    }
}
