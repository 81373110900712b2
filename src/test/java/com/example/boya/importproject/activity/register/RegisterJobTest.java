package com.example.boya.importproject.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.application.MetroApplication;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 4: registering with the SMS code, back on the login screen with the new phone and password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {
    private static final String PHONE = "13900000002";

    @Before
    public void backend() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    private Activity login;
    private Intent registerIntent;

    private Activity openRegister() {
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.ll_chengchema).performClick();
        login = AppHost.next(main);
        login.findViewById(R.id.tv_register).performClick();
        registerIntent = Shadows.shadowOf(login).getNextStartedActivity();
        return AppHost.start(registerIntent);
    }

    private static String type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        return text;
    }

    private static String toastAfterClick(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void fill(Activity register, String code, String password, String again) {
        type(register, R.id.et_checkcode, code);
        type(register, R.id.et_password, password);
        type(register, R.id.et_password_again, again);
    }

    @Test
    public void registersWithTheSmsCodeAndLogsInFromTheFilledLoginScreen() {
        Activity register = openRegister();
        type(register, R.id.et_mobilenum, PHONE);
        assertEquals("获取验证码成功", toastAfterClick(register, R.id.btn_check));
        fill(register, MetroBackend.lastSmsCode(PHONE), "abc12345", "abc12345");
        ((CheckBox) register.findViewById(R.id.checkBoxAgree)).setChecked(true);
        assertEquals("注册成功", toastAfterClick(register, R.id.btn_regist));
        assertTrue(register.isFinishing());

        Shadows.shadowOf(login).receiveResult(registerIntent, Shadows.shadowOf(register).getResultCode(),
                Shadows.shadowOf(register).getResultIntent());
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.et_mobilenum)).getText().toString());
        assertEquals("abc12345", ((TextView) login.findViewById(R.id.et_password)).getText().toString());
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppHost.waitFor(login::isFinishing, 10000));
        assertEquals(PHONE, MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum());
    }

    @Test
    public void typingErrorsAndAWrongCodeShowTheirMessages() {
        Activity register = openRegister();
        assertEquals("手机号不能为空", toastAfterClick(register, R.id.btn_check));
        type(register, R.id.et_mobilenum, "13800000001");
        assertEquals("该手机号已注册", toastAfterClick(register, R.id.btn_check));
        type(register, R.id.et_mobilenum, PHONE);
        assertEquals("获取验证码成功", toastAfterClick(register, R.id.btn_check));

        fill(register, "000000", "abc12345", "abc12346");
        assertEquals("两次密码不一致请重新输入", toastAfterClick(register, R.id.btn_regist));
        fill(register, "000000", "12345678", "12345678");
        assertEquals("密码必须包含数字和字母,特殊字符除外", toastAfterClick(register, R.id.btn_regist));
        fill(register, "000000", "abc12345", "abc12345");
        assertEquals("您必须同意协议才能注册成用户", toastAfterClick(register, R.id.btn_regist));
        ((CheckBox) register.findViewById(R.id.checkBoxAgree)).setChecked(true);
        String code = MetroBackend.lastSmsCode(PHONE);
        type(register, R.id.et_checkcode, code.equals("000000") ? "111111" : "000000");
        assertEquals("注册失败:验证码错误", toastAfterClick(register, R.id.btn_regist));
        assertFalse(register.isFinishing());
    }
}
