package com.example.boya.importproject.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay payments: the order string from the server goes to the Alipay SDK's PayTask off the UI thread, and
 * the answer comes back on it; "9000" is a paid order.
 */
public class AliPayUtils {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static final AliPayUtils INSTANCE = new AliPayUtils();

    public interface OnPayAliListener {
        void payAliRespSucceed(boolean isSucc, String resultInfo);
    }

    public static AliPayUtils getInstance() {
        return INSTANCE;
    }

    public static boolean checkAliPayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void startPay(final Activity activity, final String orderInfo, final OnPayAliListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            final String status = result.get("resultStatus");
            final String info = result.get("result");
            handler.post(() -> listener.payAliRespSucceed("9000".equals(status), info));
        }).start();
    }
}
