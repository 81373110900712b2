/*
 * Shows the logged-in user's real-name details read-only, with the phone number and credential
 * number partly masked. initValues reads the login user from MetroApplication once in onCreate. It
 * fills the phone line first and stops there when the user has no Person record, leaving the name
 * and credential views as the layout defines them. onResume reapplies the configured text size to
 * all eight bound views.
 */
package com.example.boya.importproject.activity.my_info.info;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.util.TextSizeUtils;

public class TrueNameInfoActivity extends BaseActivity {


    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_credentials_type)
    TextView tvCredentialsType;
    @BindView(R.id.tv_credentials_number)
    TextView tvCredentialsNumber;
    @BindView(R.id.tv_type_title)
    TextView tvTypeTitle;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_name_content)
    TextView tvNameContent;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.tv_credentials_type_title)
    TextView tvCredentialsTypeTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_info);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        LoginUserResult loginUserResult = MetroApplication.instants.getLoginUser();
        if (loginUserResult==null){
            return;
        }
        // Keeps the first three characters and everything from index 7: "13812345678" becomes
        // "138****5678". Both substring calls need at least seven characters.
        int phoneLength = loginUserResult.getAppUser().getPhoneNum().length();
        tvPhone.setText(loginUserResult.getAppUser().getPhoneNum().substring(0,3)+"****"
                +loginUserResult.getAppUser().getPhoneNum().substring(7,phoneLength));

        if (loginUserResult.getPerson()==null){
            return;
        }
        // Passport type "1" selects the ID-card labels; any other value, including null, gets the
        // employee-number labels.
        if ("1".equals(loginUserResult.getPerson().getPassportType())){
            tvCredentialsType.setText("身份证");
            tvTypeTitle.setText("证件号码");
        }else {
            tvCredentialsType.setText("员工号");
            tvTypeTitle.setText("员工号码");
        }
        tvNameContent.setText(loginUserResult.getPerson().getPersonName());
        tvCredentialsType.setText("1".equals(loginUserResult.getPerson().getPassportType())?"身份证":"员工号");
        String pasNum = loginUserResult.getPerson().getPassportNum();

        // Over 15 characters, the first six and everything from index 15 stay visible, so an
        // 18-character number shows 6 characters, eight stars, then its last 3. From 5 to 15
        // characters only the first two are hidden; 4 or fewer are shown whole.
        if (pasNum.length()>15){
            tvCredentialsNumber.setText(pasNum.substring(0,6)+"********"+pasNum.substring(15,pasNum.length()));
        }else if (pasNum.length()>4){
            tvCredentialsNumber.setText("**"+pasNum.substring(2,pasNum.length()));
        }else {
            tvCredentialsNumber.setText(pasNum);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTextSize();
    }

    /**
     * Called from onResume so all eight views take the size TextSizeUtils currently returns.
     */
    private void initTextSize() {
        tvPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        tvCredentialsType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        tvCredentialsNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        tvTypeTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        tvNameTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        tvNameContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        tvPhoneTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        tvCredentialsTypeTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
    }

}
