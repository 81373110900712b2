/*
 * Hosts a SelectRouteFragment inside the shared base layout. It sets the header title and adds the
 * fragment to the base_fragment container only when the fragment manager does not already hold
 * one.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.os.Bundle;
import android.widget.TextView;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;

public class SelectRouteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        TextView titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText("查询路线");

        // After a configuration change the fragment manager restores the earlier fragment, so
        // looking it up first keeps a second copy from being added.
        SelectRouteFragment fragment = (SelectRouteFragment) getSupportFragmentManager()
                .findFragmentById(R.id.base_fragment);
        if (fragment == null) {
            fragment = new SelectRouteFragment();
            getSupportFragmentManager().beginTransaction().add(
                    R.id.base_fragment, fragment).commit();
        }
    }
}
