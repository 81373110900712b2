/*
 * Collects a real-name verification, a name plus an ID-card or employee number, for the logged-in
 * user and submits it to the server. onCreate prepares the dialog, the two choice labels and the
 * phone line. Tapping the type row switches passportType between 1 and 2, and the submit button
 * runs authName. authName validates the inputs, fills a RealValidationParam, derives birthday and
 * gender from 18-character ID numbers and posts the request while isAuthing blocks repeats. On
 * success the new Person goes into the cached login user and the local database, RESULT_OK is set
 * and the screen closes.
 */
package com.example.boya.importproject.activity.my_info.info;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravio.huateng.itp.app.feign.dto.queryparam.RealValidationParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.Person;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.RoundImageView;
import com.example.boya.importproject.activity.view.StringDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.TextSizeUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TrueNameInfoAuthActivity extends BaseActivity {

    @BindView(R.id.iv_face)
    RoundImageView iv_face;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_identy_num)
    EditText etIdentyNum;

    @BindView(R.id.txt_upload_img)
    TextView txt_upload_img;
    @BindView(R.id.select_image)
    ImageView selectImage;
    @BindView(R.id.btn_auth_name)
    Button btnAuthName;
    @BindView(R.id.txt_title_name)
    TextView txtTitleName;
    /**
     * Choice labels for the type dialog; their order must match the positions handled in
     * onViewClicked, where index 0 is the ID card and index 1 the employee number.
     */
    private List<String> list = new ArrayList<>();
    @BindView(R.id.tv_identy_type)
    TextView tvIdentyType;
    @BindView(R.id.ll_identy_type)
    LinearLayout llIdentyType;
    @BindView(R.id.txt_title_phonenum)
    TextView txtTitlePhonenum;
    @BindView(R.id.txt_phone_num)
    TextView txtPhoneNum;
    @BindView(R.id.txt_identy_type)
    TextView txtIdentyType;
    @BindView(R.id.et_identy_type)
    TextView etIdentyType;
    /**
     * Sent to the server as text: 1 for ID card, the default before any choice, and 2 for employee
     * number.
     */
    private int passportType = 1;
    private MyDialog myDialog;
    private String file_path;
    /**
     * True from just before the POST until either callback runs, so extra taps on the button in
     * that window are ignored.
     */
    private boolean isAuthing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_name_info_auth);
        ButterKnife.bind(this);
        initValues();
        initListener();
    }

    private void initListener() {
        btnAuthName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authName();
            }
        });
    }

    private void authName() {
        if (isAuthing) {
            return;
        }
        String personName = etName.getText().toString();
        if (TextUtils.isEmpty(personName)) {
            ToastUtils.show(TrueNameInfoAuthActivity.this, "请输入您的姓名");
            return;
        }
        String passportNum = etIdentyNum.getText().toString();
        if (TextUtils.isEmpty(passportNum)) {
            // The prompt follows the type currently chosen.
            ToastUtils.show(TrueNameInfoAuthActivity.this, passportType == 1 ? "请输入您的身份证号码" : "请输入您的员工号");
            return;
        }
        final RealValidationParam param = new RealValidationParam();
        // Submission needs a login user.
        LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        if (loginUser == null) {
            ToastUtils.show(TrueNameInfoAuthActivity.this, "请先登录");
            return;
        }
        param.setUserId(loginUser.getAppUser().getUserId());
        param.setPersonName(personName);
        param.setPassportType(passportType + "");
        param.setPassportNum(passportNum);
        // Only 18-character ID card numbers get a birthday and gender. Other lengths and every
        // employee number send neither.
        if (passportType == 1 && passportNum.length() == 18) {
            // Characters at indexes 6 to 13 become the eight-character birthday string.
            String birthday = passportNum.substring(6, 14);
            param.setBirthday(birthday);
            int sexInt = Integer.parseInt(passportNum.substring(16, 17));
            // The digit at index 16 decides gender by parity: an odd digit such as 3 gives 3 % 2 =
            // 1, sent as 0; an even digit gives 0, sent as 1. A non-digit there makes parseInt
            // throw NumberFormatException.
            int sex = Integer.parseInt(passportNum.substring(16, 17)) % 2;
            if (sex == 0) {
                sex = 1;
            } else if (sex == 1) {
                sex = 0;
            }
            param.setGender((short) sex);
        }
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        myDialog.showLoadingDialog();
        isAuthing = true;
        new OkHttpUtils<>(this).postJson(param, Constant.url_realvalidation, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String IOException) {
                // Clears the flag so the user can submit again after a network failure.
                myDialog.dismissLoadingDialog();
                isAuthing = false;
                ToastUtils.show(TrueNameInfoAuthActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                isAuthing = false;
                BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                if (result.getErrorCode() == 0) {
                    ToastUtils.show(TrueNameInfoAuthActivity.this, "身份认证成功");
                    //修改内存变量
                    Person p = new Person();
                    p.setPersonName(param.getPersonName());
                    p.setPassportType(param.getPassportType());
                    p.setPassportNum(param.getPassportNum());
                    LoginUserResult loginUserResult = MetroApplication.instants.getLoginUser();
                    loginUserResult.setPerson(p);
                    MetroApplication.instants.setLoginUser(loginUserResult);
                    //修改数据库
                    MetroApplication.instants.getAppDatabase().insertOrUpdatePerson(loginUserResult.getAppUser().getUserId(), p);
                    // Tells the calling screen that verification went through; the error paths set
                    // no result.
                    setResult(Activity.RESULT_OK);
                } else {
                    ToastUtils.show(TrueNameInfoAuthActivity.this, result.getErrorMessage());
                    // Other error codes return before finish, keeping the entered data on screen
                    // for another attempt.
                    if (result.getErrorCode() != Constant.LOGIN_OVERDDATE) {
                        return;
                    }
                    MetroApplication.instants.logoutAndClear();
                    Intent intent = new Intent(TrueNameInfoAuthActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                // Runs after success, or after an expired login has cleared the session and opened
                // LoginActivity.
                finish();
            }
        });

    }

    private void initValues() {
        // The dialog must exist before the button is usable, since authName shows it on each
        // submission.
        myDialog = new MyDialog(this);
        list.add("身份证号");
        list.add("轨道集团员工号");
        LoginUserResult user = MetroApplication.instants.getLoginUser();
        if (user == null) {
            return;
        }

        txtPhoneNum.setText(user.getAppUser().getPhoneNum());
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTextSize();
    }

    /**
     * Applied on every resume so the current size from TextSizeUtils takes effect whenever the
     * screen returns.
     */
    private void initTextSize() {
        txtTitleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        etName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        tvIdentyType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        etIdentyNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        txtTitlePhonenum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        txtPhoneNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        txtIdentyType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        etIdentyType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        btnAuthName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
    }

    @OnClick(R.id.ll_identy_type)
    public void onViewClicked() {
        StringDialog stringDialog = new StringDialog(this, list, new StringDialog.OnDailogListener() {
            @Override
            public void getPositon(int position) {
                // Position 0 maps to passport type 1 and position 1 to type 2; any other position
                // changes nothing. For employees the top label shows the short "员工号" rather than
                // the list entry.
                if (position == 0) {
                    passportType = 1;
                    tvIdentyType.setText(list.get(position));
                    etIdentyType.setText(list.get(position));
                    etIdentyNum.setHint("请输入您的身份证号");
                } else if (position == 1) {
                    passportType = 2;
                    tvIdentyType.setText("员工号");
                    etIdentyType.setText(list.get(position));
                    etIdentyNum.setHint("请输入您的集团员工号");
                }
            }
        });
        stringDialog.showDialog();
    }

}
