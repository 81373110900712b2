/*
 * Robolectric tests of wallet recharge across channels, run against a freshly reset MetroBackend.
 * Bank and digital-RMB channels open a web page, and the test checks only the URL that page loads.
 * Alipay is checked three ways: not installed, installed but failing, and paid. Only the test
 * configured with PaidAlipay replaces PayTask.payV2. In the paid case the notice is posted to the
 * order's notify_url, so the backend credits the wallet before the app reads the result.
 */
package com.example.boya.importproject.activity.my_info.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.main.Home.BankPayWebViewActivity;
import com.example.boya.importproject.activity.my_info.WalletHost;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Recharging the wallet through each channel's billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        // Each test begins from the seeded balance of 5000.
        MetroBackend.reset();
    }

    /**
     * Test-only answer of the Alipay SDK: the user pays. It plays Alipay's part, sending the order's paid notice
     * to the notify_url the order names, signed with the order's sign, and answers "9000" (paid).
     */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showLoading) throws Exception {
            Map<String, String> order = new HashMap<>();
            for (String kv : orderInfo.split("&")) {
                // Each pair is split at its first '=', and only the value is URL-decoded, so
                // values may themselves contain '='.
                order.put(kv.substring(0, kv.indexOf('=')), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), "UTF-8"));
            }
            // biz_content is itself JSON, and its out_trade_no and total_amount are copied into
            // the notice so the backend can match and credit the order.
            JSONObject biz = JSONObject.parseObject(order.get("biz_content"));
            JSONObject notice = new JSONObject().fluentPut("out_trade_no", biz.getString("out_trade_no"))
                    .fluentPut("total_amount", biz.getString("total_amount")).fluentPut("trade_status", "TRADE_SUCCESS")
                    .fluentPut("sign", order.get("sign"));
            // The notice is posted to notify_url before payV2 returns, so the credit happens
            // before the app sees the result.
            HttpURLConnection c = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(notice.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            // A notice the backend rejects fails the test here, inside the payment call.
            assertEquals(200, c.getResponseCode());
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    private static void installAlipay() {
        // Registering a package with this name makes the app's installed-app check succeed;
        // without it the app shows its install prompt instead.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }

    /** Taps 充值 with the channel chosen, and 密码支付 in the dialog that asks how to pay. */
    private static void rechargeWithPassword(RechargeActivity recharge, int channel) {
        // The channel must be chosen before the recharge tap, because the tap reads the current
        // choice.
        recharge.findViewById(channel).performClick();
        recharge.findViewById(R.id.btn_recharge).performClick();
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    }

    private static String pageOf(Activity recharge) {
        Activity page = AppHost.next(recharge);
        // The two pay screens use different WebView ids, so the id is picked by the screen's
        // class. The URL comes from the shadow, with no page really loaded.
        WebView web = page.findViewById(page instanceof BankPayWebViewActivity ? R.id.webView : R.id.webview_release);
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void eachChannelReachesItsBillingStandInAndNoneIsPaid() {
        MainActivity main = WalletHost.openMyInfo();
        RechargeActivity recharge = AppHost.open(main, R.id.txt_recharge);
        // With no amount chosen or typed, the tap only shows a toast.
        assertEquals("请选择或输入充值金额", AppHost.toastOf(() -> recharge.findViewById(R.id.btn_recharge).performClick()));
        TextView amount = recharge.findViewById(R.id.et_input_money);
        amount.setText("12.345");
        // Input keeps two decimals by cutting the rest, so 12.345 becomes 12.34 and not 12.35.
        assertEquals("12.34", amount.getText().toString());

        // the bank card, chosen at first, is not signed: its signing page opens
        recharge.findViewById(R.id.btn_recharge).performClick();
        // The bank card is chosen by default and has no signing yet, so recharging opens its
        // contract page.
        assertTrue(pageOf(recharge).startsWith("https://app.metro.example:8889/app/contract/6?"));

        assertEquals("请安装支付宝", AppHost.toastOf(() -> rechargeWithPassword(recharge, R.id.ppv_alipay)));
        installAlipay();
        // Once installed but without the PaidAlipay shadow, the real PayTask runs, and the app
        // reports the recharge as failed.
        assertEquals("充值失败", AppHost.toastOf(() -> rechargeWithPassword(recharge, R.id.ppv_alipay)));
        assertEquals("请安装微信", AppHost.toastOf(() -> rechargeWithPassword(recharge, R.id.ppv_wechat)));

        // The expand row is clicked before the digital-RMB bank channel is picked.
        recharge.findViewById(R.id.ll_expand_close).performClick();
        rechargeWithPassword(recharge, R.id.ppv_szrmb_bank_jiaotong);
        // The billing URL carries the amount as typed, 12.34, plus a generated order id.
        assertTrue(pageOf(recharge).matches("https://app.metro.example:8889/app/billing/szrmb\\?orderId=\\w+&amount=12.34&.*"));

        // password-free needs a signed channel: the digital-RMB signing page first, then a deduction never confirmed
        recharge.findViewById(R.id.btn_recharge).performClick();
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity sign = AppHost.next(recharge);
        AppHost.type(sign, R.id.et_name, "测试乘客");
        AppHost.type(sign, R.id.et_id, "110101199001011237");
        assertEquals("获取验证码成功", AppHost.toastOf(() -> sign.findViewById(R.id.btn_check).performClick()));
        // The code the backend last sent to the account's phone is typed in, so the signing
        // succeeds.
        AppHost.type(sign, R.id.et_code, MetroBackend.lastSmsCode(WalletHost.PHONE));
        assertEquals("签约成功", AppHost.toastOf(() -> sign.findViewById(R.id.btn_submit).performClick()));
        assertTrue(sign.isFinishing());
        // Coming back to the recharge screen lets it see the new signing before the password-free
        // attempt.
        AppHost.comeBack(recharge);
        String unpaid = AppHost.toastOf(() -> {
            recharge.findViewById(R.id.btn_recharge).performClick();
            ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        // The channel never confirms the deduction, so the toast reports it and the balance stays
        // at 5000.
        assertTrue(unpaid, unpaid.startsWith("支付渠道未确认扣款，充值未到账"));
        assertEquals(5000, MetroBackend.balance(WalletHost.PHONE));
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void aPaidRechargeEndsOnTheSuccessPageWithTheNewBalance() {
        MainActivity main = WalletHost.openMyInfo();
        installAlipay();
        RechargeActivity recharge = AppHost.open(main, R.id.txt_recharge);
        // The second preset amount is chosen. The credit of 10000 checked below means it is
        // ¥100.00.
        AppHost.clickItem((AdapterView<?>) recharge.findViewById(R.id.gv_moneys), 1);
        rechargeWithPassword(recharge, R.id.ppv_alipay);
        assertTrue(AppHost.waitFor(() -> {
            // Each round idles the main looper by one second, so delayed posts from the payment
            // result run while the test waits.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return Shadows.shadowOf(recharge).peekNextStartedActivity() != null;
        }, 20000));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // 5000 plus the 10000 credited by the posted notice gives 15000.
        assertEquals(15000, MetroBackend.balance(WalletHost.PHONE));
        Activity success = AppHost.next(recharge);
        success.findViewById(R.id.txt_sure).performClick();
        // Confirming on the success page starts MainActivity, and the intent is read from the
        // shadow rather than really started.
        Intent back = Shadows.shadowOf(success).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The intent is handed to the existing main screen, which then refreshes the wallet to
        // 150.00.
        AppHost.bringBack(main, back);
        assertTrue(AppHost.waitFor(() -> "150.00".equals(AppHost.text(main, R.id.txt_wallet)), 10000));
    }
}
