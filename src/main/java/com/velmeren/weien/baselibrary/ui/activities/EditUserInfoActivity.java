/*
 * Builds a form in code holding the stored English and Chinese names; saving trims both, writes
 * them to preferences, posts event_edit_user_info on EventBus so subscribers can refresh, then
 * closes.
 */
package com.velmeren.weien.baselibrary.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velmeren.weien.baselibrary.entity.MessageEvent;
import com.velmeren.weien.baselibrary.help.MySPUtilsUser;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MySPUtilsUser user = MySPUtilsUser.getInstance();
        // The views are built in code, so their order under the content view is English name,
        // Chinese name, then the button, and other code finds them by that position.
        EditText enName = new EditText(this), cnName = new EditText(this);
        Button save = new Button(this);
        enName.setHint("英文名");
        enName.setText(user.getUserEnName());
        cnName.setHint("中文名");
        cnName.setText(user.getUserLocaleName());
        save.setText("保存");
        save.setOnClickListener(v -> {
            user.saveUserEnName(enName.getText().toString().trim());
            user.saveUserLocaleName(cnName.getText().toString().trim());
            // Posted after both saves, so subscribers that read preferences see the new values.
            EventBus.getDefault().post(new MessageEvent("event_edit_user_info", null));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(enName);
        layout.addView(cnName);
        layout.addView(save);
        setContentView(layout);
    }
}
