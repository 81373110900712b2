/*
 * Hosts the login screen by placing a LoginFragment in the base layout's fragment container and
 * pairing it with a LoginPresenter, which wires itself into that fragment.
 */
package com.example.boya.importproject.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;

public class LoginActivity extends BaseActivity {

    private TextView tv_right;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle("登录");
        Intent intent = getIntent();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a fragment the manager already restored into the container, so recreation never
        // adds a second one.
        LoginFragment loginFragment = (LoginFragment) fragmentManager.findFragmentById(R.id
                .base_fragment);
        if (loginFragment == null) {
            loginFragment = new LoginFragment();
            fragmentManager.beginTransaction().add(R.id.base_fragment, loginFragment).commit();
        }
        // The constructor hands itself to the fragment through setPresenter, so no field here is
        // needed.
        LoginPresenter loginPresenter = new LoginPresenter(loginFragment);

    }
}
