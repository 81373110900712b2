/*
 * Hosts the wallet screen by inflating the shared base layout, setting the title and placing a
 * MyInfoWalletFragment in the base_fragment container.
 */
package com.example.boya.importproject.activity.my_info.my_wallet;

import android.os.Bundle;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;

/*
 * 我的钱包
 */
public class MyInfoWalletActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle("我的钱包");
        MyInfoWalletFragment fragment = (MyInfoWalletFragment) getSupportFragmentManager().findFragmentById(R.id.base_fragment);
        // The fragment manager restores an earlier fragment after a configuration change, so
        // adding one only when none is found avoids stacking two copies.
        if (fragment == null) {
            fragment = new MyInfoWalletFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.base_fragment, fragment).commit();
        }
    }


}
