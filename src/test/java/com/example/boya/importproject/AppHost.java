package com.example.boya.importproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.main.enter.SpalshActivity;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Plays the Android host's part for the tests and the start command: it runs the main looper in real time (so
 * the backend's answers, which arrive on OkHttp's threads, are delivered), starts the activities the app asks
 * for, and reads what the screen shows.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Runs the main looper for the given time, the looper's clock keeping pace with the real one. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    private static long lastStep;

    /** Moves the looper's clock on by the real time since the last step (at least 10 ms) and runs what is due. */
    private static void step() {
        long now = System.currentTimeMillis();
        long elapsed = lastStep == 0 ? 10 : Math.max(10, Math.min(now - lastStep, 1000));
        lastStep = now;
        ShadowLooper.idleMainLooper(elapsed, TimeUnit.MILLISECONDS);
        sleep(10);
    }

    /** Runs the main looper until the condition holds; false when it does not within the time. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        return condition.getAsBoolean();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Creates, starts and resumes an activity for the intent, as the host does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity that `from` asked to start, started; null when it asked for none. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Starts the app the way its users do: the launcher, then the main screen it leads to. */
    public static MainActivity launch() {
        newProcess();
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idle(1200);
        MainActivity main = next(splash);
        idle(300);
        return main;
    }

    /**
     * Logs in as a user does: the ride-code tab leads the logged-out user to the login screen, where the phone
     * number and password are typed and 登录 is pressed. Returns when the login screen has closed.
     */
    public static void logIn(MainActivity main, String phone, String password) {
        main.findViewById(R.id.ll_chengchema).performClick();
        Activity login = next(main);
        ((TextView) login.findViewById(R.id.et_mobilenum)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        if (!waitFor(login::isFinishing, 10000)) {
            throw new AssertionError("login did not finish: " + texts(login.getWindow().getDecorView()));
        }
    }

    /** The texts of the visible text views under the view, in drawing order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The dialog shown last, when it still shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Each launch is a new process of the app, yet Robolectric keeps the app's static fields from one test to the
     * next (while its clocks and files start again): they are put back to what a new process has, and the calls
     * still going out of the test before are dropped.
     */
    private static void newProcess() {
        ReflectionHelpers.<okhttp3.OkHttpClient>getStaticField(com.example.boya.importproject.util.OkHttpUtils.class, "CLIENT")
                .dispatcher().cancelAll();
        reset(CommonUtils.class, "lastClickTime", 0L);
        reset(SharedPreferencesUtils.class, "preferences", null);
        reset(com.example.boya.importproject.activity.my_info.face.miaohuiface.utils.SharedPreferencesUtils.class, "preferences", null);
        reset(com.example.boya.importproject.activity.my_info.face.miaohuiface.utils.BaiduService.class, "instance", null);
        reset(com.example.boya.importproject.activity.my_info.face.IntentUtils.class, "instance", null);
        reset(MainActivity.class, "isUpdateing", false);
        reset(com.example.boya.importproject.activity.my_info.setting.SetActivity.class, "isUpdateing", false);
    }

    private static void reset(Class<?> type, String field, Object value) {
        ReflectionHelpers.setStaticField(type, field, value);
    }
}
