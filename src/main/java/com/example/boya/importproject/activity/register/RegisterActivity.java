/*
 * Hosts the registration screen. It reuses the RegisterFragment already in the container, which is
 * the case when the activity is recreated, and adds a new one only when none is there. It then
 * wires a new presenter to that fragment.
 */
package com.example.boya.importproject.activity.register;

import android.os.Bundle;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;

public class RegisterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//默认
        setContentView(R.layout.activity_base);

        setTitle("注册");

        RegisterFragment fragment = (RegisterFragment) getSupportFragmentManager().findFragmentById(R.id.base_fragment);
        if (fragment==null){
            fragment = new RegisterFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.base_fragment,fragment).commit();
        }
        // The presenter's constructor passes itself to the fragment through setPresenter, so
        // keeping no reference here is enough.
        new RegisterPresenter(fragment);

    }

}
