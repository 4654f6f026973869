/*
 * Singleton helper that starts one activity from another, with optional extras, an optional result
 * request, transition animations and optional finishing of the caller.
 */
package com.velmeren.weien.baselibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PublicPracticalMethodFromJAVA {
    private static final PublicPracticalMethodFromJAVA instance = new PublicPracticalMethodFromJAVA();

    public static PublicPracticalMethodFromJAVA getInstance() {
        return instance;
    }

    public void intentToJump(Activity activity, Class<?> cls, int requestCode, Bundle bundle, boolean isFinish, int enterAnim, int exitAnim) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // -1 is the marker for no result; any other code, even 0, goes through
        // startActivityForResult.
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        // Called right after the start so the animations apply to this transition.
        activity.overridePendingTransition(enterAnim, exitAnim);
        if (isFinish) {
            activity.finish();
        }
    }
}
