/*
 * Logs out from the MyInfo tab of a signed-in MainActivity that WalletHost opens, with
 * MetroBackend reset first. The test then checks the application's state, the tab's label and the
 * login screen that opens with the phone and password still filled in.
 */
package com.example.boya.importproject.activity.main.MyInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.my_info.WalletHost;
import com.example.boya.importproject.application.MetroApplication;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging out on the MyInfo tab; the login screen opens with the saved phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {
    @Before
    public void backend() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    @Test
    public void logsOutAndOffersTheSavedCredentials() {
        MainActivity main = WalletHost.openMyInfo();
        View logout = main.findViewById(R.id.piv_login_out);
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        assertNull(MetroApplication.instants.getLoginUser());
        // The AutoLogin setting is read with a default of 1, so reading 0 proves that logout wrote
        // 0 instead of the value just being absent.
        assertEquals(0, MetroApplication.instants.getAppDatabase().GetIniInt("Login", "AutoLogin", 1));
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.tv_logOrReg)).getText().toString());
        Activity login = AppHost.next(main);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("13800000001", ((TextView) login.findViewById(R.id.et_mobilenum)).getText().toString());
        assertEquals("123456", ((TextView) login.findViewById(R.id.et_password)).getText().toString());
    }
}
