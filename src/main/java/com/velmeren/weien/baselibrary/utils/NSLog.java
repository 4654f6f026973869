/*
 * Writes debug messages to logcat under the fixed tag NSLog.
 */
package com.velmeren.weien.baselibrary.utils;

import android.util.Log;

public class NSLog {

    public static void d(String msg) {
        Log.d("NSLog", msg);
    }
}
