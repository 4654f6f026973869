/*
 * Bare activity that adds no layout or behaviour to Activity.
 */
package com.velmeren.weien.baselibrary.ui.activities;

import android.app.Activity;

public class AlreadyCourseActivity extends Activity {
}
