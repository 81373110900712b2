package com.example.boya.importproject.activity.findpsw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.application.MetroApplication;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A new password by SMS code or by the last order's number, then logging in with it. */
@RunWith(RobolectricTestRunner.class)
public class FindPswJobsTest {
    private static final String PHONE = "13800000001";

    /**
     * Set by openFindPsw and read by logsInWith and the deliver calls, so every test must call
     * openFindPsw before anything else touches it.
     */
    private Activity login;

    @Before
    public void backend() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    /**
     * Launch resets the app's static state, so the user is logged out and the ride-code tab opens
     * the login screen; its find-password link then opens the returned screen.
     */
    private Activity openFindPsw() {
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.ll_chengchema).performClick();
        login = AppHost.next(main);
        return AppHost.open(login, R.id.tv_findpasswd);
    }

    /** The login screen shows the new password, and it logs in. */
    private void logsInWith(String password) {
        // Expects the login screen to have filled its fields from the result handed back by
        // deliver, before any typing.
        assertEquals(PHONE, AppHost.text(login, R.id.et_mobilenum));
        assertEquals(password, AppHost.text(login, R.id.et_password));
        login.findViewById(R.id.btn_login).performClick();
        // The answer comes back on OkHttp's threads and is posted to the main looper, which
        // waitFor runs for up to 10 s.
        assertTrue(AppHost.waitFor(login::isFinishing, 10000));
        assertEquals(PHONE, MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum());
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        Activity find = openFindPsw();
        AppHost.type(find, R.id.et_mobilenum, PHONE);
        // Keeps the dialog shown before the tap, so assertNotSame proves the request opened a new
        // loading dialog rather than finding an older one.
        Dialog before = AppHost.dialog();
        find.findViewById(R.id.btn_check).performClick();
        assertNotNull("the request shows its loading dialog", AppHost.dialog());
        assertNotSame(before, AppHost.dialog());
        // the user goes on once the app shows the server's answer (the server holds the code a moment before that)
        AppHost.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        AppHost.type(find, R.id.et_password, "new12345");
        AppHost.type(find, R.id.et_password_again, "new12345");
        // Picks a code sure to differ from the one the server sent: "000000", or "111111" when the
        // sent code is "000000". The first attempt therefore always gets the wrong-code toast.
        AppHost.type(find, R.id.et_checkcode, "000000".equals(MetroBackend.lastSmsCode(PHONE)) ? "111111" : "000000");
        Runnable change = () -> find.findViewById(R.id.btn_chg_passwd).performClick();
        assertEquals("验证码错误", AppHost.toastOf(change));

        AppHost.type(find, R.id.et_checkcode, MetroBackend.lastSmsCode(PHONE));
        assertEquals("密码修改成功", AppHost.toastOf(change));
        // deliver throws unless find is finishing, so this also checks that a successful change
        // closed the screen.
        AppHost.deliver(login, find);
        logsInWith("new12345");
    }

    @Test
    public void resetsThePasswordWithTheLastOrderNumber() {
        Activity find = openFindPsw();
        // The order path is two screens deep: the phone is typed on the first, and the next step
        // opens the second.
        Activity byOrder = AppHost.open(find, R.id.tv_findby_order);
        AppHost.type(byOrder, R.id.et_mobilenum, PHONE);
        Activity byOrder2 = AppHost.open(byOrder, R.id.btn_next_step);
        // the server's prompt names the order it asks for
        assertTrue(AppHost.text(byOrder2, R.id.txt_free_remind).contains("充值"));

        AppHost.type(byOrder2, R.id.et_pwd, "new12345");
        AppHost.type(byOrder2, R.id.et_pwd_again, "new12345");
        // A number the test expects not to match the backend's last order, giving the mismatch
        // toast before the real number is typed.
        AppHost.type(byOrder2, R.id.et_last_order_num, "123");
        Runnable sure = () -> byOrder2.findViewById(R.id.btn_sure).performClick();
        assertEquals("订单号与最近一笔订单不符", AppHost.toastOf(sure));
        AppHost.type(byOrder2, R.id.et_last_order_num, MetroBackend.lastOrderNo(PHONE));
        assertEquals("密码修改成功", AppHost.toastOf(sure));

        // Results go back child to parent, in the reverse order the screens were opened. Each
        // deliver throws if the child has not finished, so all three screens must close after the
        // success toast.
        AppHost.deliver(byOrder, byOrder2);
        AppHost.deliver(find, byOrder);
        AppHost.deliver(login, find);
        logsInWith("new12345");
    }
}
