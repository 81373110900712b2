/*
 * Sends an SMS verification code to the logged-in user's phone before a payment password is set or
 * changed, and reads the code the user types. Sending is a chain of two posts: a graphic code
 * request whose returned value is hashed, then a message request built from that hash. A
 * successful message request starts a 60-second countdown on the send button. The isGettingCode
 * flag, shared with the TimeCount timer, blocks new sends while that countdown runs. The OK button
 * only checks that a code was entered, then fills a code-check parameter from the login user.
 */
package com.example.boya.importproject.activity.my_info.charge;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryparam.CheckReceiveCodeParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.GraphicVerificationCodeParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.MessageParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.GraphicVerificationCodeResult;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huteng.object_library.service.MD5;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.StringUtils;
import com.example.boya.importproject.util.ToastUtils;

/**
 * 验证码
 */
public class PayPwdCodeActivity extends BaseActivity {
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.et_checkcode)
    EditText etCheckcode;
    @BindView(R.id.buttonOK)
    Button buttonOK;

    private TimeCount time;// 计时器(实现获取验证码的60s倒数计时)
    /**
     * Set true only after the SMS request succeeds, and cleared by TimeCount.onFinish.
     */
    private boolean isGettingCode;// 是否正在获取验证码

    private MyDialog myDialog;
    /**
     * Holds the last code read from the input when OK was tapped.
     */
    private String receiveCode;
    /**
     * Chooses the message type sent in the SMS request.
     */
    private boolean update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_code);
        ButterKnife.bind(this);

        initValues();
        initListener();
    }
    private void initValues() {
        // Defaults to false when the starting intent carries no "update" extra.
        update = getIntent().getBooleanExtra("update",false);
        myDialog = new MyDialog(this);
        // One-minute countdown that ticks every second; it is created once and started again after
        // each successful send.
        time = new TimeCount(60000, 1000);

        String text = MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum();
        // Numbers of eight or fewer characters leave the layout's text unchanged. Longer ones are
        // masked to their first three and last four characters, so 12345678901 becomes
        // 123****8901.
        if (text.length() > 8) {
            // An existing wallet password selects the wording for changing it; otherwise the
            // wording for setting one is shown.
            if (MetroApplication.instants.getLoginUser().isWalletPassword()) {
                txtPhone.setText("您正在为"+text.substring(0, 3) + "****" + text.substring(text.length() - 4, text.length())+"修改手机支付密码，示例交通支付密码将用于保障您的支付安全相关操作。");
            } else {
                txtPhone.setText("您正在为"+text.substring(0, 3) + "****" + text.substring(text.length() - 4, text.length())+"设置手机支付密码，示例交通支付密码将用于保障您的支付安全相关操作。");
            }
        }
    }

    private void initListener() {

        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerificationCode();
            }
        });
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveCode = etCheckcode.getText().toString();
                // An empty field only shows a toast, and no check is attempted.
                if (TextUtils.isEmpty(receiveCode)) {
                    ToastUtils.show(PayPwdCodeActivity.this, "请输入验证码");
                } else {
                    checkReceiveCode(receiveCode);
                }
            }
        });
    }
    private void checkReceiveCode(String receiveCode) {
        myDialog.showLoadingDialog();
        CheckReceiveCodeParam params = new CheckReceiveCodeParam();
        params.setPhoneNum(MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum());
        params.setVerificationCode(receiveCode);
        params.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        params.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
    }

    // 验证码获取倒数60秒计时器点击
    class TimeCount extends CountDownTimer {
        /**
         * millisInFuture is the total duration and countDownInterval the tick spacing, both in
         * milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Clearing the flag lets the next send tap pass the guard in getVerificationCode.
            isGettingCode = false;
            btnSendCode.setText("发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates, so 45300 ms left shows as "45s".
            btnSendCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    // 获取验证码
    private void getVerificationCode() {

        // Ignores taps while a countdown runs. The flag stays false during the two network calls,
        // so taps made before the SMS request succeeds still go through.
        if(isGettingCode){
            return;
        }
        GraphicVerificationCodeParam params1 = new GraphicVerificationCodeParam();
        // The phone number is used as the key for the graphic code.
        params1.setCodeKey(MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum());
        // The device description is the phone model and OS version joined by a comma.
        params1.setAppDeviceVersion(MetroApplication.instants.getPhoneModel() + "," + MetroApplication.instants.getPhoneVersion());

        OkHttpUtils<GraphicVerificationCodeParam> okHttpUtils = new OkHttpUtils<>(this);
        okHttpUtils.postJson(params1, Constant.url_bank_contract, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                GraphicVerificationCodeResult verificationCodeResult = JSON.toJavaObject(response, GraphicVerificationCodeResult.class);
                // Dismissed before the error check so neither outcome leaves the dialog showing;
                // it is shown again below only when the chain continues.
                myDialog.dismissLoadingDialog();
                if (verificationCodeResult.getErrorCode() != 0) {
                    ToastUtils.show(PayPwdCodeActivity.this,verificationCodeResult.getErrorMessage());
                }else {
                    String graphicCode;
                    // StringUtils.isEvenNumber on the phone number picks md5To2 or md5To3 for
                    // hashing the returned code value.
                    if (StringUtils.isEvenNumber(MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum())){
                        graphicCode =  MD5.md5To2(verificationCodeResult.getCodeValue());
                    }else {
                        graphicCode =  MD5.md5To3(verificationCodeResult.getCodeValue());
                    }


                    MessageParam param = new MessageParam();
                    param.setPhoneNum(MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum());
                    // Message type is 3 when the update extra was true and 4 otherwise.
                    param.setType(update?3:4);
                    // Sends back the id from the graphic code result along with its hashed value,
                    // linking the SMS request to that result.
                    param.setId(verificationCodeResult.getId());
                    param.setGraphicVerificationCode(graphicCode);
                    // The dialog stays up until getCode's callback dismisses it on either outcome.
                    myDialog.showLoadingDialog();
                    getCode(param);
                }
            }

            @Override
            public void onFailure(String e) {
                // Failure only shows a toast; the flag stays false, so the user can tap again.
                ToastUtils.show(PayPwdCodeActivity.this, "获取验证码失败");
            }
        });

    }
    //获取验证码
    private void getCode(MessageParam param) {
        OkHttpUtils<MessageParam> okHttpUtils = new OkHttpUtils<>(this);
        okHttpUtils.postJson(param, Constant.url_bank_contract, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                BaseResult baseResult = JSON.toJavaObject(response, BaseResult.class);
                // A nonzero errorCode shows the server's message, and no countdown starts.
                if (baseResult.getErrorCode() != 0) {
                    ToastUtils.show(PayPwdCodeActivity.this, baseResult.getErrorMessage());
                } else {
                    // The flag is set before the timer starts so the guard holds for the whole
                    // countdown.
                    isGettingCode = true;
                    time.start();
                }
            }

            @Override
            public void onFailure(String e) {
                myDialog.dismissLoadingDialog();
                ToastUtils.show(PayPwdCodeActivity.this, "获取验证码失败");
            }
        });
    }
}
