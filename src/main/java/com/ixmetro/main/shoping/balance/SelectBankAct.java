/*
 * Shows the banks from GetBankList in a single-choice list and, when the pay button is pressed,
 * posts the checked bank's id with the order and user ids from the launching Intent to OrderPay.
 * Row i of the list and mBanks.get(i) match, because the adapter's names are built from mBanks in
 * one loop; the pay handler relies on that to map the checked row back to a bank. doBankList is
 * started from onCreate, and doPay runs only once a row is checked. A pay status of 1 closes the
 * screen; any other status shows the server's msg text.
 */
package com.ixmetro.main.shoping.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.shoping.model.BankModel;
import com.ixmetro.ui.baseutils.LoadingDialog;
import com.ixmetro.utils.DialogUtil;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.LogUtil;
import com.ixmetro.utils.MyRuntimeException;
import com.ixmetro.utils.SPUtil;
import com.ixmetro.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Lists the banks and pays the order ("ORDER_ID") of the user ("USER_ID") through the chosen one.
 * The bank's answer is shown on the screen; an unpaid answer leaves the order unpaid.
 */
public class SelectBankAct extends Activity implements View.OnClickListener {
    private String TAG = this.getClass().getSimpleName();

    private ListView mLvBank;
    private TextView mTvPayState;

    /**
     * Read from the launching Intent's ORDER_ID and USER_ID extras; each is null when its extra is
     * absent.
     */
    private String mOrderId;
    private String mUserId;
    /**
     * Starts empty and is replaced whole by the parsed list on a status-1 bank answer; onClick
     * indexes it with the checked row position.
     */
    private List<BankModel.MsgBean> mBanks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_bank);

        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("ORDER_ID");
        mUserId = intent.getStringExtra("USER_ID");

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        Button btnPay = (Button) findViewById(R.id.btn_pay);
        mLvBank = (ListView) findViewById(R.id.lv_bank);
        mTvPayState = (TextView) findViewById(R.id.tv_pay_state);
        // Single choice lets onClick read one checked row with getCheckedItemPosition, which gives
        // INVALID_POSITION when no row is checked.
        mLvBank.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        ivBack.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        // The list loads asynchronously, so the ListView has no rows to check until the answer
        // arrives.
        doBankList();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_pay:
                // The row index is also the index into mBanks, since both come from the same loop
                // in doBankList.
                int position = mLvBank.getCheckedItemPosition();
                if (position == ListView.INVALID_POSITION) {
                    // With nothing checked, only the toast is shown and no request is sent.
                    ToastUtil.showShortToast(this, "请选择银行");
                } else {
                    doPay(mBanks.get(position).getBankId());
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取银行列表
     */
    private void doBankList() {
        OkHttpUtils.post().url("https://api.shop.example/common/api/GetBankList")
                .addParams("token", SPUtil.get(PfwApplation.getContext(), "token"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed list request is only logged, and the list keeps whatever it
                        // showed before.
                        LogUtil.e(TAG, "erorResponse=" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG, "bankResponse=" + response);
                        try {
                            BankModel bm = JsonUtils.Parse(response, BankModel.class);
                            // Any status other than 1 leaves the previous mBanks and adapter in
                            // place.
                            if (bm.getStatus() == 1) {
                                // mBanks is replaced before the new adapter is set, so the indices
                                // onClick reads match the rows shown.
                                mBanks = bm.getMsg();
                                List<String> names = new ArrayList<>();
                                for (BankModel.MsgBean bank : mBanks) {
                                    names.add(bank.getBankName());
                                }
                                mLvBank.setAdapter(new ArrayAdapter<>(SelectBankAct.this,
                                        android.R.layout.simple_list_item_single_choice, names));
                            }
                        } catch (MyRuntimeException e) {
                            e.printStackTrace();
                            ToastUtil.showLongToast(getApplicationContext(), getResources().getString(R.string.error_1));
                        }
                    }
                });
    }

    /**
     * 支付：银行的回答显示在页面上，未支付时订单保持待付款
     */
    private void doPay(int bankId) {
        // Both onError and onResponse hide this dialog first, so every answer closes it.
        final LoadingDialog loadingDialog = DialogUtil.showLoading(this, false);
        OkHttpUtils.post().url("https://api.shop.example/common/api/OrderPay")
                .addParams("token", SPUtil.get(PfwApplation.getContext(), "token"))
                .addParams("userId", mUserId)
                .addParams("orderId", mOrderId)
                .addParams("bankId", bankId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.hideLoading(loadingDialog);
                        LogUtil.e(TAG, "erorResponse=" + e.getMessage());
                        ToastUtil.showLongToast(getApplicationContext(), getResources().getString(R.string.error_2));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DialogUtil.hideLoading(loadingDialog);
                        LogUtil.i(TAG, "payResponse=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.optString("msg");
                            // optInt gives 0 for a missing or non-numeric status, so such an
                            // answer takes the failure branch.
                            if (jsonObject.optInt("status") == 1) {
                                ToastUtil.showLongToast(getApplicationContext(), "支付成功");
                                // On success the activity closes without setting a result.
                                finish();
                            } else {
                                // The server's text stays in tv_pay_state, so it remains visible
                                // after the toast fades.
                                mTvPayState.setText(message);
                                ToastUtil.showLongToast(getApplicationContext(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showLongToast(getApplicationContext(), getResources().getString(R.string.error_1));
                        }
                    }
                });
    }
}
