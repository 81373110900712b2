package com.example.boya.importproject.activity.my_info.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.my_info.WalletHost;
import com.example.boya.importproject.activity.view.PersonalNoIconView;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 25: payment methods: sign the digital-RMB wallet, make it the default, cancel it; the others are billing. */
@RunWith(RobolectricTestRunner.class)
public class PayMethodsJobsTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    private static String operator(Activity payWay, int row) {
        return ((PersonalNoIconView) payWay.findViewById(row)).getOperator();
    }

    @Test
    public void signMakeDefaultAndCancelTheDigitalRmbWallet() {
        MainActivity main = WalletHost.openMyInfo();
        PayWayActivity payWay = WalletHost.open(main, R.id.piv_pay_way);
        assertTrue(AppHost.waitFor(() -> "无".equals(operator(payWay, R.id.default_pay)), 10000));
        assertEquals("去开通", operator(payWay, R.id.alipay));
        assertEquals("请安装支付宝", WalletHost.toastOf(() -> payWay.findViewById(R.id.alipay).performClick()));
        payWay.findViewById(R.id.qilu_bank_pay).performClick();
        Activity bank = WalletHost.next(payWay);
        assertTrue(Shadows.shadowOf((WebView) bank.findViewById(R.id.webView)).getLastLoadedUrl().contains("/app/contract/6?"));

        payWay.findViewById(R.id.ll_expand_close).performClick();
        Activity sign = WalletHost.open(payWay, R.id.szrmb_bank_jiaotong_pay);
        Runnable submit = () -> sign.findViewById(R.id.btn_submit).performClick();
        assertEquals("姓名不能为空", WalletHost.toastOf(submit));
        WalletHost.type(sign, R.id.et_name, "测试乘客");
        WalletHost.type(sign, R.id.et_id, "110101199001011238");
        assertEquals("请输入正确的姓名和身份证号", WalletHost.toastOf(() -> sign.findViewById(R.id.btn_check).performClick()));
        WalletHost.type(sign, R.id.et_code, "123456");
        assertEquals("请先获取验证码", WalletHost.toastOf(submit));
        WalletHost.type(sign, R.id.et_id, "110101199001011237");
        assertEquals("获取验证码成功", WalletHost.toastOf(() -> sign.findViewById(R.id.btn_check).performClick()));
        String code = MetroBackend.lastSmsCode(WalletHost.PHONE);
        WalletHost.type(sign, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", WalletHost.toastOf(submit));
        WalletHost.type(sign, R.id.et_code, code);
        assertEquals("签约成功", WalletHost.toastOf(submit));
        WalletHost.deliver(payWay, sign);
        WalletHost.comeBack(payWay);
        assertTrue(AppHost.waitFor(() -> "已开通".equals(operator(payWay, R.id.szrmb_bank_jiaotong_pay)), 10000));

        // the signed wallet becomes the default through the picker
        payWay.findViewById(R.id.default_pay).performClick();
        assertEquals("支付方式更新成功！", WalletHost.toastOf(() -> AppHost.dialog().findViewById(R.id.tv_ok).performClick()));
        assertEquals("数字人民币钱包", operator(payWay, R.id.default_pay));

        Activity manager = WalletHost.open(payWay, R.id.szrmb_bank_jiaotong_pay);
        Activity detail = WalletHost.open(manager, R.id.pniv_pay);
        assertTrue(WalletHost.text(detail, R.id.tv_time).matches("签约时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("解约成功", WalletHost.toastOf(() -> detail.findViewById(R.id.btn_cancle).performClick()));
        assertTrue(detail.isFinishing());
        WalletHost.deliver(manager, detail);
        assertTrue(manager.isFinishing());
        WalletHost.deliver(payWay, manager);
        WalletHost.comeBack(payWay);
        assertTrue(AppHost.waitFor(() -> "去开通".equals(operator(payWay, R.id.szrmb_bank_jiaotong_pay)), 10000));
        assertEquals("无", operator(payWay, R.id.default_pay));
    }
}
