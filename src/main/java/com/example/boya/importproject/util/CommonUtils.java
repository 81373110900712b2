package com.example.boya.importproject.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.SystemClock;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 常用工具: sizes, checks of what the user typed, version and device facts, toasts.
 */
public class CommonUtils {
    private static long lastClickTime;

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dip2px2(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, int dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** Whether the text has both digits and letters and nothing else. */
    public static boolean contantNumberAndLetter(String text) {
        return text != null && text.matches("[0-9A-Za-z]+") && text.matches(".*[0-9].*") && text.matches(".*[A-Za-z].*");
    }

    /** 11 digits starting with 1. */
    public static boolean isPhone(String text) {
        return text != null && Pattern.matches("1\\d{10}", text);
    }

    /** A name of Chinese characters (a middle dot allowed) or of letters and spaces. */
    public static boolean isName(String text) {
        return text != null && (Pattern.matches("[\\u4e00-\\u9fa5·]{2,20}", text) || Pattern.matches("[A-Za-z][A-Za-z ]{1,39}", text));
    }

    /** An 18-character resident ID number whose last character is the ISO 7064 check character. */
    public static boolean isIDNumber(String text) {
        if (text == null || !Pattern.matches("\\d{17}[0-9Xx]", text)) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (text.charAt(i) - '0') * weights[i];
        }
        return checks.charAt(sum % 11) == Character.toUpperCase(text.charAt(17));
    }

    /** A second click within half a second. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean hasNfc(Activity activity) {
        return NfcAdapter.getDefaultAdapter(activity) != null;
    }

    public static boolean isNetWorkConnected(Activity activity) {
        return NetworkUtils.isNetworkAvailable(activity);
    }

    /** The ticket kind of a sale record ("01" is the single-journey ticket). */
    public static String getTicketType(String ticketType) {
        if ("01".equals(ticketType)) {
            return "单程票";
        }
        return ticketType == null ? "" : ticketType;
    }

    public static void showToastLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
