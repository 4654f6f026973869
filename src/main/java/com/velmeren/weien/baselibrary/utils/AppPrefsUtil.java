/*
 * Reads user_identity from the private app_prefs preferences, empty when unset; BaseApplication
 * must be created first.
 */
package com.velmeren.weien.baselibrary.utils;

import android.content.Context;

import com.velmeren.weien.baselibrary.BaseApplication;

public class AppPrefsUtil {

    public static String getUserIdentity() {
        return BaseApplication.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("user_identity", "");
    }
}
