/*
 * Shows the account-info screen: it sets the shared base layout and the title, then places one
 * MyInfoAccountFragment in the base_fragment container.
 */
package com.example.boya.importproject.activity.my_info.account;

import android.os.Bundle;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;

/**
 * 账户信息
 */

public class MyInfoAccountActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle("账户信息");

        // The existing fragment is looked up first because the fragment manager restores it after
        // a configuration change, and adding a new one without this check would stack a second
        // copy.
        MyInfoAccountFragment fragment = (MyInfoAccountFragment) getSupportFragmentManager().findFragmentById(R.id.base_fragment);
        if (fragment == null) {
            fragment = new MyInfoAccountFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.base_fragment, fragment).commit();
        }
    }
}
