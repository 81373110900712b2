/*
 * Registration form: phone number, SMS code, password entered twice, and a checkbox for accepting
 * the agreement. Clicks on the code button are checked locally and then passed to the presenter,
 * which shows a loading dialog, sends the request and calls back on the RegisterView methods here.
 * Those callbacks dismiss the dialog, show a toast, and either start a 60-second countdown that
 * blocks further code requests or store the new user as logged in and finish the activity. The
 * countdown timer is created in onActivityCreated and cancelled in onDestroyView, and the same
 * flag, isGettingCode, is shared by onClick, the success callback and the timer.
 */
package com.example.boya.importproject.activity.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welravio.huateng.itp.app.feign.dto.queryparam.UserRegisterParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.common.dto.object.AppUser;
import com.welravio.huteng.object_library.service.MD5;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.Home.WebviewTransparentActivity;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.DialogUtil;
import com.example.boya.importproject.util.TextSizeUtils;
import com.example.boya.importproject.util.ToastUtils;

public class RegisterFragment extends Fragment implements RegisterView, View.OnClickListener {
    private EditText et_mobilenum;
    private Button btn_check;
    private EditText et_checkcode;
    private EditText et_password;
    private EditText et_password_again;
    private Button btn_regist;
    private CheckBox checkBoxAgree;
    private TextView tvProtocol;
    /**
     * Filled once in initView and used to style the agreement text.
     */
    private SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

    private TimeCount time;
    private RegisterBasePresenter basePresenter;
    private TextView tv_mobilenum;

    /**
     * Holds the most recent loading dialog, which each show method replaces and each callback
     * dismisses.
     */
    private Dialog dialog;
    /**
     * True from a successful code request until the countdown ends or the view is destroyed, and
     * while it is true further taps on btn_check are ignored.
     */
    private boolean isGettingCode;


    public RegisterFragment() {
    }

    /**
     * The checks run in order and stop at the first failure, which shows its own toast: phone,
     * code, empty password, length from 8 to 18 inclusive, the CommonUtils letter-and-digit check,
     * the two passwords matching, then the agreement box. For example, "abcdefg" fails the length
     * check at 7 characters, and "abcd12345" passes that check at 9.
     */
    private Boolean checkData() {
        if (et_mobilenum.getText().toString().isEmpty()) {
            et_mobilenum.requestFocus();
            ToastUtils.show(getActivity(),"手机号不能为空");
            return false;
        } else if (et_checkcode.getText().toString().isEmpty()) {
            ToastUtils.show(getActivity(),"验证码不能为空");
            et_checkcode.requestFocus();
            return false;
        } else {
            String password = et_password.getText().toString();
            if (!TextUtils.isEmpty(password)) {

            } else {
                ToastUtils.show(getActivity(),"密码不能为空");
                et_password.requestFocus();
                return false;
            }
            if (!(password.length()>=8&&password.length()<=18)){
                ToastUtils.show(getBaseActivity(),"密码长度不符合要求");
                return false;
            }
            Boolean containNumberAndLetter = CommonUtils.contantNumberAndLetter(password);
            if (!containNumberAndLetter) {
                ToastUtils.show(getBaseActivity(),"密码必须包含数字和字母,特殊字符除外");
                return false;
            }
            if (!password.equals(et_password_again.getText().toString())) {
                ToastUtils.show(getActivity(),"两次密码不一致请重新输入");
                return false;
            }
            if (checkBoxAgree.isChecked()) {
            } else {
                ToastUtils.show(getActivity(),"您必须同意协议才能注册成用户");
                return false;
            }
            return true;
        }
    }

