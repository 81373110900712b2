package com.example.boya.importproject.activity.findpsw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

/** Jobs 5 and 6: a new password by SMS code or by the last order's number, then logging in with it. */
@RunWith(RobolectricTestRunner.class)
public class FindPswJobsTest {
    private static final String PHONE = "13800000001";

    private Activity login;
    private Intent findIntent;

    @Before
    public void backend() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    private Activity openFindPsw() {
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.ll_chengchema).performClick();
        login = AppHost.next(main);
        login.findViewById(R.id.tv_findpasswd).performClick();
        findIntent = Shadows.shadowOf(login).getNextStartedActivity();
        return AppHost.start(findIntent);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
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

    /** The login screen shows the new password, and it logs in. */
    private void logsInWith(String password) {
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.et_mobilenum)).getText().toString());
        assertEquals(password, ((TextView) login.findViewById(R.id.et_password)).getText().toString());
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppHost.waitFor(login::isFinishing, 10000));
        assertEquals(PHONE, MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum());
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        Activity find = openFindPsw();
        type(find, R.id.et_mobilenum, PHONE);
        Dialog before = AppHost.dialog();
        find.findViewById(R.id.btn_check).performClick();
        assertNotNull("the request shows its loading dialog", AppHost.dialog());
        assertNotSame(before, AppHost.dialog());
        AppHost.waitFor(() -> MetroBackend.lastSmsCode(PHONE) != null, 10000);
        type(find, R.id.et_password, "new12345");
        type(find, R.id.et_password_again, "new12345");
        type(find, R.id.et_checkcode, "000000".equals(MetroBackend.lastSmsCode(PHONE)) ? "111111" : "000000");
        assertEquals("验证码错误", toastAfterClick(find, R.id.btn_chg_passwd));

        type(find, R.id.et_checkcode, MetroBackend.lastSmsCode(PHONE));
        assertEquals("密码修改成功", toastAfterClick(find, R.id.btn_chg_passwd));
        returnResult(login, findIntent, find);
        logsInWith("new12345");
    }

    @Test
    public void resetsThePasswordWithTheLastOrderNumber() {
        Activity find = openFindPsw();
        find.findViewById(R.id.tv_findby_order).performClick();
        Intent byOrderIntent = Shadows.shadowOf(find).getNextStartedActivity();
        Activity byOrder = AppHost.start(byOrderIntent);
        type(byOrder, R.id.et_mobilenum, PHONE);
        byOrder.findViewById(R.id.btn_next_step).performClick();
        AppHost.waitFor(() -> Shadows.shadowOf(byOrder).peekNextStartedActivity() != null, 10000);
        Intent byOrder2Intent = Shadows.shadowOf(byOrder).getNextStartedActivity();
        Activity byOrder2 = AppHost.start(byOrder2Intent);
        // the server's prompt names the order it asks for
        assertTrue(((TextView) byOrder2.findViewById(R.id.txt_free_remind)).getText().toString().contains("充值"));

        type(byOrder2, R.id.et_pwd, "new12345");
        type(byOrder2, R.id.et_pwd_again, "new12345");
        type(byOrder2, R.id.et_last_order_num, "123");
        assertEquals("订单号与最近一笔订单不符", toastAfterClick(byOrder2, R.id.btn_sure));
        type(byOrder2, R.id.et_last_order_num, MetroBackend.lastOrderNo(PHONE));
        assertEquals("密码修改成功", toastAfterClick(byOrder2, R.id.btn_sure));

        returnResult(byOrder, byOrder2Intent, byOrder2);
        returnResult(find, byOrderIntent, byOrder);
        returnResult(login, findIntent, find);
        logsInWith("new12345");
    }
}
