/*
 * Robolectric tests of how the app's wxapi entry activities route WeChat's answers. Each test
 * drives the real screens (through AppHost and WalletHost, against MetroBackend) up to the point
 * where the app hands a recharge, ticket order or pay contract to WeChat. deliver then sends a
 * response the way the WeChat SDK addresses the app. The tests check which screen the entry
 * activity starts next and that the entry finishes. The route depends on the screen that began the
 * hand-off, so each answer is delivered only after its own hand-off.
 */
package com.welravio.shanghaihuateng.jnmetroapp.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.main.Ticket.TicketListActivity;
import com.example.boya.importproject.activity.my_info.WalletHost;
import com.example.boya.importproject.activity.my_info.charge.RechargeSucessActivity;
import com.example.metro.backend.MetroBackend;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.example.boya.importproject.activity.my_info.setting.PayWayActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** WeChat's calls back into the app go where the screen that called WeChat said. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    /**
     * WeChat answers the app as it addresses it: the SDK's message intent, carrying the response, to the activity
     * named by the app's package name + ".wxapi." + the entry's name, which the package manager must resolve.
     */
    private static Activity deliver(String entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields, errCode among them, into the bundle the SDK
        // carries; the token entry goes in alongside them.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // For package name P the target becomes P.wxapi.WXPayEntryActivity or
        // P.wxapi.WXEntryActivity, so the entry activities must be declared under exactly those
        // names.
        args.targetClassName = args.targetPkgName + ".wxapi." + entry;
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // Under Robolectric the started activity is only recorded on the application's shadow, so
        // the intent is read back from there instead of running.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // resolveActivity gives null when no declared activity matches the target; the assertion
        // then reports the target class name.
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(args.targetClassName, found);
        return AppHost.start(intent.setClassName(found.activityInfo.packageName, found.activityInfo.name));
    }

    /** The screen the entry activity, given WeChat's pay answer, goes on to. */
    private static Intent afterPay(int errCode) {
        PayResp resp = new PayResp();
        // errCode follows the SDK's codes: 0 paid, -1 general error, -2 cancelled by the user.
        resp.errCode = errCode;
        Activity entry = deliver("WXPayEntryActivity", resp);
        // The entry activity finishes itself once it has passed the answer on.
        assertTrue(entry.isFinishing());
        return Shadows.shadowOf(entry).getNextStartedActivity();
    }

    /** ¥20 by WeChat Pay on the recharge screen that `from` opened; the app hands the order to WeChat. */
    private static void rechargeByWeChat(Activity from) {
        Activity recharge = AppHost.next(from);
        ((TextView) recharge.findViewById(R.id.et_input_money)).setText("20");
        recharge.findViewById(R.id.ppv_wechat).performClick();
        recharge.findViewById(R.id.btn_recharge).performClick();
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // No WeChat app is installed under Robolectric, so the install-WeChat toast shows the
        // order got as far as the hand-off.
        assertTrue(AppHost.waitFor(() -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void aWeChatRechargeFromMyInfoReturnsToItsSuccessPage() {
        MainActivity main = WalletHost.openMyInfo();
        main.findViewById(R.id.piv_recharge).performClick();
        rechargeByWeChat(main);

        // The one hand-off is answered twice: a cancel returns to MainActivity, then a success
        // opens the success page, so the route it set holds for both answers.
        Intent next = afterPay(-2);
        assertEquals("支付结果：用户取消", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        next = afterPay(0);
        assertEquals("支付结果：成功", ShadowToast.getTextOfLatestToast());
        assertEquals(RechargeSucessActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 differs from the expected 3, so a missing extra fails here; in the next
        // test the default 3 does the same for an expected 0.
        assertEquals(3, next.getIntExtra("position", 0));
    }

    /** A recharge the ride code's low-balance reminder leads to returns home; a ticket bought returns to the list. */
    @Test
    public void aWeChatRechargeFromTheRideCodeAndATicketPurchaseReturnWhereTheyBegan() {
        MainActivity main = AppHost.launch();
        AppHost.logIn(main, "13800000099", "123456");
        main.findViewById(R.id.ll_chengchema).performClick();
        // no ride code with nothing in the wallet: 前往充值
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() instanceof AlertDialog, 10000));
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This recharge screen was opened from the ride code's reminder, so its route leads to
        // position 0 rather than My Info's 3.
        rechargeByWeChat(main);
        // A general error (-1) also returns to MainActivity.
        assertEquals(MainActivity.class.getName(), afterPay(-1).getComponent().getClassName());
        Intent next = afterPay(0);
        assertEquals(RechargeSucessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("position", 3));

        // Item 1 of the home grid opens the ticket purchase screen.
        AppHost.clickItem(main.findViewById(R.id.gv0), 1);
        Activity buy = AppHost.next(main);
        WalletHost.pickStation(buy, R.id.tv_qishizhan, 0, 0);
        WalletHost.pickStation(buy, R.id.tv_zhongdianzhan, 0, 3);
        // The fare shows 0.00 until the price for the two picked stations has arrived.
        assertTrue(AppHost.waitFor(() -> !"0.00".equals(AppHost.text(buy, R.id.tv_piaojia)), 10000));
        buy.findViewById(R.id.ppv_wechat).performClick();
        buy.findViewById(R.id.bt_buy_ticket).performClick();
        assertTrue(AppHost.waitFor(() -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Even a cancelled ticket payment goes to the ticket list, with refresh set.
        next = afterPay(-2);
        assertEquals(TicketListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("refresh", false));
    }

    @Test
    public void aWeChatContractReturnsToThePayWays() {
        MainActivity main = WalletHost.openMyInfo();
        main.findViewById(R.id.piv_pay_way).performClick();
        Activity payWays = AppHost.next(main);
        // Waits until the WeChat row offers 去开通, meaning no contract yet, before starting one.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(payWays.findViewById(R.id.weixin_pay)).contains("去开通"), 10000));
        // the contract goes to WeChat, which shows its signing page and comes back to the app
        payWays.findViewById(R.id.weixin_pay).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() == null, 10000));

        // A contract answers through WXEntryActivity with an OpenWebview response, not through the
        // pay entry.
        Activity entry = deliver("WXEntryActivity", new OpenWebview.Resp());
        Intent next = Shadows.shadowOf(entry).getNextStartedActivity();
        assertEquals(PayWayActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }
}
