package com.ixmetro.utils;

import android.app.Activity;

import com.ixmetro.ui.baseutils.LoadingDialog;

public class DialogUtil {
    /** Shows a loading dialog over the activity; cancelable decides whether back closes it. */
    public static LoadingDialog showLoading(Activity activity, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setCancelable(cancelable);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static void hideLoading(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
