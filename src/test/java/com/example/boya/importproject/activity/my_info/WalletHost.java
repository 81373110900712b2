package com.example.boya.importproject.activity.my_info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.main.enter.SpalshActivity;

import com.example.boya.importproject.util.CommonUtils;
import com.example.metro.backend.MetroBackend;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * What the wallet jobs' tests do as a user (log in, open the 我的 tab, tap, type, hand results back) and the host's
 * part beside AppHost: screens started here keep their controllers, so a screen can be shown again when the
 * screen above it closes.
 */
public final class WalletHost {
    public static final String PHONE = "13800000001";
    private static final Map<Activity, ActivityController<? extends Activity>> SCREENS = new HashMap<>();

    private WalletHost() {
    }

    /** Creates, starts and resumes an activity for the intent, as the host does. */
    public static <T extends Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            SCREENS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen that `from` asks to start, once it has asked. */
    public static <T extends Activity> T next(Activity from) {
        AppHost.waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null, 10000);
        return start(Shadows.shadowOf(from).getNextStartedActivity());
    }

    /** The screen shows again (pauses and resumes), as when the screen above it closes. */
    public static void comeBack(Activity screen) {
        SCREENS.get(screen).pause().resume();
        AppHost.idle(100);
    }

    /** The running screen gets the intent (FLAG_ACTIVITY_SINGLE_TOP) and shows again. */
    public static void bringBack(Activity screen, Intent intent) {
        SCREENS.get(screen).newIntent(intent);
        comeBack(screen);
    }

    /**
     * Starts the app as AppHost.launch() does, from its launcher through the splash screen, waiting for the splash to
     * ask for the main screen rather than for a fixed time (a loaded machine runs the looper slower than the clock).
     */
    public static MainActivity launch() {
        SCREENS.clear();
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        MainActivity main = next(splash);
        AppHost.idle(300);
        return main;
    }

    /**
     * Logs in through the login screen with the seeded account; the main screen shows again when it closes. The
     * login button's double-click guard keeps its last click time in a static field, which outlives a test while the
     * clock starts afresh: it is cleared first, as on a fresh start of the app.
     */
    public static void logIn(MainActivity main) {
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClickTime", 0L);
        AppHost.logIn(main, PHONE, "123456");
        comeBack(main);
    }

    /** Starts the app from its launcher, logs in with the seeded account and opens the 我的 tab. */
    public static MainActivity openMyInfo() {
        MainActivity main = launch();
        logIn(main);
        main.findViewById(R.id.tableview_wo).performClick();
        AppHost.idle(300);
        return main;
    }

    /** Taps the view and starts the screen it asks for. */
    public static <T extends Activity> T open(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    public static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The toast the tap leads to. */
    public static String toastOf(Runnable tap) {
        ShadowToast.reset();
        tap.run();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hands the finished child's result back to the parent that started it for a result, as the host does. */
    public static void deliver(Activity parent, Activity child) {
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
    }

    /** Picks a station in the station picker the field opens: the line in the line list, then the station. */
    private static void pickStation(Activity buy, int field, int line, int station) {
        buy.findViewById(field).performClick();
        Activity picker = next(buy);
        AdapterView<?> stations = picker.findViewById(R.id.listViewStation);
        AppHost.waitFor(() -> stations.getCount() > 0, 10000);
        clickItem(picker.findViewById(R.id.listViewLine), line);
        AppHost.idle(50);
        clickItem(stations, station);
        deliver(buy, picker);
    }

    /** Buys one single-journey ticket on line 1 from its first station to its fourth (¥2.00), paid from the wallet. */
    public static void buyTicket(MainActivity main) {
        Activity buy = open(main, R.id.piv_buy_single_ticket);
        pickStation(buy, R.id.tv_qishizhan, 0, 0);
        pickStation(buy, R.id.tv_zhongdianzhan, 0, 3);
        AppHost.waitFor(() -> !"0.00".equals(text(buy, R.id.tv_piaojia)), 10000);
        if (!"购票成功".equals(toastOf(() -> buy.findViewById(R.id.bt_buy_ticket).performClick()))) {
            throw new AssertionError("the ticket was not bought: " + ShadowToast.getTextOfLatestToast());
        }
        // the app then shows the ticket list, which the user leaves at once
        AppHost.waitFor(() -> Shadows.shadowOf(buy).peekNextStartedActivity() != null, 10000);
        Shadows.shadowOf(buy).getNextStartedActivity();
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
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * Rides with the ride code: the 乘车码 tab shows it, the gate at the entry station reads it, the app (polling)
     * shows that it entered, then the entered code, which the gate at the exit station reads.
     */
    public static void ride(MainActivity main, String from, String to) {
        main.findViewById(R.id.ll_chengchema).performClick();
        AppHost.idle(300);
        ImageView code = main.findViewById(R.id.iv_chengchema_query);
        AppHost.waitFor(() -> qrText(code) != null, 10000);
        String entry = qrText(code);
        if (!gate(entry, from, "in")) {
            throw new AssertionError("the entry gate stays shut");
        }
        Activity entered = next(main);
        entered.onBackPressed();
        deliver(main, entered);
        String[] shown = {entry};
        if (!AppHost.waitFor(() -> {
            String now = qrText(code);
            if (now == null || now.equals(shown[0])) {
                return false;
            }
            shown[0] = now;
            return gate(now, to, "out");
        }, 20000)) {
            throw new AssertionError("the exit gate stays shut");
        }
    }

    private static boolean gate(String qrText, String station, String direction) {
        String answer = MetroBackend.gateScan(qrText, station, direction);
        return answer.contains("\"errorCode\":0");
    }
}
