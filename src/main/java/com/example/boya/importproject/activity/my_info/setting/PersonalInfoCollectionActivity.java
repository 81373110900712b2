/*
 * Shows the activity_pay_way layout, binds it with ButterKnife, then calls initVaules,
 * initListener and initData in that order; all three have empty bodies and the class declares no
 * bound fields, so the screen adds no behavior to the layout.
 */
package com.example.boya.importproject.activity.my_info.setting;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;

//个人信息收集
public class PersonalInfoCollectionActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way);
        ButterKnife.bind(this);
        this.initVaules();
        this.initListener();
        this.initData();
    }

    private void initVaules() {
    }

    private void initListener() {
    }

    private void initData() {

    }
}
