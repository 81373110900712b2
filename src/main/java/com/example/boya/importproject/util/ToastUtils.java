/*
 * Thin wrapper over Toaster: the show methods do nothing when the given context is null and
 * otherwise pass the text straight to Toaster, so show and show_bottom behave alike.
 */
package com.example.boya.importproject.util;

import android.content.Context;
import android.widget.Toast;

import com.hjq.toast.Toaster;

public class ToastUtils {
    private static Context mContext;
    private static Toast mToast;

    public static void init(Context context) {
        mContext = context;
    }
    public static void show(Context context, String res) {
        if(context == null) return;
        Toaster.show(res);
    }
    public static void showShort(Context context, String res) {
        if(context == null) return;
        Toaster.showShort(res);
    }

    public static void show_bottom(Context context, String res) {
        if(context == null) return;
        Toaster.show(res);
    }
    /**
     * Cancels Toaster's current toast, then mToast as well when it has been set.
     */
    public static void cancel() {
        Toaster.cancel();
        if(mToast != null) {
            mToast.cancel();
        }
    }
}
