/*
 * Runs a two-step signing screen for a digital-currency wallet for the logged-in user. First, "get
 * code" checks the phone number, name and ID number. It posts them to the code-apply endpoint and
 * stores the reply in result. On success it starts a 60-second countdown and locks the three
 * fields. Submit checks the same fields again, then needs a stored reply with data and a typed
 * code. It posts a contract request built from the login user and the reply's data, and on success
 * or an expired login it closes the screen. The flags isGettingCode and contracting block repeat
 * requests while one is pending or counting down.
 */
package com.example.boya.importproject.activity.my_info.setting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryparam.AccountContractInfoParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.RMBMessageParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AccountContractResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.RMBMessageResult;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.spannable.CircleMovementMethod;
import com.example.boya.importproject.activity.view.spannable.SpannableClickable;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

public class RMBSignActivity extends BaseActivity {

    @BindView(R.id.et_mobilenum)
    EditText et_mobilenum;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id)
    EditText et_id;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_check)
    Button btn_check;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    private MyDialog myDialog;

    private TimeCount time;
    /**
     * True from a successful code request until the countdown finishes, so "get code" clicks do
     * nothing for those 60 seconds.
     */
    private boolean isGettingCode;
    /**
     * Reply from the latest code request. Submit refuses while it is null or, after a failed
     * request, carries no data, and takes MerMsgTranNo, MsgNo and the phone number from its data.
     */
    private RMBMessageResult result;
    /**
     * Set just before the contract request is sent and cleared in both callbacks, so a second tap
     * on submit is ignored until the reply arrives.
     */
    private boolean contracting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rmb_sign);
        ButterKnife.bind(this);
        // initValues must run after ButterKnife.bind, because it writes into the bound views.
        initValues();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // time is created in initData, which onCreate always reaches, so it is set by the time the
        // activity is destroyed.
        time.cancel();
        super.onDestroy();
    }

    private void initData() {
        myDialog = new MyDialog(this);
        time = new TimeCount(60000, 1000);
    }

    private void initListener() {

        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While the countdown runs, the button shows the seconds left and a tap is
                // ignored.
                if (isGettingCode) {
                    return;
                }

                final String mobilenum = et_mobilenum.getText().toString();
                if (mobilenum.isEmpty()) {
                    ToastUtils.show(RMBSignActivity.this, "手机号不能为空");
                    return;
                }

                boolean phone = CommonUtils.isPhone(mobilenum);

                if (!phone) {
                    ToastUtils.show(RMBSignActivity.this, "手机号不合法");
                    return;
                }

                final String name = et_name.getText().toString();
                if (name.isEmpty()) {
                    ToastUtils.show(RMBSignActivity.this, "姓名不能为空");
                    return;
                }

                final String id = et_id.getText().toString();
                if (id.isEmpty()) {
                    ToastUtils.show(RMBSignActivity.this, "身份证号不能为空");
                    return;
                }

                validateCode(mobilenum, name, id);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contractMethod(9);
            }
        });

    }

    private void initValues() {

        // With no login user, the phone field is left empty and the tip text is never set.
        LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        if (loginUser == null) {
            return;
        }
        et_mobilenum.setText(loginUser.getAppUser().getPhoneNum());

        CircleMovementMethod circleMovementMethod = new CircleMovementMethod();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("温馨提示：签约前请确认您已开通交通银行数字人民币二类及以上钱包。输入的手机号、身份证号等信息为开通交通银行数字人民币钱包所用信息，云河轨道仅记录您的手机号。如有其他疑问，请咨询交通银行");
        // Only id 1 gets a click action, so this appended span is the one part of the tip that can
        // be tapped.
        ssb.append(setClickableSpan(" 95559 ", 1));
        // A transparent highlight stops the tapped span from being tinted when pressed.
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvProtocol.setText(ssb);
        // Without a movement method, the TextView would not pass taps on to the clickable span.
        tvProtocol.setMovementMethod(circleMovementMethod);
    }

    private SpannableString setClickableSpan(String textStr, final int id) {
        SpannableString installment = new SpannableString(textStr);
        installment.setSpan(
                new SpannableClickable(getResources().getColor(R.color.main_theme)) {
                    @Override
                    public void onClick(View v) {
                        if (id == 1) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // Dials the span's own text, spaces included, so any change to the
                            // appended string changes the number that is dialed.
                            Uri data = Uri.parse("tel:" + textStr);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                }, 0, installment.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return installment;
    }

    public void validateCode(String phone, String cusName, String certNo) {

        RMBMessageParam param = new RMBMessageParam();
        param.setPhone(phone);
        param.setCusName(cusName);
        param.setCertNo(certNo);

        myDialog.showLoadingDialog();
        new OkHttpUtils<BaseResult>(this).postJson(param, Constant.url_szrmb_contractApply, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String error) {
                myDialog.dismissLoadingDialog();
                ToastUtils.show(RMBSignActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {

                myDialog.dismissLoadingDialog();
                // The reply is stored even when it reports an error, and contractMethod then
                // rejects it because its data is null.
                result = JSON.toJavaObject(response, RMBMessageResult.class);
                if (result.getErrorCode() == 0) {

                    myDialog.dismissLoadingDialog();
                    ToastUtils.show(RMBSignActivity.this, "获取验证码成功");

                    // The flag is set before the timer starts, and only TimeCount.onFinish clears
                    // it.
                    isGettingCode = true;
                    time.start();

                    // Making the three fields non-focusable keeps the phone, name and ID the code
                    // was requested for from being edited before submit.
                    et_mobilenum.setFocusable(false);
                    et_mobilenum.setFocusableInTouchMode(false);
                    et_name.setFocusable(false);
                    et_name.setFocusableInTouchMode(false);
                    et_id.setFocusable(false);
                    et_id.setFocusableInTouchMode(false);
                } else {
                    myDialog.dismissLoadingDialog();
                    ToastUtils.show(RMBSignActivity.this, result.getErrorMessage());
                }


            }
        });
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }//参数依次为总时长,和计时的时间间隔

        @Override
        public void onFinish() {
            isGettingCode = false;
            btn_check.setText("发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42500 ms left shows "42s".
            btn_check.setText(millisUntilFinished / 1000 + "s");
        }
    }

    private void contractMethod(int chanel) {
        // Checks run in a fixed order, and the first failing one shows its own message and stops.
        // These are: in progress, phone empty, phone invalid, name, ID, no code reply, empty code,
        // not logged in.
        if (contracting) {
            return;
        }
        final String mobilenum = et_mobilenum.getText().toString();
        if (mobilenum.isEmpty()) {
            ToastUtils.show(RMBSignActivity.this, "手机号不能为空");
            return;
        }

        boolean phone = CommonUtils.isPhone(mobilenum);

        if (!phone) {
            ToastUtils.show(RMBSignActivity.this, "手机号不合法");
            return;
        }

        final String name = et_name.getText().toString();
        if (name.isEmpty()) {
            ToastUtils.show(RMBSignActivity.this, "姓名不能为空");
            return;
        }

        final String id = et_id.getText().toString();
        if (id.isEmpty()) {
            ToastUtils.show(RMBSignActivity.this, "身份证号不能为空");
            return;
        }

        // A code reply must exist and carry data, since the request below reads three values from
        // it.
        if (result == null || result.getData() == null) {
            ToastUtils.show(RMBSignActivity.this, "请先获取验证码");
            return;
        }

        final String code = et_code.getText().toString();
        if (code.isEmpty()) {
            ToastUtils.show(RMBSignActivity.this, "验证码不能为空");
            return;
        }

        if (MetroApplication.instants.getLoginUser() == null) {
            ToastUtils.show(RMBSignActivity.this, "请先登录");
            return;
        }

        AccountContractInfoParam param = new AccountContractInfoParam();
        param.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        String aliasName = MetroApplication.instants.getLoginUser().getAppUser().getAliasName();
        // Shows the user's alias as the account label, or the phone number when the alias is null
        // or empty.
        param.setDisplayAccount(TextUtils.isEmpty(aliasName) ? MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum() : aliasName);
        param.setType(1);
        param.setChannel(chanel);
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());

        param.setReturnUrl("cityapp://payway");

        // These values tie this request to the earlier code request, and the phone comes from the
        // reply rather than from the edit field.
        param.setMerMsgTranNo(result.getData().getMerMsgTranNo());
        param.setMsgNo(result.getData().getMsgNo());
        param.setPhoneNum(result.getData().getMobileNo());
        param.setSignMsgText(code);

        myDialog.showLoadingDialog();
        // Set only after every check passes, so a failed check never leaves the flag stuck on.
        contracting = true;
        new OkHttpUtils<BaseResult>(this).postJson(param, Constant.url_bank_contract, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String error) {
                myDialog.dismissLoadingDialog();
                contracting = false;
                ToastUtils.show(RMBSignActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                contracting = false;

                AccountContractResult baseResult = JSON.toJavaObject(response, AccountContractResult.class);

                // On success, the server's message is shown and control falls through to finish().
                if (baseResult.getErrorCode() == 0) {
                    ToastUtils.show(RMBSignActivity.this, baseResult.getErrorMessage());
                } else {
                    ToastUtils.show(RMBSignActivity.this, baseResult.getErrorMessage());
                    // An expired login clears the session, opens LoginActivity, and then also
                    // reaches finish().
                    if (baseResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        //需重新登录
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(RMBSignActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // stay on the page so the user can retry
                        return;
                    }
                }
                finish();


            }
        });
    }
}
