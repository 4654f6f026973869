/*
 * Shows the toString of the order_info extra in a padded text view; the extra must be present, or
 * onCreate throws.
 */
package com.velmeren.weien.baselibrary.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OrderDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // These padding values are in pixels, not dp.
        textView.setPadding(32, 32, 32, 32);
        textView.setText(getIntent().getSerializableExtra("order_info").toString());
        setContentView(textView);
    }
}