    private void initTextSize() {
        // The sizes are read again from TextSizeUtils on every onResume, so a change to the size
        // setting appears when the user returns to this screen.
        tv_mobilenum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        btn_check.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getFourteenSize(getBaseActivity()));
        et_mobilenum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        et_checkcode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        et_password.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        et_password_again.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        tvProtocol.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getSixteenSize(getBaseActivity()));
        btn_regist.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
    }

    private void initValues() {
        // 60000 ms in total with a tick every 1000 ms, so the button counts down about 60 times.
        time = new TimeCount(60000, 1000);

    }

    @Override
    public void OnGetValidateSuccess() {
        // The dialog is dismissed only while the host activity is alive, because dismissing after
        // the activity is destroyed can throw.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            dialog.dismiss();
        }
        ToastUtils.show(getActivity(),"获取验证码成功");
        isGettingCode = true;
        // The countdown shows the remaining seconds on btn_check, and onFinish clears
        // isGettingCode so codes can be requested again.
        time.start();//开始计时
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void initView(View view) {
        tv_mobilenum = view.findViewById(R.id.tv_mobilenum);
        et_mobilenum = view.findViewById(R.id.et_mobilenum);
        btn_check = view.findViewById(R.id.btn_check);
        et_checkcode = view.findViewById(R.id.et_checkcode);
        et_password = view.findViewById(R.id.et_password);
        et_password_again = view.findViewById(R.id.et_password_again);
        btn_regist = view.findViewById(R.id.btn_regist);
        checkBoxAgree = view.findViewById(R.id.checkBoxAgree);
        checkBoxAgree.setChecked(false);
        tvProtocol = view.findViewById(R.id.tv_protocol);
        stringBuilder.append("同意 《示例出行APP用户服务协议》");
        // Only the first three characters, "同意 ", are coloured, and the title of the agreement
        // keeps the default colour.
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getBaseActivity(), R.color.text_item_operator_color)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(stringBuilder);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // time is created here rather than in onCreateView, so onDestroyView relies on this having
        // run first.
        initValues();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check://  获取验证码
                // Set only after the server confirms the code was sent, which blocks repeated taps
                // during the countdown.
                if (isGettingCode){  //正在获取验证码
                    return;
                }
                String phoneNum = et_mobilenum.getText().toString();//  获取手机号
                if (!phoneNum.isEmpty()) {  //  如果非空
                    if (!CommonUtils.isPhone(phoneNum)) {// 验证是否合法
                        ToastUtils.show(getBaseActivity(),"手机号不合法");
                        return;
                    }
                    basePresenter.validateCode(phoneNum);
                } else {//  如果为空
                    ToastUtils.show(getBaseActivity(),"手机号不能为空");
                    return;
                }
                break;
            case R.id.btn_regist:
                if (checkData()) {
                    UserRegisterParam param = new UserRegisterParam();
                    param.setPhoneNum(et_mobilenum.getText().toString());
                    //md5 加密
                    String pwd = et_password.getText().toString();
                    // The server receives the MD5 hash of the password, while the plain text goes
                    // to the presenter, which returns it through onRegisterSuccess.
                    param.setPassword(MD5.md5(pwd));
                    param.setVerificationCode(et_checkcode.getText().toString());
                    basePresenter.register(param,pwd);
                }
                break;
            case R.id.tv_protocol:
                Intent webIntent = new Intent(getBaseActivity(), WebviewTransparentActivity.class);
                webIntent.putExtra("change_text_zoom", true);
                // The agreement page opens in a web activity, and the extra flag asks it to adjust
                // the text zoom.
                webIntent.putExtra("url", "https://app.metro.example:8889/resources/resources/AppUserAgreement.html");
                startActivity(webIntent);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        initView(view);
        // initView must run first, because setListener attaches listeners to the views it looks
        // up.
        setListener();
        return view;
    }

    @Override
    public void onRegisterFail(String string) {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            dialog.dismiss();
        }
        ToastUtils.show(getActivity(),string);
    }

    @Override
    public void onRegisterSuccess(String phoneNum,String password) {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            dialog.dismiss();
        }
        ToastUtils.show(getActivity(),"注册成功");
        LoginUserResult result = new LoginUserResult();
        AppUser appUser = new AppUser();
        appUser.setPhoneNum(phoneNum);
        appUser.setPassword(password);
        result.setAppUser(appUser);
        // The new account becomes the logged-in user straight away, with the phone number and the
        // plain password it was registered with.
        MetroApplication.instants.setLoginUser(result);//注册成功马上登陆
        if (getActivity() != null) {
            // Result code 1 tells the calling activity that registration succeeded.
            getActivity().setResult(1);
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initTextSize();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick from writing to btn_check after the view is gone, and resetting
        // the flag allows a request when the view is recreated.
        time.cancel();
        isGettingCode = false;
        super.onDestroyView();
    }

    @Override
    public void setListener() {
        // Clicks on the text fields reach onClick but match no case there, so they do nothing.
        et_mobilenum.setOnClickListener(this);
        btn_check.setOnClickListener(this);
        et_checkcode.setOnClickListener(this);
        et_password.setOnClickListener(this);
        btn_regist.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
    }

    @Override
    public void setPresenter(RegisterPresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    @Override
    public void showRegisterDialog() {
        dialog = DialogUtil.createLoadingDialog(getActivity(), "注册中...");
        dialog.show();
    }

    @Override
    public void showValidateCodeDialog() {
        dialog = DialogUtil.createLoadingDialog(getActivity(), "获取验证码...");
        dialog.show();
    }

    /**
     * An inner class, so its callbacks update btn_check and isGettingCode on the enclosing
     * fragment.
     */
    class TimeCount extends CountDownTimer {



        public TimeCount(long millisInFuture, long countDownInterval) {//参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            isGettingCode = false;
            btn_check.setText("发送验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the fraction, for example 59400 ms left shows as "59s".
            btn_check.setText((millisUntilFinished / 1000) + "s");
        }
    }
}
