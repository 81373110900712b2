/*
 * Screen that hosts the password-recovery form: it inflates the shared base layout, titles the top
 * bar, and places a FindPswFragment in the base_fragment container.
 */
package com.example.boya.importproject.activity.findpsw;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.view.TopView;

/**
 * @desc:找回密码
 */
public class FindPswActivity extends BaseActivity {


    @BindView(R.id.topView)
    TopView topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        ButterKnife.bind(this);
        topView.setTitle("忘记密码");

        FindPswFragment fragment = (FindPswFragment) getSupportFragmentManager().findFragmentById(R.id.base_fragment);
        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new one is added only when none exists, which avoids stacking duplicate forms.
        if (fragment == null) {
            fragment = new FindPswFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.base_fragment, fragment).commit();
        }
    }
}
