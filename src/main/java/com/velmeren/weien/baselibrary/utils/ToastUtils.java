package com.velmeren.weien.baselibrary.utils;

import android.widget.Toast;

import com.velmeren.weien.baselibrary.BaseApplication;

public class ToastUtils {

    // the code does not tell what type means
    public static void showShortToastFromText(String text, int type) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
