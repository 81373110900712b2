/*
 * Collects a user's name, ID number, current phone and new phone, checks them locally in a fixed
 * order, and posts them to the change-phone endpoint. On create it reads a FreeByResult passed in
 * the "data" extra to show its message, and it pre-fills the new-phone field from the logged-in
 * user. The submit button runs the field checks and calls register only when all of them pass.
 * register uses the registing flag and a loading dialog so that only one request runs at a time.
 * The network callback clears that flag, then finishes on success or sends the user to login when
 * the session has expired.
 */
package com.example.boya.importproject.activity.my_info.face;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.FreeChangePhoneParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.ChangePnoneResult;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.FreeByResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

public class ChangePhoneActivity extends BaseActivity {
    /**
     * Shows the errorMessage of the FreeByResult handed in by the caller, and keeps its layout
     * text when no result was passed.
     */
    @BindView(R.id.txt_free_remind)
    TextView txt_free_remind;
    @BindView(R.id.txt_remind)
    TextView txt_remind;  //错误提示信息
    @BindView(R.id.et_name)
    EditText et_name;  //姓名
    @BindView(R.id.et_id)
    EditText et_id;  //证件号
    @BindView(R.id.et_phone_old)
    EditText et_phone_old;  //原手机号
    @BindView(R.id.et_phone_new)
    EditText et_phone_new;  //新手机号
    @BindView(R.id.btn_submit)
    Button btn_submit;
    private MyDialog myDialog;
    /**
     * Set when register starts a request and reset by its callbacks or by the not-logged-in
     * branch; while it is set, extra taps are ignored.
     */
    private boolean registing;  //防止重复点击开通标志
    /**
     * Read only in initValues; the response handler in register declares its own local variable of
     * another type with the same name.
     */
    private FreeByResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initValues();
        initListener();
        initData();
    }

    private void initValues() {
        // The caller must put a Serializable FreeByResult under the key "data"; a missing extra
        // leaves this null and the remind text untouched.
        result = (FreeByResult) getIntent().getSerializableExtra("data");
        if (result != null) {
            txt_free_remind.setText(result.getErrorMessage());
        }
        myDialog = new MyDialog(this);
        // When nobody is logged in the method returns before touching the new-phone field, but the
        // dialog has already been created, so register can still use it.
        LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        if (loginUser == null) {  //未登录
            return;
        }
        // Pre-fills the new-phone box with the account's current number, so if the user types that
        // same number as the old phone, the equality check in the listener rejects it until this
        // box is changed.
        et_phone_new.setText(loginUser.getAppUser().getPhoneNum());
    }

    private void initData() {
    }

    private void initListener() {
        // The checks run top to bottom and stop at the first failure, each showing a toast; empty
        // fields also get focus, but format failures leave focus where it is, except for the new
        // phone.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //姓名校验
                if (et_name.getText().toString().isEmpty()) {
                    // The field's hint text doubles as the empty-field message, so changing the
                    // hint in the layout also changes this toast.
                    CommonUtils.showToastLong(ChangePhoneActivity.this, et_name.getHint().toString());
                    et_name.requestFocus();
                    return;
                }
                // Emptiness is tested on the raw text, while the values sent in register are
                // trimmed.
                if (!CommonUtils.isName(et_name.getText().toString())) {
                    CommonUtils.showToastLong(ChangePhoneActivity.this, "姓名输入有误，请重新输入！");
                    return;
                }
                //证件号校验
                if (et_id.getText().toString().isEmpty()) {
                    CommonUtils.showToastLong(ChangePhoneActivity.this, et_id.getHint().toString());
                    et_id.requestFocus();
                    return;
                }
                if (!CommonUtils.isIDNumber(et_id.getText().toString())) {
                    CommonUtils.showToastLong(ChangePhoneActivity.this, "请输入有效的身份证号");
                    return;
                }
                //原手机号校验
                if (et_phone_old.getText().toString().isEmpty()) {
                    CommonUtils.showToastLong(ChangePhoneActivity.this, et_phone_old.getHint().toString());
                    et_phone_old.requestFocus();
                    return;
                }
                if (!CommonUtils.isPhone(et_phone_old.getText().toString())) {
                    CommonUtils.showToastLong(ChangePhoneActivity.this, "请输入有效的手机号！");
                    return;
                }
                //新手机号校验
                if (!CommonUtils.isPhone(et_phone_new.getText().toString().trim())) {
                    CommonUtils.showToastLong(ChangePhoneActivity.this, "请输入有效的手机号！");
                    et_phone_new.requestFocus();
                    return;
                }
                // Both numbers are trimmed before comparing, so "13800000000 " and "13800000000"
                // count as the same number and are rejected.
                if (et_phone_new.getText().toString().trim().equals(et_phone_old.getText().toString().trim())) {
                    CommonUtils.showToastLong(ChangePhoneActivity.this, "请输入不同的手机号!");
                    return;
                }
                register();  //调后台接口
            }
        });
    }

    private void initTextSize() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, not just after creation.
        initTextSize();
    }

    /*提交*/
    void register() {
        // A second tap while a request is outstanding returns here without sending anything.
        if (registing) {  //防止重复点击
            return;
        }
        registing = true;
        myDialog.showLoadingDialog(); //防止重复点击
        FreeChangePhoneParam param = new FreeChangePhoneParam();  //参数
        // With no logged-in user, the flag and the dialog are both reset before returning, so a
        // later tap can try again.
        if (MetroApplication.instants.getLoginUser() == null) {  //未登录
            myDialog.dismissLoadingDialog();
            registing = false;
            return;
        }
        // Each value is trimmed here, so surrounding spaces that passed validation never reach the
        // server.
        param.setName(et_name.getText().toString().trim());  //姓名
        param.setIdCardNum(et_id.getText().toString().trim());  //证件号
        param.setOriginMobile(et_phone_old.getText().toString().trim());  //原手机号
        param.setMobile(et_phone_new.getText().toString().trim());  //新手机号
        OkHttpUtils okHttpUtils = new OkHttpUtils(this);
        okHttpUtils.postJson(param, Constant.url_freeby_change_phone, new OkHttpUtils.HttpCallBack() {  //访问网络
            @Override
            public void onFailure(String msg) {
                // Both callbacks clear registing; otherwise the button would stay inert for the
                // rest of the screen's life.
                myDialog.dismissLoadingDialog();
                registing = false;
                ToastUtils.show(ChangePhoneActivity.this, getString(R.string.error_connect_net)); //连接网络超时
            }

            @Override
            public void onResponse(JSONObject re) {
                myDialog.dismissLoadingDialog();  //取消对话框
                registing = false;
                // A null conversion result is handled like a network failure in the else branch
                // below.
                ChangePnoneResult result = JSON.toJavaObject(re, ChangePnoneResult.class);
                if (result != null) {
                    // Error code 0 means success: the message is written to txt_remind and the
                    // screen closes at once without setting a result.
                    if (result.getErrorCode() == 0) {
                        txt_remind.setText(result.getErrorMessage());  //修改成功
                        finish();
                    } else {
                        txt_remind.setText(result.getErrorMessage());  //失败
                        // Any other code keeps the screen open with the server message; the
                        // login-expired code also clears the stored user and opens the login
                        // screen on top.
                        if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {  //登录 过期
                            MetroApplication.instants.logoutAndClear(); //清理用户
                            Intent intent = new Intent(ChangePhoneActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(ChangePhoneActivity.this, getString(R.string.error_connect_net)); //连接网络超时
                }
            }
        });
    }
}
