package com.example.boya.importproject.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.util.DesUtils;
import com.example.metro.backend.MetroBackend;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static final String PHONE = "13800000001";

    @Before
    public void backend() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    /**
     * Retypes both fields each time, so earlier inputs don't carry over. After toastOf it runs the
     * looper 600 ms more and returns the latest toast, so a toast that replaces the first one is
     * the one compared.
     */
    private static String toastAfter(Activity login, String phone, String password) {
        AppHost.type(login, R.id.et_mobilenum, phone);
        AppHost.type(login, R.id.et_password, password);
        AppHost.toastOf(() -> login.findViewById(R.id.btn_login).performClick());
        AppHost.idle(600);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void logInStoresTheUserItsPayMethodsAndSavedCredentials() {
        MainActivity main = AppHost.launch();
        AppHost.logIn(main, PHONE, "123456");

        LoginUserResult user = MetroApplication.instants.getLoginUser();
        assertEquals(PHONE, user.getAppUser().getPhoneNum());
        // Hex text takes two characters per byte, so 32 characters is a 16-byte pass code.
        assertEquals(32, user.getPassCodeHexStr().length());
        MetroDatabase db = MetroApplication.instants.getAppDatabase();
        // The saved credentials sit DES-encoded in the "Login" section. The defaults 0 and "" make
        // a missing entry fail these asserts instead of throwing.
        assertEquals(1, db.GetIniInt("Login", "AutoLogin", 0));
        assertEquals(PHONE, DesUtils.decode(db.GetIniString("Login", "Usernamenew", "")));
        assertEquals("123456", DesUtils.decode(db.GetIniString("Login", "Passwordnew", "")));
        assertEquals(user.getPassCodeHexStr(), DesUtils.decode(db.GetIniString("Login", "Passcodehexstr", "")));
        String userId = user.getAppUser().getUserId();
        assertEquals(PHONE, db.getAppUser(userId).getPhoneNum());
        assertNotNull(db.getTBApppaymethod(userId));
    }

    @Test
    public void typingErrorsAndAWrongPasswordShowTheirMessages() {
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.ll_chengchema).performClick();
        Activity login = AppHost.next(main);

        // Each failure must leave the screen open and nothing logged in. The third phone has seven
        // digits, so it is a format error, not an empty one.
        assertEquals("手机号不能为空", toastAfter(login, "", "123456"));
        assertEquals("密码不能为空", toastAfter(login, PHONE, ""));
        assertEquals("手机号码格式错误", toastAfter(login, "1380000", "123456"));
        assertEquals("手机号或密码错误", toastAfter(login, PHONE, "654321"));
        assertFalse(login.isFinishing());
        assertNull(MetroApplication.instants.getLoginUser());
    }

    @Test
    public void aLoginAnsweredAfterTheUserLeftTheScreenStillLogsIn() {
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.ll_chengchema).performClick();
        Activity login = AppHost.next(main);
        AppHost.type(login, R.id.et_mobilenum, PHONE);
        AppHost.type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        // The screen is destroyed right after the tap, before the looper has run, so the backend's
        // answer arrives with no login screen left. waitFor then runs the looper for up to 10 s.
        AppHost.leave(login);

        assertTrue(AppHost.waitFor(() -> MetroApplication.instants.getLoginUser() != null, 10000));
        // Lets work still posted after the user was set run before the user is read.
        AppHost.idle(300);
        assertEquals(PHONE, MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum());
    }
}
