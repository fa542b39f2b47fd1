/*
 * Stores string settings in one private SharedPreferences file, share_data. Writes use apply, so
 * they show in memory at once and reach disk in the background. get returns the default when the
 * key is absent.
 */
package com.zendatra.lsfbbasetemplate.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved key-value settings of the app.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
