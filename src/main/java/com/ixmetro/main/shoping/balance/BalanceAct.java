/*
 * Shows the payment summary for the order id passed in the ORDER_ID extra, and then hands off to
 * SelectBankAct. onCreate binds the views and starts doPayDetail, which posts the stored token and
 * the order id. A successful response fills both price labels and stores mUserId. The confirm
 * button works only after the pay row has been toggled on and both ids are non-empty. Because
 * mUserId is set only by a successful response, pressing confirm before one has arrived shows
 * error_2.
 */
package com.ixmetro.main.shoping.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.shoping.model.PayDetailModel;
import com.ixmetro.ui.baseutils.LoadingDialog;
import com.ixmetro.utils.DialogUtil;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.LogUtil;
import com.ixmetro.utils.MyRuntimeException;
import com.ixmetro.utils.SPUtil;
import com.ixmetro.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class BalanceAct extends Activity implements View.OnClickListener {
    private String TAG = this.getClass().getSimpleName();

    private ImageView mIvBack;
    private TextView mTvNewPrice;
    private TextView mTvOldPrice;
    private RelativeLayout mRlPay;
    private ImageView mIvPay;
    /**
     * Whether the pay method row is selected. It starts false, so confirm is refused until the
     * user taps the row once.
     */
    private boolean mFlag;
    private Button mBtnConfirm;

    private String mOrderId;
    /**
     * Set only when the pay-info response has success true, and otherwise left null. The confirm
     * check depends on it.
     */
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_balance);

        Intent intent = getIntent();
        // This may be null when the extra is absent. It is sent as orderIds and checked again on
        // confirm.
        mOrderId = intent.getStringExtra("ORDER_ID");

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvOldPrice = (TextView) findViewById(R.id.tv_old_price);
        mTvNewPrice = (TextView) findViewById(R.id.tv_new_price);
        mRlPay = (RelativeLayout) findViewById(R.id.rl_pay);
        mIvPay = (ImageView) findViewById(R.id.iv_pay);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm_pay);

        mIvBack.setOnClickListener(this);
        mRlPay.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        // The request starts after the views are bound because its callback writes into
        // mTvNewPrice and mTvOldPrice.
        doPayDetail();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_pay:

                // Each tap flips the selection: an odd number of taps selects the row and an even
                // number clears it. The icon follows the new value.
                mFlag = !mFlag;
                if (mFlag) {
                    mIvPay.setImageResource(R.drawable.icon_yixuan);
                } else {
                    mIvPay.setImageResource(R.drawable.icon_weixuan);
                }
                break;

            case R.id.btn_confirm_pay:
                if (mFlag) {
                    // 1、判断订单id和用户id
                    if (!TextUtils.isEmpty(mOrderId) && !TextUtils.isEmpty(mUserId)) {
                        // 2、跳转到选择银行页面
                        Intent intent = new Intent(BalanceAct.this, SelectBankAct.class);
                        // Both ids are passed on so the bank page can act on the same order and
                        // user.
                        intent.putExtra("USER_ID", mUserId);
                        intent.putExtra("ORDER_ID", mOrderId);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so returning from the
                        // bank page does not land here.
                        finish();

                    } else {
                        // Reached when either id is empty, which includes the case where the
                        // pay-info request failed or has not answered yet.
                        ToastUtil.showLongToast(this, getResources().getString(R.string.error_2));
                    }

                } else {
                    ToastUtil.showLongToast(this, getResources().getString(R.string.please_select_pay_type_before));
                }

                break;

            default:
                break;
        }
    }

    /**
     * 获取支付详情
     */
    private void doPayDetail() {
        //获取token值
        final String token = SPUtil.get(PfwApplation.getContext(), "token");

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("orderIds", mOrderId);//订单号
        // The dialog is hidden as the first step of both callbacks, so it closes whatever the
        // outcome.
        final LoadingDialog loadingDialog = DialogUtil.showLoading(this, false);

        PostFormBuilder builder = OkHttpUtils.post().url("https://api.shop.example/common/api/GetPayInfo");
        builder.params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.hideLoading(loadingDialog);
                        LogUtil.e(TAG, "erorResponse=" + e.getMessage());
                        // A network failure shows error_2. A parse failure shows error_1 instead.
                        ToastUtil.showLongToast(getApplicationContext(), getResources().getString(R.string.error_2));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DialogUtil.hideLoading(loadingDialog);
                        LogUtil.i(TAG, "loginResponse=" + response);

                        PayDetailModel bm = null;
                        try {
                            bm = JsonUtils.Parse(response, PayDetailModel.class);
                            // When success is false nothing is displayed and mUserId stays unset,
                            // so a later confirm shows error_2.
                            if (bm.getSuccess()) {
                                mUserId = bm.getMsg().getUserId();
                                // Both labels get the same total with the 元 suffix. For example, a
                                // total of 12.5 shows "12.5元".
                                mTvNewPrice.setText(bm.getMsg().getTotalAmount() + "元");
                                mTvOldPrice.setText(bm.getMsg().getTotalAmount() + "元");
                            }
                        } catch (MyRuntimeException e) {
                            e.printStackTrace();
                            ToastUtil.showLongToast(getApplicationContext(), getResources().getString(R.string.error_1));
                        }
                    }

                });
    }
}
