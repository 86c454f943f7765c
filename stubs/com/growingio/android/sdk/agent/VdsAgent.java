/*
 * Stand-in for the GrowingIO analytics agent, which no registry serves. It records nothing; the
 * two hooks that replace a framework call (setWebChromeClient, showAsDropDown) still make it.
 */
package com.growingio.android.sdk.agent;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;

public class VdsAgent {
    public static void onClick(Object object, View view) {
    }

    public static void onItemClick(Object object, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onNewIntent(Object object, Intent intent) {
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
