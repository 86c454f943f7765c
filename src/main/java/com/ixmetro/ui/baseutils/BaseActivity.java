package com.ixmetro.ui.baseutils;

import android.support.v7.app.AppCompatActivity;

import com.ixmetro.utils.DialogUtil;

/**
 * Base of the app's screens: initView/initData hooks for subclasses and one loading dialog.
 */
public class BaseActivity extends AppCompatActivity {
    private LoadingDialog loadingDialog;

    public void initView() {
    }

    public void initData() {
    }

    protected void showLoading(boolean cancelable) {
        hideLoading();
        loadingDialog = DialogUtil.showLoading(this, cancelable);
    }

    protected void hideLoading() {
        DialogUtil.hideLoading(loadingDialog);
        loadingDialog = null;
    }
}
