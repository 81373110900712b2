package com.example.boya.importproject.activity.main.Ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.Home.GateInSucessActivity;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.my_info.WalletHost;
import com.example.boya.importproject.application.MetroApplication;
import com.example.metro.backend.MetroBackend;
import com.welravio.huateng.itp.common.dto.enums.TxnType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;


/** My tickets, their QR codes at the gates, and refunds of unused tickets. */
@RunWith(RobolectricTestRunner.class)
public class TicketListJobsTest {
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    /** Buys tickets with the wallet from the first station of 1号线 to a station of a line; answers the ticket list. */
    static TicketListActivity buy(int endLine, int endStation, int count) {
        return buy(BuyTicketJobsTest.openBuyScreen(), endLine, endStation, count);
    }

    static TicketListActivity buy(BuyTicketActivity buy, int endLine, int endStation, int count) {
        WalletHost.pickStation(buy, R.id.tv_qishizhan, 0, 0);
        WalletHost.pickStation(buy, R.id.tv_zhongdianzhan, endLine, endStation);
        AppHost.waitFor(() -> !"0.00".equals(AppHost.text(buy, R.id.tv_piaojia)), 10000);
        for (int i = 1; i < count; i++) {
            buy.findViewById(R.id.btn_add_amount).performClick();
        }
        TicketListActivity list = AppHost.open(buy, R.id.bt_buy_ticket);
        AppHost.idle(200);
        return list;
    }

    /** Shows the ticket's QR code at a gate of the station; answers the gate's JSON. */
    static String gate(Activity list, String station, String direction) {
        String[] code = new String[1];
        AppHost.waitFor(() -> (code[0] = AppHost.qrText(list.findViewById(R.id.iv_qrcode))) != null, 10000);
        return MetroBackend.gateScan(code[0], station, direction);
    }

    /** Whether the list comes to show the ticket as entered (its entry mark, with the code for the exit gate). */
    static boolean enteredShown(Activity list) {
        return AppHost.waitFor(() -> list.findViewById(R.id.iv_logo_gate_in).getVisibility() == View.VISIBLE, 10000);
    }

    /** Waits for the gate result screen the status poll opens, and closes it as its countdown does. */
    static GateInSucessActivity gateResult(Activity parent) {
        assertTrue(AppHost.waitFor(() -> Shadows.shadowOf(parent).peekNextStartedActivity() != null, 10000));
        GateInSucessActivity result = AppHost.next(parent);
        result.finish();
        AppHost.deliver(parent, result);
        return result;
    }

    @Test
    public void ticketPassesTheGatesInAndOutWithItsQrCode() {
        TicketListActivity list = buy(0, 4, 1);
        assertEquals("松柏路->银杏路", AppHost.text(list, R.id.txt_start_teminal_station_name));

        assertTrue(gate(list, "0101", "in").contains("\"errorCode\":0"));
        GateInSucessActivity in = gateResult(list);
        assertEquals("进站成功", AppHost.text(in, R.id.txt_station_name));
        assertTrue(enteredShown(list));

        assertTrue(gate(list, "0105", "out").contains("\"errorCode\":0"));
        GateInSucessActivity out = gateResult(list);
        assertEquals("出站成功", AppHost.text(out, R.id.txt_station_name));
        AppHost.idle(200);
        // no ticket left to show: back to the main screen, where the order detail shows the exit
        MainActivity main = AppHost.next(list);
        main.findViewById(R.id.tableview_wo).performClick();
        AppHost.idle(200);
        TicketOrderActivity order = TicketOrderJobsTest.openOrder(main, R.id.piv_buy_single_ticket);
        assertEquals("已出站", AppHost.text(order, R.id.tv_ticket_status));
        assertEquals("出站站点:银杏路", AppHost.text(order, R.id.tv_station));
    }

