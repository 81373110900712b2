/*
 * Uses the shared base layout with its top bar and title hidden, and puts one QRCodeFragment into
 * base_fragment.
 */
package com.example.boya.importproject.activity.main.Home;

import android.os.Bundle;
import android.view.View;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.main.Ticket.QRCodeFragment;

/**
 * 乘车码页面：承载QRCodeFragment，并把"has_ticket"从Intent转入Fragment的参数
 */
public class QRCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // QRCodeFragment brings its own title bar.
        findViewById(R.id.topView).setVisibility(View.GONE);
        findViewById(R.id.tv_title).setVisibility(View.GONE);

        // After the activity is recreated, the fragment manager restores the earlier fragment with
        // its arguments, so a new one is added only when none is found; otherwise two would stack.
        QRCodeFragment fragment = (QRCodeFragment) getSupportFragmentManager().findFragmentById(R.id.base_fragment);
        if (fragment == null) {
            fragment = new QRCodeFragment();
            Bundle bundle = new Bundle();
            // A missing extra counts as false.
            bundle.putBoolean("has_ticket", getIntent().getBooleanExtra("has_ticket", false));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.base_fragment, fragment).commit();
        }
    }
}
