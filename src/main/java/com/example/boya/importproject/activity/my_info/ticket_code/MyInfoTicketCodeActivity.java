/*
 * Hosts the ride-code screen: it sets the shared base layout and title, then places a
 * MyInfoTicketCodeFragment into the base_fragment container.
 */
package com.example.boya.importproject.activity.my_info.ticket_code;

import android.os.Bundle;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;

/**
 * 在根Activity中创建一个根Fragment，已存在时不重复添加
 */

public class MyInfoTicketCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle("乘车码");

        MyInfoTicketCodeFragment fragment = (MyInfoTicketCodeFragment)getSupportFragmentManager().findFragmentById(R.id.base_fragment);
        // After recreation the fragment manager restores the earlier fragment, so adding one only
        // when none is found avoids stacking duplicates.
        if(fragment==null) {
            fragment = new MyInfoTicketCodeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.base_fragment,fragment).commit();
        }
    }
}
