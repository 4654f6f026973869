/*
 * Hosts two tabs in one container: both fragments are added up front, and switching only hides one
 * and shows the other, so each keeps its view and loaded data.
 */
package com.velmeren.weien.baselibrary.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velmeren.weien.baselibrary.R;
import com.velmeren.weien.baselibrary.ui.fragment.MaterialListFragment;
import com.velmeren.weien.baselibrary.ui.fragment.MyFragment;

public class MainActivity extends FragmentActivity {
    private Fragment materialFragment = MaterialListFragment.newInstance("1"), myFragment = MyFragment.newInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, materialFragment)
                .add(R.id.fl_content, myFragment).hide(myFragment).commit();
        findViewById(R.id.tab_material).setOnClickListener(v -> show(materialFragment, myFragment));
        findViewById(R.id.tab_my).setOnClickListener(v -> show(myFragment, materialFragment));
    }

    private void show(Fragment shown, Fragment hidden) {
        getSupportFragmentManager().beginTransaction().hide(hidden).show(shown).commit();
    }
}
