/*
 * Bare activity that only shows the testcui_activity_main layout, with no logic of its own.
 */
package com.example.boya.importproject;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class testMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testcui_activity_main);
    }
}
