/*
 * Collects a phone number and password, posts them to the login endpoint, and then either stores
 * the returned token and closes or shows a message. login() checks the input before any request
 * goes out and shows a loading indicator; both callbacks hide that indicator before doing anything
 * else. The answer's msg field is read as a JSON object on success and as a plain string for the
 * failure text.
 */
package com.ixmetro.login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.ixmetro.R;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.MyRuntimeException;
import com.ixmetro.utils.SPUtil;
import com.ixmetro.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Login by phone and password. On success the token is kept under "token" and the screen
 * closes, so the screen that opened it can go on.
 */
public class LonginActivity extends BaseActivity {
    private EditText phoneEt;
    private EditText passwordEt;

    /** The login answer: msg holds {"token": ...} on success, else the reason as text. */
    static class LoginModel {
        /**
         * Only status 1 counts as success in onResponse.
         */
        int status;
        boolean success;
        /**
         * Kept as a JsonElement so that onResponse can check whether it is an object or a
         * primitive before reading it.
         */
        JsonElement msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    @Override
    public void initView() {
        phoneEt = (EditText) findViewById(R.id.login_phone_et);
        passwordEt = (EditText) findViewById(R.id.login_password_et);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The phone is trimmed, but the password is taken as typed, so any spaces around a
        // password are sent.
        String phone = phoneEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        // Both fields must be non-empty; otherwise a toast asks for them and no request is made.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast(this, "请输入手机号和密码");
            return;
        }
        // Whichever callback runs, it hides this indicator first.
        showLoading(false);
        OkHttpUtils.post()
                .url("https://api.shop.example/common/shop/UserLogin")
                .addParams("phone", phone)
                .addParams("password", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        ToastUtil.showShortToast(LonginActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        try {
                            LoginModel model = JsonUtils.Parse(response, LoginModel.class);
                            // Success needs status 1 and an object msg; for example, msg
                            // {"token":"abc"} stores "abc" under "token" and then closes the
                            // screen.
                            if (model.status == 1 && model.msg != null && model.msg.isJsonObject()) {
                                SPUtil.put(LonginActivity.this, "token",
                                        model.msg.getAsJsonObject().get("token").getAsString());
                                finish();
                            } else {
                                // A string msg is shown as the reason; a missing, object or array
                                // msg falls back to error_1.
                                ToastUtil.showShortToast(LonginActivity.this, model.msg != null && model.msg.isJsonPrimitive()
                                        ? model.msg.getAsString() : getString(R.string.error_1));
                            }
                        } catch (MyRuntimeException e) {
                            // A parse failure reported by JsonUtils as MyRuntimeException shows
                            // the generic error_1 text.
                            ToastUtil.showShortToast(LonginActivity.this, getString(R.string.error_1));
                        }
                    }
                });
    }
}
