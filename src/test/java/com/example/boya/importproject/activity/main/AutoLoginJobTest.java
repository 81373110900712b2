package com.example.boya.importproject.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.application.MetroApplication;
import com.example.metro.backend.MetroBackend;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** At start the saved login comes back, from the database at once and renewed by the auto-login. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginJobTest {
    private static final String PHONE = "13800000001";
    private NetworkInfo network;

    @Before
    public void backend() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    /** The app is started again in a new process (nothing in memory), with or without a network. */
    private MainActivity restart(MainActivity main, boolean online) {
        main.finish();
        MetroApplication.instants.setLoginUser(null);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            network = cm.getActiveNetworkInfo();
        }
        Shadows.shadowOf(cm).setActiveNetworkInfo(online ? network : null);
        return AppHost.launch();
    }

    @Test
    public void theSavedLoginIsRestoredAtStartAndRenewedByTheAutoLogin() {
        MainActivity main = AppHost.launch();
        // the first start asks to agree to the privacy terms
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null, 10000));
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        AppHost.logIn(main, PHONE, "123456");
        String first = MetroApplication.instants.getLoginUser().getPassCodeHexStr();

        // offline: the session comes from the database
        main = restart(main, false);
        LoginUserResult restored = MetroApplication.instants.getLoginUser();
        assertEquals(PHONE, restored.getAppUser().getPhoneNum());
        assertEquals(first, restored.getPassCodeHexStr());

        // online: the saved phone and password log in again, with a new session
        main = restart(main, true);
        assertTrue(AppHost.waitFor(() -> !first.equals(MetroApplication.instants.getLoginUser().getPassCodeHexStr()), 10000));
        String renewed = MetroApplication.instants.getLoginUser().getPassCodeHexStr();
        assertNotEquals(first, renewed);

        // what the auto-login stored comes back on the next start
        restart(main, false);
        restored = MetroApplication.instants.getLoginUser();
        assertEquals(PHONE, restored.getAppUser().getPhoneNum());
        assertEquals(renewed, restored.getPassCodeHexStr());
    }
}