    @Test
    public void unusedTicketsAreRefundedToTheWallet() {
        TicketListActivity list = buy(0, 4, 2);
        assertEquals("单价¥3.00×2张", AppHost.text(list, R.id.txt_ticket_price_amount));
        list.findViewById(R.id.txt_ticket_refund).performClick();
        Dialog dialog = AppHost.dialog();
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_ticket_amount)).getText().toString());
        dialog.findViewById(R.id.btn_reduce_amount).performClick();
        dialog.findViewById(R.id.tv_right).performClick();
        assertTrue(AppHost.waitFor(() -> "单价¥3.00×1张".equals(AppHost.text(list, R.id.txt_ticket_price_amount)), 10000));
        assertEquals("退票成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5000 - 600 + 300, MetroBackend.balance(PHONE));
    }

    /** Rides a ¥2.00 ticket past its paid station; the gate asks for the difference, and the fee is confirmed on the poll's prompt. */
    private static TicketListActivity confirmOverRide() {
        TicketListActivity list = buy(0, 1, 1);                       // 松柏路 -> 青石桥, ¥2.00
        assertTrue(gate(list, "0101", "in").contains("\"errorCode\":0"));
        gateResult(list);
        assertTrue(enteredShown(list));
        assertTrue(gate(list, "0107", "out").contains("\"errorCode\":3")); // 6 stops: ¥3.00
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null, 10000));
        AlertDialog prompt = (AlertDialog) AppHost.dialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return list;
    }

    /** Riding past the paid station: the gate asks for the difference, the poll prompts, and confirming pays it. */
    @Test
    public void overRideIsPaidOnThePromptBeforeTheExit() {
        TicketListActivity list = confirmOverRide();
        // the app goes to the background before the answer comes, and comes back after it
        AppHost.pause(list);
        assertTrue(AppHost.waitFor(() -> "补票成功，请重新扫码出站".equals(ShadowToast.getTextOfLatestToast()), 10000));
        AppHost.resume(list);
        assertEquals(5000 - 200 - 100, MetroBackend.balance(PHONE));

        assertTrue(gate(list, "0107", "out").contains("\"errorCode\":0"));
        assertEquals("出站成功", AppHost.text(gateResult(list), R.id.txt_station_name));
    }

    /** The user leaves the tickets right after confirming the fee: the answer still pays it, with nothing left to draw. */
    @Test
    public void aFeeConfirmedJustBeforeLeavingIsPaid() {
        AppHost.leave(confirmOverRide());
        assertTrue(AppHost.waitFor(() -> MetroApplication.instants.getLoginUser().getAppUser().getTicketList().get(0)
                .getTransacts().stream().anyMatch(txn -> txn.getTxnType() == TxnType.FILL.value), 10000));
        assertEquals(5000 - 200 - 100, MetroBackend.balance(PHONE));
    }

    /** With two tickets of one order, entering with one turns the list to the other, which has its own code. */
    @Test
    public void enteringWithOneOfTwoTicketsTurnsToTheCompanionsTicket() {
        TicketListActivity list = buy(0, 4, 2);
        assertTrue(gate(list, "0101", "in").contains("\"errorCode\":0"));
        gateResult(list);
        ViewGroup pager = list.findViewById(R.id.viewpager);
        assertTrue(AppHost.waitFor(() -> pager.getChildCount() == 2, 10000));
        assertEquals(1, ((ViewPager) pager).getCurrentItem());
        assertTrue(AppHost.texts(list.findViewById(R.id.topView)).contains("已购票（2张）"));
        View unused = pager.getChildAt(0).findViewById(R.id.txt_ticket_refund).getVisibility() == View.VISIBLE
                ? pager.getChildAt(0) : pager.getChildAt(1);
        assertEquals("单价¥3.00×1张", ((TextView) unused.findViewById(R.id.txt_ticket_price_amount)).getText().toString());
        String companion = MetroBackend.gateScan(AppHost.qrText(unused.findViewById(R.id.iv_qrcode)), "0101", "in");
        assertTrue(companion, companion.contains("\"errorCode\":0"));
    }
}
