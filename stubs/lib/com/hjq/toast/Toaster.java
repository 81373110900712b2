/*
 * Stand-in for the Toaster library (com.hjq:toast), which no registry here serves: only the members the app
 * calls. It shows each text as a plain android.widget.Toast on the main thread.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    private static Application application;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast current;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        post(text, Toast.LENGTH_LONG);
    }

    public static void showShort(CharSequence text) {
        post(text, Toast.LENGTH_SHORT);
    }

    public static void cancel() {
        HANDLER.post(() -> {
            if (current != null) {
                current.cancel();
            }
        });
    }

    private static void post(CharSequence text, int duration) {
        if (application == null || text == null) {
            return;
        }
        HANDLER.post(() -> {
            current = Toast.makeText(application, text, duration);
            current.show();
        });
    }
}
