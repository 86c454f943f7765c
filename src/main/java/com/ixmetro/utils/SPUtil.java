package com.ixmetro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Text values kept in the app's SharedPreferences (the login token lives under "token").
 */
public class SPUtil {
    private static final String FILE_NAME = "ixmetro";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored text, or "" when the key is absent. */
    public static String get(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
