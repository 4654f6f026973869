/*
 * Singleton over the private user_info preferences that reads and writes string fields; every call
 * reaches the preferences through BaseApplication's context, so it must not run before the
 * application's onCreate.
 */
package com.velmeren.weien.baselibrary.help;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmeren.weien.baselibrary.BaseApplication;

public class MySPUtilsUser {
    private static final MySPUtilsUser instance = new MySPUtilsUser();

    public static MySPUtilsUser getInstance() {
        return instance;
    }

    /**
     * Looked up on each call, not cached, because the instance is created at class load, possibly
     * before any Context exists.
     */
    private SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public String getUserLeftCLass() {
        return sp().getString("left_class", "0");
    }

    public void saveUserLeftCLass(String leftClass) {
        // apply updates the in-memory value at once and writes it to disk later, so a following
        // get already sees it.
        sp().edit().putString("left_class", leftClass).apply();
    }

    public String getUserEnName() {
        return sp().getString("en_name", "");
    }

    public void saveUserEnName(String enName) {
        sp().edit().putString("en_name", enName).apply();
    }

    public String getUserLocaleName() {
        return sp().getString("locale_name", "");
    }

    public void saveUserLocaleName(String localeName) {
        sp().edit().putString("locale_name", localeName).apply();
    }

    public String getUserImg() {
        // Unlike the other getters, this defaults to null.
        return sp().getString("img", null);
    }
}
