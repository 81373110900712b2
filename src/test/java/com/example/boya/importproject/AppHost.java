package com.example.boya.importproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.main.enter.SpalshActivity;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Plays the Android host's part for the tests and the start command: it runs the main looper in real time (so
 * the backend's answers, which arrive on OkHttp's threads, are delivered), starts the activities the app asks
 * for (keeping their controllers, so a screen can be shown again when the screen above it closes), hands results
 * back, does what a user does (tap, type) and reads what the screen shows.
 */
public final class AppHost {
    /** The controllers of the screens started since the last launch. */
    private static final Map<Activity, ActivityController<? extends Activity>> SCREENS = new HashMap<>();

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

    /** Creates, starts and resumes an activity for the intent, as the host does, keeping its controller. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            SCREENS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity that `from` asks to start, started once it has asked (within 10 s); null when it asks for none. */
    public static <T extends Activity> T next(Activity from) {
        waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null, 10000);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The screen shows again (pauses and resumes), as when the screen above it closes. */
    public static void comeBack(Activity screen) {
        pause(screen);
        resume(screen);
    }

    /** The app goes to the background: the screen pauses. */
    public static void pause(Activity screen) {
        SCREENS.get(screen).pause();
    }

    /** The app shows again: the paused screen resumes. */
    public static void resume(Activity screen) {
        SCREENS.get(screen).resume();
        idle(100);
    }

    /** Drags a wheel upwards by the distance, in ten moves, and lets it settle. */
    public static void drag(View wheel, float distance) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, distance, 0));
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 10, distance - distance * i / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 0, 0));
        idle(300);
    }

    /** The user leaves the screen: it pauses, stops and is destroyed. */
    public static void leave(Activity screen) {
        SCREENS.get(screen).pause().stop().destroy();
    }

    /** The running screen gets the intent (FLAG_ACTIVITY_SINGLE_TOP) and shows again. */
    public static void bringBack(Activity screen, Intent intent) {
        SCREENS.get(screen).newIntent(intent);
        comeBack(screen);
    }

    /** Hands the finished child's result back to the parent that started it for a result, as the host does. */
    public static void deliver(Activity parent, Activity child) {
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " has not finished");
        }
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
    }

    /**
     * Starts the app the way its users do: the launcher, then the main screen it leads to, once the splash asks for
     * it (rather than after a fixed time: a loaded machine runs the looper slower than the clock).
     */
    public static MainActivity launch() {
        newProcess();
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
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
        type(login, R.id.et_mobilenum, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        if (!waitFor(login::isFinishing, 10000)) {
            throw new AssertionError("login did not finish: " + texts(login.getWindow().getDecorView()));
        }
    }

    /** Taps the view and starts the screen it asks for. */
    public static <T extends Activity> T open(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    /** Types the text into the activity's text field. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the item at the position of the list (or grid), as a user's tap does. */
    public static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    /** The toast the action leads to (waiting up to 10 s for it); null when none shows. */
    public static String toastOf(Runnable action) {
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A small picture as PNG bytes, for the album or a picture server. */
    public static byte[] png() {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF1E88E5);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** The text the activity's text view shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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

    /** What a gate's scanner reads from the QR code the image view shows; null when it shows none. */
    public static String qrText(ImageView view) {
        if (view.getVisibility() != View.VISIBLE || !(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * Each launch is a new process of the app, yet Robolectric keeps the app's static fields from one test to the
     * next (while its clocks and files start again): they are put back to what a new process has, and the calls
     * still going out of the test before (or of the screens it left open) are dropped.
     */
    private static void newProcess() {
        for (ActivityController<? extends Activity> screen : SCREENS.values()) {
            try {
                screen.pause().stop().destroy();   // the process before ends: its screens' timers and polls stop
            } catch (RuntimeException e) {
                // a screen that had ended already
            }
        }
        SCREENS.clear();
        okhttp3.Dispatcher calls = ReflectionHelpers.<okhttp3.OkHttpClient>getStaticField(
                com.example.boya.importproject.util.OkHttpUtils.class, "CLIENT").dispatcher();
        calls.cancelAll();
        // a call whose answer had come goes on to post it: wait for it, then drop what it posted
        for (long end = System.currentTimeMillis() + 10000; calls.runningCallsCount() > 0
                && System.currentTimeMillis() < end; ) {
            sleep(10);
        }
        ReflectionHelpers.<android.os.Handler>getStaticField(com.example.boya.importproject.util.OkHttpUtils.class, "MAIN")
                .removeCallbacksAndMessages(null);
        reset(CommonUtils.class, "lastClickTime", 0L);
        reset(SharedPreferencesUtils.class, "preferences", null);
        reset(com.example.boya.importproject.activity.my_info.face.miaohuiface.utils.SharedPreferencesUtils.class, "preferences", null);
        reset(com.example.boya.importproject.activity.my_info.face.miaohuiface.utils.BaiduService.class, "instance", null);
        reset(com.example.boya.importproject.activity.my_info.face.IntentUtils.class, "instance", null);
        reset(MainActivity.class, "isUpdateing", false);
        // the FileProvider keeps its roots by authority, and the files folder of the test before is gone
        ReflectionHelpers.<Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        reset(com.example.boya.importproject.activity.my_info.setting.SetActivity.class, "isUpdateing", false);
    }

    private static void reset(Class<?> type, String field, Object value) {
        ReflectionHelpers.setStaticField(type, field, value);
    }
}
