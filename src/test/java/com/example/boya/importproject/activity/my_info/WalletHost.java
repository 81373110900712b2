package com.example.boya.importproject.activity.my_info;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.view.PersonalNoIconView;
import com.example.metro.backend.MetroBackend;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * What the wallet jobs' tests do as a user with the seeded account (log in, open the 我的 tab, buy a ticket, ride),
 * through AppHost.
 */
public final class WalletHost {
    public static final String PHONE = "13800000001";

    private WalletHost() {
    }

    /** Logs in through the login screen with the seeded account; the main screen shows again when it closes. */
    public static void logIn(MainActivity main) {
        AppHost.logIn(main, PHONE, "123456");
        AppHost.comeBack(main);
    }

    /** Starts the app from its launcher, logs in with the seeded account and opens the 我的 tab. */
    public static MainActivity openMyInfo() {
        MainActivity main = AppHost.launch();
        logIn(main);
        main.findViewById(R.id.tableview_wo).performClick();
        AppHost.idle(300);
        return main;
    }

    /** The operator text (the value on the right) of the screen's PersonalNoIconView row. */
    public static String operator(Activity screen, int row) {
        return ((PersonalNoIconView) screen.findViewById(row)).getOperator();
    }

    /** Picks a station in the station picker the field opens: the line in the line list, then the station. */
    public static void pickStation(Activity buy, int field, int line, int station) {
        buy.findViewById(field).performClick();
        Activity picker = AppHost.next(buy);
        AdapterView<?> stations = picker.findViewById(R.id.listViewStation);
        AppHost.waitFor(() -> stations.getCount() > 0, 10000);
        AppHost.clickItem(picker.findViewById(R.id.listViewLine), line);
        AppHost.idle(50);
        AppHost.clickItem(stations, station);
        AppHost.deliver(buy, picker);
    }

    /** Buys one single-journey ticket on line 1 from its first station to its fourth (¥2.00), paid from the wallet. */
    public static void buyTicket(MainActivity main) {
        Activity buy = AppHost.open(main, R.id.piv_buy_single_ticket);
        pickStation(buy, R.id.tv_qishizhan, 0, 0);
        pickStation(buy, R.id.tv_zhongdianzhan, 0, 3);
        AppHost.waitFor(() -> !"0.00".equals(AppHost.text(buy, R.id.tv_piaojia)), 10000);
        if (!"购票成功".equals(AppHost.toastOf(() -> buy.findViewById(R.id.bt_buy_ticket).performClick()))) {
            throw new AssertionError("the ticket was not bought: " + ShadowToast.getTextOfLatestToast());
        }
        // the app then shows the ticket list, which the user leaves at once
        AppHost.waitFor(() -> Shadows.shadowOf(buy).peekNextStartedActivity() != null, 10000);
        Shadows.shadowOf(buy).getNextStartedActivity();
    }

    /**
     * Rides with the ride code: the 乘车码 tab shows it, the gate at the entry station reads it, the app (polling)
     * shows that it entered, then the entered code, which the gate at the exit station reads.
     */
    public static void ride(MainActivity main, String from, String to) {
        main.findViewById(R.id.ll_chengchema).performClick();
        AppHost.idle(300);
        ImageView code = main.findViewById(R.id.iv_chengchema_query);
        AppHost.waitFor(() -> AppHost.qrText(code) != null, 10000);
        String entry = AppHost.qrText(code);
        if (!gate(entry, from, "in")) {
            throw new AssertionError("the entry gate stays shut");
        }
        Activity entered = AppHost.next(main);
        entered.onBackPressed();
        AppHost.deliver(main, entered);
        String[] shown = {entry};
        if (!AppHost.waitFor(() -> {
            String now = AppHost.qrText(code);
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
