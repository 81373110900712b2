/*
 * Second step of recovering a password by order: the screen reads the phone number and server
 * message passed by the first step, collects the last payment order number and a new password, and
 * validates them locally. The password is hashed with MD5 before posting. On success the phone
 * number and the unhashed password are returned to the caller through setResult and the screen
 * finishes. The isFeedBacking flag and a loading dialog keep to one request at a time.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryparam.ChangePwdByorderParam;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huteng.object_library.service.MD5;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

public class FindPswByorderActivity2 extends AppCompatActivity {

    @BindView(R.id.txt_free_remind)
    TextView txt_free_remind;
    @BindView(R.id.et_last_order_num)
    EditText et_last_order_num;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_again)
    EditText et_pwd_again;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    /**
     * Phone number from the first step; it is sent unchanged with the request and returned in the
     * result.
     */
    private String num;
    private MyDialog myDialog;
    private boolean isFeedBacking;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_byorder2);
        ButterKnife.bind(this);
        initValues();
        initListener();

    }


    private void initListener() {
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumitPassword();
            }
        });
    }

    private void initValues() {
        num = getIntent().getStringExtra("num");
        String msg = getIntent().getStringExtra("msg");
        // Without a message the layout's default reminder text stays in place.
        if (!TextUtils.isEmpty(msg))
            txt_free_remind.setText(msg);
        myDialog = new MyDialog(this);
    }


    /**
     * 设置密码
     */
    private void sumitPassword() {
        if (isFeedBacking) return;
        // Checks run in order: order number, password presence, length, character mix, then
        // confirmation match; the first failure shows a toast and stops.
        final String lastorder = et_last_order_num.getText().toString();
        if (lastorder.isEmpty()) {
            ToastUtils.show(FindPswByorderActivity2.this, "支付订单号不能为空");
            return;
        }
        final String pwd = et_pwd.getText().toString();
        if (pwd.isEmpty()) {
            ToastUtils.show(FindPswByorderActivity2.this, "密码不能为空");
            return;
        }
        // Length must be 8 to 18 inclusive, so a 7- or 19-character password is refused.
        if (pwd.length()<8||pwd.length()>18) {
            ToastUtils.show(FindPswByorderActivity2.this, "密码长度不符合要求");
            return;
        }
        if(!CommonUtils.contantNumberAndLetter(pwd)){
            ToastUtils.show(FindPswByorderActivity2.this, "密码必须包含数字和字母,特殊字符除外");
            return;
        }
        String pwd1 = et_pwd_again.getText().toString();
        if (!pwd.equals(pwd1)) {
            ToastUtils.show(FindPswByorderActivity2.this, "两次密码不一致请重新输入");
            return;
        }
        ChangePwdByorderParam param = new ChangePwdByorderParam();
        param.setOrderNo(lastorder);
        // Only the MD5 digest of the password is sent; the plain value is kept for the result
        // intent.
        param.setPassword(MD5.md5(pwd));
        param.setPhoneNum(num);
        myDialog.showLoadingDialog();
        isFeedBacking = true;
        new OkHttpUtils<BaseResult>(this).postJson(param, Constant.url_find_pwd_byorder2, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                isFeedBacking = false;
                // A null parse result skips both branches, leaving the screen open with the dialog
                // dismissed.
                BaseResult baseResult = JSON.toJavaObject(response, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getErrorCode() == 0) {
                        ToastUtils.show(FindPswByorderActivity2.this, "密码修改成功");
                        Intent intent = new Intent(FindPswByorderActivity2.this, FindPswByorderActivity.class);
                        intent.putExtra("num", num);
                        intent.putExtra("pwd", pwd);
                        // The caller reads num and pwd from this intent; as a result intent its
                        // target component plays no part in navigation.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.show(FindPswByorderActivity2.this, baseResult.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(String reason) {
                myDialog.dismissLoadingDialog();
                isFeedBacking = false;
                // Empty failure reasons fall back to the generic network error string.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.show_bottom(FindPswByorderActivity2.this, getString(R.string.error_connect_net));
                } else {
                    ToastUtils.show_bottom(FindPswByorderActivity2.this, reason);
                }
            }

        });
    }
}
