/*
 * Drives the balance refund flow end to end under Robolectric against MetroBackend, which setUp
 * starts and then resets. The test checks the refund page's input rules, the manual-refund prompt
 * and the account form that follows it. It then checks that a second refund is refused while the
 * first one is pending. Balances are in cents, so 5000 is the 50.00 shown in the first hint.
 */
package com.example.boya.importproject.activity.my_info.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.my_info.WalletHost;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Refunding the balance; the channels cannot take money back, so the refund is a manual one. */
@RunWith(RobolectricTestRunner.class)
public class RefundJobsTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        // The reset gives each test the same backend data, and the 50.00 hint below depends on
        // that.
        MetroBackend.reset();
    }

    /**
     * Joins every text in the current dialog's view tree into one string. The string is used both
     * to search for a phrase and as the assertion message, so a failure prints what was on screen.
     */
    private static String dialogText() {
        return AppHost.texts(AppHost.dialog().getWindow().getDecorView()).toString();
    }

    @Test
    public void aRefundBecomesAManualRefundAndASecondWaitsForIt() {
        MainActivity main = WalletHost.openMyInfo();
        RefundActivity refund = AppHost.open(main, R.id.txt_refund);
        TextView amount = refund.findViewById(R.id.et_refund_money);
        // The hint arrives after a backend reply, so the test polls it for up to ten seconds
        // instead of reading it once.
        assertTrue(AppHost.waitFor(() -> "本次最多可退50.00元".equals(String.valueOf(amount.getHint())), 10000));
        Runnable tapRefund = () -> refund.findViewById(R.id.btn_refund).performClick();
        assertEquals("退款金额不能为空", AppHost.toastOf(tapRefund));
        amount.setText("50.01");
        // 50.01 is one cent over the 50.00 maximum, the smallest amount that must be rejected.
        assertEquals("退款金额有误，请输入正确的退款金额", AppHost.toastOf(tapRefund));
        refund.findViewById(R.id.txt_all_refund_money).performClick();
        assertEquals("50.00", amount.getText().toString());
        // 10.5 yuan is the 1050 cents subtracted in the balance check below.
        amount.setText("10.5");
        tapRefund.run();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() instanceof AlertDialog, 10000));
        assertTrue(dialogText(), dialogText().contains("是否申请人工退款"));
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // After the prompt's negative button, the account form is the activity the refund page
        // started, and next() takes it.
        Activity form = AppHost.next(refund);
        form.findViewById(R.id.rb_wechat).performClick();
        // Choosing rb_wechat raises an advisory dialog; its positive button closes it, and
        // rb_alipay is then chosen for the request.
        assertTrue(dialogText(), dialogText().contains("建议选择支付宝退款"));
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.rb_alipay).performClick();
        // A name with Latin letters and a digit is typed first so that the name check can be seen
        // to reject it.
        AppHost.type(form, R.id.et_name, "Li 3");
        AppHost.type(form, R.id.et_acctount, "13800000001");
        Runnable tapSure = () -> form.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入有效的账户姓名", AppHost.toastOf(tapSure));
        AppHost.type(form, R.id.et_name, "测试乘客");
        assertEquals("退款申请已提交，将在3个工作日内处理", AppHost.toastOf(tapSure));
        assertTrue(form.isFinishing());
        // The form's result reaches the refund page through deliver, and the page finishes once it
        // has it.
        AppHost.deliver(refund, form);
        assertTrue(refund.isFinishing());
        // 5000 − 1050 = 3950 cents: the refunded amount leaves the balance at once while the
        // manual refund is pending.
        assertEquals(5000 - 1050, MetroBackend.balance(WalletHost.PHONE));

        // while it is handled, a second refund is told to wait and its page closes
        RefundActivity again = AppHost.open(main, R.id.piv_refund);
        TextView amount2 = again.findViewById(R.id.et_refund_money);
        // The hint now reads 39.50, the 3950 cents left after the first refund.
        assertTrue(AppHost.waitFor(() -> "本次最多可退39.50元".equals(String.valueOf(amount2.getHint())), 10000));
        amount2.setText("1");
        again.findViewById(R.id.btn_refund).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() instanceof AlertDialog, 10000));
        assertTrue(dialogText(), dialogText().contains("您有一笔退款申请正在处理中"));
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A short idle lets the page react to the dialog button before isFinishing is checked.
        AppHost.idle(100);
        assertTrue(again.isFinishing());
        // The balance is unchanged, so the refused second request moved no money.
        assertEquals(5000 - 1050, MetroBackend.balance(WalletHost.PHONE));
    }
}
