/*
 * Drives the account-cancellation path through the UI against the local backend. It goes from the
 * my-info tab to settings, then to the notice page, whose agreement box gates the next screen. The
 * password screen rejects an empty and a wrong password before it accepts the right one. After
 * success the test checks that no user is logged in and that the login screen follows. It also
 * checks that settings finishes once the results are passed back, and that logging in again with
 * the old password fails.
 */
package com.example.boya.importproject.activity.my_info.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.application.MetroApplication;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Cancelling the account from the settings, after the notice and with the login password. */
@RunWith(RobolectricTestRunner.class)
public class CancellationJobTest {
    /** The seeded account with an empty wallet. */
    private static final String PHONE = "13800000099";

    @Before
    public void backend() {
        MetroBackend.start();
        // Resetting before each test restores the seeded accounts, so the account cancelled here
        // exists again for the next run.
        MetroBackend.reset();
    }

    @Test
    public void cancelsTheAccountAndClosesTheSettingsScreens() {
        MainActivity main = AppHost.launch();
        AppHost.logIn(main, PHONE, "123456");
        main.findViewById(R.id.tableview_wo).performClick();
        AppHost.idle(300);
        Activity set = AppHost.open(main, R.id.txt_set);
        Activity notice = AppHost.open(set, R.id.rl_cancellation);
        WebView page = notice.findViewById(R.id.webview_release);
        // The notice text is shown in a WebView; the shadow records the last URL loaded, so only
        // the page name at its end is checked.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/CancellationNotice.html"));

        // Before the agreement box is ticked, the button only raises a toast.
        assertEquals("您必须同意《示例出行APP账户注销须知》",
                AppHost.toastOf(() -> notice.findViewById(R.id.btn_cancel).performClick()));
        ((CheckBox) notice.findViewById(R.id.checkBoxAgree)).setChecked(true);
        Activity cancel = AppHost.open(notice, R.id.btn_cancel);
        // The same button is tapped three times, with an empty, a wrong and then the right
        // password, each giving its own toast.
        Runnable tapCancel = () -> cancel.findViewById(R.id.btn_cancellation).performClick();
        assertEquals("请输入密码", AppHost.toastOf(tapCancel));
        AppHost.type(cancel, R.id.et_password, "654321");
        assertEquals("密码错误", AppHost.toastOf(tapCancel));
        AppHost.type(cancel, R.id.et_password, "123456");
        assertEquals("注销成功", AppHost.toastOf(tapCancel));
        assertNull(MetroApplication.instants.getLoginUser());

        // the notice and the settings close under the login screen
        Activity login = AppHost.next(cancel);
        assertEquals(LoginActivity.class, login.getClass());
        // Results are handed back innermost first, the cancel screen's to the notice and then the
        // notice's to settings, after which settings is finishing.
        AppHost.deliver(notice, cancel);
        AppHost.deliver(set, notice);
        assertTrue(set.isFinishing());

        // the account is gone on the server
        AppHost.type(login, R.id.et_password, "123456");
        AppHost.idle(500); // typing: the login button takes no second click within half a second
        // The refused login shows that the account was removed on the server, not just logged out
        // locally.
        assertEquals("手机号或密码错误", AppHost.toastOf(() -> login.findViewById(R.id.btn_login).performClick()));
    }
}
