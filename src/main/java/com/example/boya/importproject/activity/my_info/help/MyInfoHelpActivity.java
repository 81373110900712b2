/*
 * Hosts MyInfoHelpFragment in the base layout's fragment container under the title "常见问题".
 */
package com.example.boya.importproject.activity.my_info.help;

import android.os.Bundle;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;

public class MyInfoHelpActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle("常见问题");
        MyInfoHelpFragment fragment = (MyInfoHelpFragment) getSupportFragmentManager().findFragmentById(R.id.base_fragment);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when none is found; this avoids a duplicate.
        if (fragment == null) {
            fragment = new MyInfoHelpFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.base_fragment,fragment)
                    .commit();
        }
    }
}
