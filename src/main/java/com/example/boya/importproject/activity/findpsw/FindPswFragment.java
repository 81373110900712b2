/*
 * Resets a password by phone. The user enters a phone number and requests an SMS verification
 * code, then submits a new password twice together with that code. The code request serializes the
 * phone number and a type value to JSON, encrypts it with SM2Util and posts it. A successful
 * request starts a 60-second countdown on the send button, and isGettingCode blocks repeat
 * requests until the countdown ends. The reset request posts the phone number, the MD5-hashed
 * password and the code. On success, or when the order-based recovery activity returns data, the
 * host activity finishes with RESULT_OK and the phone number and plain password as extras. Views
 * are bound in onCreateView, the timer is created in onActivityCreated and text sizes are
 * reapplied in each onResume.
 */
package com.example.boya.importproject.activity.findpsw;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welravio.huateng.itp.app.feign.dto.queryparam.MessageBean;
import com.welravio.huateng.itp.app.feign.dto.queryparam.MessageParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.UserRegisterParam;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huteng.object_library.service.MD5;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseView;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.DialogUtil;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SM2Util;
import com.example.boya.importproject.util.TextSizeUtils;
import com.example.boya.importproject.util.ToastUtils;

/**
 * 找回密码
 */
public class FindPswFragment extends Fragment implements BaseView, View.OnClickListener {
    private TextView tv_mobilenum;
    private EditText et_mobilenum, et_checkcode, et_password, et_password_again;
    private Button btn_chg_passwd, btn_check;
    private TextView tv_findby_order;
    /**
     * Countdown shown on the send-code button; it is created in initValues, so it stays null until
     * onActivityCreated has run.
     */
    private TimeCount time;
    /**
     * True from a successful code request until the countdown finishes or the view is destroyed;
     * while it is true, taps on the send-code button are ignored.
     */
    private boolean isGettingCode;
    /**
     * Loading dialog of the latest request; each request overwrites it, and the callbacks dismiss
     * whatever it holds when they run.
     */
    private Dialog dialog;

