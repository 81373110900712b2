package com.example.boya.importproject.activity.my_info.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/** Job 7: cancelling the account from the settings, after the notice and with the login password. */
@RunWith(RobolectricTestRunner.class)
public class CancellationJobTest {
    /** The seeded account with an empty wallet. */
    private static final String PHONE = "13800000099";

    @Before
    public void backend() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    private static String toastAfterClick(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The child's result handed to the parent that started it, as the host does when the child finishes. */
    private static void returnResult(Activity parent, Intent started, Activity child) {
        assertTrue(child.isFinishing());
        Shadows.shadowOf(parent).receiveResult(started, Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
    }

    @Test
    public void cancelsTheAccountAndClosesTheSettingsScreens() {
        MainActivity main = AppHost.launch();
        AppHost.logIn(main, PHONE, "123456");
        main.findViewById(R.id.tableview_wo).performClick();
        AppHost.idle(300);
        main.findViewById(R.id.txt_set).performClick();
        Intent setIntent = Shadows.shadowOf(main).getNextStartedActivity();
        Activity set = AppHost.start(setIntent);
        set.findViewById(R.id.rl_cancellation).performClick();
        Intent noticeIntent = Shadows.shadowOf(set).getNextStartedActivity();
        Activity notice = AppHost.start(noticeIntent);
        WebView page = notice.findViewById(R.id.webview_release);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/CancellationNotice.html"));

        assertEquals("您必须同意《示例出行APP账户注销须知》", toastAfterClick(notice, R.id.btn_cancel));
        ((CheckBox) notice.findViewById(R.id.checkBoxAgree)).setChecked(true);
        notice.findViewById(R.id.btn_cancel).performClick();
        Intent cancelIntent = Shadows.shadowOf(notice).getNextStartedActivity();
        Activity cancel = AppHost.start(cancelIntent);
        assertEquals("请输入密码", toastAfterClick(cancel, R.id.btn_cancellation));
        ((TextView) cancel.findViewById(R.id.et_password)).setText("654321");
        assertEquals("密码错误", toastAfterClick(cancel, R.id.btn_cancellation));
        ((TextView) cancel.findViewById(R.id.et_password)).setText("123456");
        assertEquals("注销成功", toastAfterClick(cancel, R.id.btn_cancellation));
        assertNull(MetroApplication.instants.getLoginUser());

        // the notice and the settings close under the login screen
        Activity login = AppHost.next(cancel);
        assertEquals(LoginActivity.class, login.getClass());
        returnResult(notice, cancelIntent, cancel);
        returnResult(set, noticeIntent, notice);
        assertTrue(set.isFinishing());

        // the account is gone on the server
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        AppHost.idle(500); // typing: the login button takes no second click within half a second
        assertEquals("手机号或密码错误", toastAfterClick(login, R.id.btn_login));
    }
}
