/*
 * Shows the given text as a short Android toast in the given context.
 */
package com.ixmetro.main.me.view.widget;

import android.content.Context;
import android.widget.Toast;

public class BaseToast {
    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
