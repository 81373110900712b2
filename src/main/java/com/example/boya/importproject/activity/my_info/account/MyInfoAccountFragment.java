/*
 * Fills the account-info layout with the logged-in user's phone number, alias name, registration
 * date and account id. All of these are read from MetroApplication.instants.getLoginUser() inside
 * onCreateView. The values are therefore set once, each time the view is built, and reflect the
 * login user at that moment rather than being refreshed later.
 */
package com.example.boya.importproject.activity.my_info.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.boya.importproject.R;
import com.example.boya.importproject.application.MetroApplication;

import java.text.SimpleDateFormat;

/**
 * 我的账户信息fragment。
 */

public class MyInfoAccountFragment extends Fragment {
    private TextView tv_telnum;
    private TextView tv_username;
    private TextView tv_gender_read;
    private TextView tv_logstatus_id;
    private TextView tv_person_id;
    private TextView tv_face_id;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_info_account, container, false);
        tv_telnum = view.findViewById(R.id.tv_telnum);
        tv_username = view.findViewById(R.id.tv_username);
        tv_gender_read = view.findViewById(R.id.tv_gender_read);
        tv_logstatus_id = view.findViewById(R.id.tv_logstatus_id);
        tv_person_id = view.findViewById(R.id.tv_person_id);
        tv_face_id = view.findViewById(R.id.tv_face_id);
        //设置所有值
        tv_telnum.setText(MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum());
        tv_username.setText(MetroApplication.instants.getLoginUser().getAppUser().getAliasName());
        // tv_gender_read shows the registration date here. The date is formatted in the default
        // locale as the year, then the zero-padded month and day, each followed by 年, 月 and 日.
        tv_gender_read.setText(new SimpleDateFormat("yyyy年MM月dd日").format(MetroApplication.instants.getLoginUser().getAppUser().getRegisterTime()));//注册日期展示
        tv_person_id.setText(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        return view;
    }
}
