/*
 * Walks a logged-in wallet user through the payment-method screen against the local backend.
 * Unsigned rows show their open action, one row without its app installed only raises a toast, and
 * another opens a web contract page. The hidden wallet row is then signed through a form that
 * checks the name, the ID number and the SMS code in turn. Once the screen is back in front, the
 * test polls until the row reads as opened, makes it the default through a picker dialog, and
 * cancels the contract from its detail page. After that, both the row and the default revert.
 */
package com.example.boya.importproject.activity.my_info.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.my_info.WalletHost;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Payment methods: sign the digital-RMB wallet, make it the default, cancel it; the others are billing. */
@RunWith(RobolectricTestRunner.class)
public class PayMethodsJobsTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    @Test
    public void signMakeDefaultAndCancelTheDigitalRmbWallet() {
        MainActivity main = WalletHost.openMyInfo();
        PayWayActivity payWay = AppHost.open(main, R.id.piv_pay_way);
        // The rows fill in later, so the test polls for up to ten seconds until the default row
        // shows its none label.
        assertTrue(AppHost.waitFor(() -> "无".equals(WalletHost.operator(payWay, R.id.default_pay)), 10000));
        assertEquals("去开通", WalletHost.operator(payWay, R.id.alipay));
        assertEquals("请安装支付宝", AppHost.toastOf(() -> payWay.findViewById(R.id.alipay).performClick()));
        payWay.findViewById(R.id.qilu_bank_pay).performClick();
        Activity bank = AppHost.next(payWay);
        // That bank opens a web page, and only the contract path in its URL is checked.
        assertTrue(Shadows.shadowOf((WebView) bank.findViewById(R.id.webView)).getLastLoadedUrl().contains("/app/contract/6?"));

        // The wallet row sits in the collapsed part of the list, so the list is expanded first.
        payWay.findViewById(R.id.ll_expand_close).performClick();
        Activity sign = AppHost.open(payWay, R.id.szrmb_bank_jiaotong_pay);
        Runnable submit = () -> sign.findViewById(R.id.btn_submit).performClick();
        assertEquals("姓名不能为空", AppHost.toastOf(submit));
        AppHost.type(sign, R.id.et_name, "测试乘客");
        AppHost.type(sign, R.id.et_id, "110101199001011238");
        // This ID number fails the check; the one typed later differs only in its last digit and
        // passes.
        assertEquals("请输入正确的姓名和身份证号", AppHost.toastOf(() -> sign.findViewById(R.id.btn_check).performClick()));
        AppHost.type(sign, R.id.et_code, "123456");
        // Submitting before a code was requested is refused even though a code is filled in.
        assertEquals("请先获取验证码", AppHost.toastOf(submit));
        AppHost.type(sign, R.id.et_id, "110101199001011237");
        assertEquals("获取验证码成功", AppHost.toastOf(() -> sign.findViewById(R.id.btn_check).performClick()));
        String code = MetroBackend.lastSmsCode(WalletHost.PHONE);
        // Picks a code that cannot equal the one sent: if the backend sent 000000, 111111 is
        // typed, otherwise 000000.
        AppHost.type(sign, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", AppHost.toastOf(submit));
        AppHost.type(sign, R.id.et_code, code);
        assertEquals("签约成功", AppHost.toastOf(submit));
        AppHost.deliver(payWay, sign);
        // After the sign screen's result is delivered and the payment screen is in front again,
        // the row is polled until it reads as opened.
        AppHost.comeBack(payWay);
        assertTrue(AppHost.waitFor(() -> "已开通".equals(WalletHost.operator(payWay, R.id.szrmb_bank_jiaotong_pay)), 10000));

        // the signed wallet becomes the default through the picker
        payWay.findViewById(R.id.default_pay).performClick();
        assertEquals("支付方式更新成功！", AppHost.toastOf(() -> AppHost.dialog().findViewById(R.id.tv_ok).performClick()));
        assertEquals("数字人民币钱包", WalletHost.operator(payWay, R.id.default_pay));

        Activity manager = AppHost.open(payWay, R.id.szrmb_bank_jiaotong_pay);
        Activity detail = AppHost.open(manager, R.id.pniv_pay);
        // The sign time follows its label in the form yyyy-MM-dd HH:mm:ss.
        assertTrue(AppHost.text(detail, R.id.tv_time).matches("签约时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("解约成功", AppHost.toastOf(() -> detail.findViewById(R.id.btn_cancle).performClick()));
        assertTrue(detail.isFinishing());
        AppHost.deliver(manager, detail);
        // Cancelling finishes the detail page, and delivering its result finishes the manager page
        // as well.
        assertTrue(manager.isFinishing());
        AppHost.deliver(payWay, manager);
        AppHost.comeBack(payWay);
        assertTrue(AppHost.waitFor(() -> "去开通".equals(WalletHost.operator(payWay, R.id.szrmb_bank_jiaotong_pay)), 10000));
        // With the contract cancelled, the default falls back to none.
        assertEquals("无", WalletHost.operator(payWay, R.id.default_pay));
    }
}
