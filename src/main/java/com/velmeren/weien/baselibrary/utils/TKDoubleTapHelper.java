package com.velmeren.weien.baselibrary.utils;

import android.os.SystemClock;

public class TKDoubleTapHelper {
    private static long lastClickTime;

    // true within a second of the previous call
    public static boolean doubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean isDouble = lastClickTime != 0 && now - lastClickTime < 1000;
        lastClickTime = now;
        return isDouble;
    }
}
