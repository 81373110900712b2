/*
 * Runs registration through the UI against the local backend. On the successful path the test
 * requests an SMS code and reads it back from the backend. It then fills the form, ticks the
 * agreement and registers. Once the register screen closes, its result is handed to the login
 * screen, which now holds the new phone and password and logs in. The second test triggers each
 * validation message in turn and ends with a wrong code, which leaves the register screen open.
 */
package com.example.boya.importproject.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.application.MetroApplication;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering with the SMS code, back on the login screen with the new phone and password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {
    private static final String PHONE = "13900000002";

    @Before
    public void backend() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    /**
     * Set by openRegister and used later to deliver the register result, so openRegister must run
     * first in each test.
     */
    private Activity login;

    private Activity openRegister() {
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.ll_chengchema).performClick();
        // While logged out, tapping the ride-code entry leads to the login screen, which links to
        // registration.
        login = AppHost.next(main);
        return AppHost.open(login, R.id.tv_register);
    }

    private static void fill(Activity register, String code, String password, String again) {
        AppHost.type(register, R.id.et_checkcode, code);
        AppHost.type(register, R.id.et_password, password);
        AppHost.type(register, R.id.et_password_again, again);
    }

    @Test
    public void registersWithTheSmsCodeAndLogsInFromTheFilledLoginScreen() {
        Activity register = openRegister();
        AppHost.type(register, R.id.et_mobilenum, PHONE);
        assertEquals("获取验证码成功", AppHost.toastOf(() -> register.findViewById(R.id.btn_check).performClick()));
        fill(register, MetroBackend.lastSmsCode(PHONE), "abc12345", "abc12345");
        ((CheckBox) register.findViewById(R.id.checkBoxAgree)).setChecked(true);
        assertEquals("注册成功", AppHost.toastOf(() -> register.findViewById(R.id.btn_regist).performClick()));
        assertTrue(register.isFinishing());

        AppHost.deliver(login, register);
        assertEquals(PHONE, AppHost.text(login, R.id.et_mobilenum));
        assertEquals("abc12345", AppHost.text(login, R.id.et_password));
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppHost.waitFor(login::isFinishing, 10000));
        // The logged-in user now carries the newly registered phone number.
        assertEquals(PHONE, MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum());
    }

    @Test
    public void typingErrorsAndAWrongCodeShowTheirMessages() {
        Activity register = openRegister();
        Runnable check = () -> register.findViewById(R.id.btn_check).performClick();
        Runnable regist = () -> register.findViewById(R.id.btn_regist).performClick();
        assertEquals("手机号不能为空", AppHost.toastOf(check));
        AppHost.type(register, R.id.et_mobilenum, "13800000001");
        // This number is already registered in the seeded backend, so the code request is refused.
        assertEquals("该手机号已注册", AppHost.toastOf(check));
        AppHost.type(register, R.id.et_mobilenum, PHONE);
        assertEquals("获取验证码成功", AppHost.toastOf(check));

        // These three cases fail on the form itself, so the code typed does not matter yet.
        fill(register, "000000", "abc12345", "abc12346");
        assertEquals("两次密码不一致请重新输入", AppHost.toastOf(regist));
        // A password of digits only breaks the rule that it must contain both digits and letters.
        fill(register, "000000", "12345678", "12345678");
        assertEquals("密码必须包含数字和字母,特殊字符除外", AppHost.toastOf(regist));
        fill(register, "000000", "abc12345", "abc12345");
        assertEquals("您必须同意协议才能注册成用户", AppHost.toastOf(regist));
        ((CheckBox) register.findViewById(R.id.checkBoxAgree)).setChecked(true);
        String code = MetroBackend.lastSmsCode(PHONE);
        // The typed code is chosen to differ from the one sent: 111111 if the backend sent 000000,
        // otherwise 000000.
        AppHost.type(register, R.id.et_checkcode, code.equals("000000") ? "111111" : "000000");
        assertEquals("注册失败:验证码错误", AppHost.toastOf(regist));
        // A failed registration keeps the screen open.
        assertFalse(register.isFinishing());
    }
}
