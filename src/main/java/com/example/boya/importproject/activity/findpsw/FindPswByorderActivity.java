/*
 * First step of recovering a password by order: the user enters a phone number, which is checked
 * locally and posted to the server. On success FindPswByorderActivity2 opens for a result with the
 * number and the server's message. When that step returns data, this screen passes the number and
 * new password back to its own caller and closes. A loading dialog and the isFeedBacking flag keep
 * to one request in flight.
 */
package com.example.boya.importproject.activity.findpsw;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryparam.ChangePwdByorderParam;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

/**
 * 通过订单找回密码的页面
 */
public class FindPswByorderActivity extends AppCompatActivity {

    @BindView(R.id.et_mobilenum)
    EditText et_mobilenum;
    @BindView(R.id.btn_next_step)
    Button btn_next_step;
    private MyDialog myDialog;
    /**
     * True while a request is pending; it is set before the post and reset in both callbacks, so
     * repeated taps send only one request.
     */
    private boolean isFeedBacking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_byorder);
        ButterKnife.bind(this);
        initValues();
        initListener();
    }

    private void initListener() {
        btn_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumitPassword();
            }
        });
    }

    private void initValues() {
        myDialog = new MyDialog(this);
    }

    private void sumitPassword() {
        if (isFeedBacking) return;
        final String phoneNum = et_mobilenum.getText().toString();
        // Empty input and malformed numbers are rejected before any network call, each with its
        // own toast.
        if (phoneNum.isEmpty()) {
            ToastUtils.show(FindPswByorderActivity.this, "手机号不能为空");
            return;
        }
        if (!CommonUtils.isPhone(phoneNum)) {
            ToastUtils.show(FindPswByorderActivity.this, "请输入正确的手机号");
            return;
        }
        ChangePwdByorderParam param = new ChangePwdByorderParam();
        param.setPhoneNum(phoneNum);
        myDialog.showLoadingDialog();
        isFeedBacking = true;
        new OkHttpUtils<BaseResult>(this).postJson(param, Constant.url_find_pwd_byorder, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                isFeedBacking = false;
                // If the parsed result is null, neither branch runs and the user sees nothing
                // beyond the dismissed dialog.
                BaseResult baseResult = JSON.toJavaObject(response, BaseResult.class);
                if (baseResult != null) {
                    // An error code of 0 means success; any other code shows the server's message
                    // instead.
                    if (baseResult.getErrorCode() == 0) {
                        Intent intent = new Intent(FindPswByorderActivity.this, FindPswByorderActivity2.class);
                        intent.putExtra("num", phoneNum);
                        intent.putExtra("msg", baseResult.getErrorMessage());
                        // Request code 0 ties the reply to the check in onActivityResult below.
                        startActivityForResult(intent, 0);
                    } else {
                        ToastUtils.show(FindPswByorderActivity.this, baseResult.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(String reason) {
                myDialog.dismissLoadingDialog();
                isFeedBacking = false;
                // An empty failure reason falls back to the generic connection error string.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.show_bottom(FindPswByorderActivity.this, getString(R.string.error_connect_net));
                } else {
                    ToastUtils.show_bottom(FindPswByorderActivity.this, reason);
                }
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            // A null intent, as when the second step is left with the back key, leaves this screen
            // open with no result set.
            if (data == null) return;
            String num = data.getStringExtra("num");
           String pwd = data.getStringExtra("pwd");
            Intent intent = new Intent();
            intent.putExtra("num", num);
            intent.putExtra("pwd", pwd);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
