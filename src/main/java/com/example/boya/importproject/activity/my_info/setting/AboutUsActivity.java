package com.example.boya.importproject.activity.my_info.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.application.MetroApplication;

/**
 * About screen, opened from the settings and the my-info tab: the app's name and its version.
 */
public class AboutUsActivity extends BaseActivity {
    private TextView txtVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        txtVersionName = findViewById(R.id.txt_version_name);
        // getVersionInfo gives null when the package cannot be read; the line stays empty then.
        String versionName = MetroApplication.instants.getVersionInfo();
        if (!TextUtils.isEmpty(versionName)) {
            txtVersionName.setText("版本 " + versionName);
        }
    }
}
