package com.example.boya.importproject.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. MetroApplication's lifecycle callback keeps the list of open activities.
 */
public class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
}
