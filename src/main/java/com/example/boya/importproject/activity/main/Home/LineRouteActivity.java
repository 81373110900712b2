/*
 * Hosts a single LineRouteFragment under a fixed title inside the shared base layout.
 */
package com.example.boya.importproject.activity.main.Home;

import android.os.Bundle;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.view.TopView;

public class LineRouteActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        TopView topView = findViewById(R.id.topView);
        topView.setTitle("线路详情");
        // After re-creation the fragment manager may already hold the fragment, so a new one is
        // added only when none sits in the container, avoiding duplicates.
        LineRouteFragment lineRouteFragment = (LineRouteFragment) getSupportFragmentManager().findFragmentById(R.id.base_fragment);
        if (lineRouteFragment == null) {
            lineRouteFragment = new LineRouteFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.base_fragment, lineRouteFragment).commit();
        }
    }
}