    /**
     * Checks the fields in order and stops at the first failure with a toast. It returns true only
     * when the phone number, code and password are non-empty, the password is 8 to 18 characters,
     * passes CommonUtils.contantNumberAndLetter and matches the repeat field. Only the three
     * emptiness checks move focus.
     */
    private Boolean checkData() {
        if (et_mobilenum.getText().toString().isEmpty()) {
            et_mobilenum.requestFocus();
            ToastUtils.show(getActivity(), "手机号不能为空");
        } else if (et_checkcode.getText().toString().isEmpty()) {
            ToastUtils.show(getActivity(), "验证码不能为空");
            et_checkcode.requestFocus();
        } else {
            String token = et_password.getText().toString();
            if (TextUtils.isEmpty(token)) {
                ToastUtils.show(getActivity(), "密码不能为空");
                et_password.requestFocus();
            } else {
                // Bounds are inclusive: 7 characters is rejected, 8 and 18 are accepted, and 19 is
                // rejected.
                if (token.length() < 8 || token.length() > 18) {
                    ToastUtils.show(getBaseActivity(), "密码长度不符合要求");
                } else if (!CommonUtils.contantNumberAndLetter(token)) {
                    ToastUtils.show(getBaseActivity(), "密码必须包含数字和字母,特殊字符除外");
                } else if (!token.equals(et_password_again.getText().toString())) {
                    ToastUtils.show(getActivity(), "两次密码不一致请重新输入");
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the MD5 hash of the password is sent, while the raw passWord is kept for the result
     * intent.
     */
    private void chgPasswd(final String phoneNum, final String passWord, String verifyCode) {
        dialog = DialogUtil.createLoadingDialog(getActivity(), "请求中...");
        dialog.show();
        UserRegisterParam msg = new UserRegisterParam();
        msg.setPhoneNum(phoneNum);
        msg.setPassword(MD5.md5(passWord));
        msg.setVerificationCode(verifyCode);
        new OkHttpUtils<>(getBaseActivity()).postJson(msg, Constant.url_change_pwd, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                BaseResult baseResult = JSON.toJavaObject(response, BaseResult.class);
                if (baseResult != null) {
                    // Error code 0 means success; any other code shows the server's message.
                    if (0 == baseResult.getErrorCode()) {
                        dialog.dismiss();
                        ToastUtils.show(getBaseActivity(), "密码修改成功");
                        Intent intent = new Intent();
                        // Extras use the keys "num" and "pwd", the same keys onActivityResult
                        // reads from the order-based screen.
                        intent.putExtra("num", phoneNum);
                        intent.putExtra("pwd", passWord);
                        // The response can arrive after the activity has gone or started
                        // finishing; the result is set and the activity finished only while it is
                        // present and not finishing.
                        if (getBaseActivity() != null && !getBaseActivity().isFinishing()) {
                            getBaseActivity().setResult(Activity.RESULT_OK, intent);
                            getBaseActivity().finish();
                        }
                    } else {
                        dialog.dismiss();
                        ToastUtils.show(getBaseActivity(), baseResult.getErrorMessage());
                    }
                } else {
                    // A null parse result only closes the dialog, with no toast, unlike the
                    // parse-error toast in getVerifyCode.
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(String error) {
                dialog.dismiss();
                // The toast is shown only while the fragment still has an activity.
                if (getBaseActivity() != null) {
                    ToastUtils.show(getBaseActivity(), getString(R.string.error_connect_net));
                }
            }
        });

    }

    /**
     * The message bean is serialized to JSON and encrypted with SM2Util, and that ciphertext is
     * the only data set on the request.
     */
    private void getVerifyCode(String phoneNum) {
        dialog = DialogUtil.createLoadingDialog(getActivity(), "请求中...");
        dialog.show();
        MessageParam msg = new MessageParam();
        MessageBean messageBean = new MessageBean();
        messageBean.setPhoneNum(phoneNum);
        messageBean.setType("2");
        msg.setData(SM2Util.encrypt(JSON.toJSONString(messageBean)));
        new OkHttpUtils<>(getBaseActivity()).postJson(msg, Constant.url_get_validate_code, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                BaseResult baseResult = JSON.toJavaObject(response, BaseResult.class);
                if (baseResult != null) {
                    if (0 == baseResult.getErrorCode()) {
                        dialog.dismiss();
                        ToastUtils.show(getActivity(), "获取验证码成功");
                        // The flag is set only after the server accepts the request, so a failed
                        // or rejected request leaves the button usable at once.
                        isGettingCode = true;
                        time.start();
                    } else {
                        dialog.dismiss();
                        ToastUtils.show(getBaseActivity(), baseResult.getErrorMessage());
                    }
                } else {
                    dialog.dismiss();
                    ToastUtils.show(getBaseActivity(), "数据解析错误");
                }
            }

            @Override
            public void onFailure(String error) {
                dialog.dismiss();
                if (getBaseActivity() != null) {
                    ToastUtils.show(getBaseActivity(), getString(R.string.error_connect_net));
                }
            }
        });

    }

    /**
     * Counts down on the send-code button, showing the whole seconds left on each tick, then
     * restores the label and clears isGettingCode when time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            isGettingCode = false;
            btn_check.setText("发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates the value: 59,400 ms left shows as "59s".
            btn_check.setText(millisUntilFinished / 1000 + "s");
        }
    }

    private void initValues() {
        // Total of 60,000 ms with a 1,000 ms tick, so the button counts down for about 60 seconds.
        time = new TimeCount(60000, 1000);//构造计时器对象
    }

    private void initTextSize() {
        tv_mobilenum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        et_mobilenum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        et_checkcode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        et_password.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        et_password_again.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        btn_chg_passwd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        // The send-code button gets the fourteen size, while the other views get the normal size.
        btn_check.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getFourteenSize(getBaseActivity()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_psw, container, false);
        initView(view);
        // setListener depends on initView having filled the view fields first.
        setListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initValues();
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer keeps onTick and onFinish from writing to the destroyed button.
        // Resetting the flag lets a recreated view request a code again.
        time.cancel();
        isGettingCode = false;
        super.onDestroyView();
    }

    @Override
    public void initView(View view) {
        tv_mobilenum = view.findViewById(R.id.tv_mobilenum);
        et_mobilenum = view.findViewById(R.id.et_mobilenum);
        et_checkcode = view.findViewById(R.id.et_checkcode);
        et_password = view.findViewById(R.id.et_password);
        et_password_again = view.findViewById(R.id.et_password_again);
        btn_chg_passwd = view.findViewById(R.id.btn_chg_passwd);
        btn_check = view.findViewById(R.id.btn_check);
        tv_findby_order = view.findViewById(R.id.tv_findby_order);
    }

    @Override
    public void setListener() {
        btn_check.setOnClickListener(this);
        btn_chg_passwd.setOnClickListener(this);
        tv_findby_order.setOnClickListener(this);
    }

    /**
     * No presenter is used; the fragment makes its requests itself.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_check://获取验证码
                // Taps are ignored while a countdown from a successful request is running.
                if (isGettingCode) return;
                if (et_mobilenum.getText().toString().isEmpty()) {
                    ToastUtils.show(getBaseActivity(), "手机号不能为空");
                    return;
                }

                if (!CommonUtils.isPhone(et_mobilenum.getText().toString())) {
                    ToastUtils.show(getBaseActivity(), "手机号不合法");
                    return;
                }

                getVerifyCode(et_mobilenum.getText().toString());
                break;
            case R.id.btn_chg_passwd:
                if (checkData()) {
                    // The fields are read again here after checkData has validated them.
                    chgPasswd(et_mobilenum.getText().toString(), et_password.getText().toString(), et_checkcode.getText().toString());
                }
                break;
            case R.id.tv_findby_order:
                // Request code 0 is the value onActivityResult matches.
                startActivityForResult(new Intent(getActivity(), FindPswByorderActivity.class), 0);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Text sizes are read from TextSizeUtils again on every resume, not only when the view is
        // created.
        initTextSize();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any non-null data for request 0 is passed on, and the host
        // activity finishes with RESULT_OK and the same "num" and "pwd" extras.
        if (requestCode == 0 && data != null) {
            String num = data.getStringExtra("num");
            String passWord = data.getStringExtra("pwd");
            Intent intent = new Intent();
            intent.putExtra("num", num);
            intent.putExtra("pwd", passWord);
            if (getBaseActivity() != null && !getBaseActivity().isFinishing()) {
                getBaseActivity().setResult(Activity.RESULT_OK, intent);
                getBaseActivity().finish();
            }
        }
    }

}
