package com.welravio.shanghaihuateng.jnmetroapp.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 33: WeChat's calls back into the app go where the screen that called WeChat said. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    private static PayResp payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    /** WeChat answers the app: the SDK's message intent to the app's entry activity, carrying the response. */
    private static Activity deliver(Class<?> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return AppHost.start(intent);
    }

    @Test
    public void aWeChatRechargeFromMyInfoReturnsToItsSuccessPage() {
        MainActivity main = WalletHost.openMyInfo();
        main.findViewById(R.id.piv_recharge).performClick();
        Activity recharge = AppHost.next(main);
        ((TextView) recharge.findViewById(R.id.et_input_money)).setText("20");
        recharge.findViewById(R.id.ppv_wechat).performClick();
        recharge.findViewById(R.id.btn_recharge).performClick();
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(AppHost.waitFor(() -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()), 10000));

        Activity entry = deliver(WXPayEntryActivity.class, payResult(-2));
        assertEquals("支付结果：用户取消", ShadowToast.getTextOfLatestToast());
        Intent next = Shadows.shadowOf(entry).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        entry = deliver(WXPayEntryActivity.class, payResult(0));
        assertEquals("支付结果：成功", ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        next = Shadows.shadowOf(entry).getNextStartedActivity();
        assertEquals(RechargeSucessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("position", 0));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aWeChatContractReturnsToThePayWays() {
        MainActivity main = WalletHost.openMyInfo();
        main.findViewById(R.id.piv_pay_way).performClick();
        Activity payWays = AppHost.next(main);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(payWays.findViewById(R.id.weixin_pay)).contains("去开通"), 10000));
        // the contract goes to WeChat, which shows its signing page and comes back to the app
        payWays.findViewById(R.id.weixin_pay).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() == null, 10000));

        Activity entry = deliver(WXEntryActivity.class, new OpenWebview.Resp());
        Intent next = Shadows.shadowOf(entry).getNextStartedActivity();
        assertEquals(PayWayActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }
}
