/*
 * Robolectric tests of the stored-value ride code. Each test runs against a MetroBackend that is
 * started and reset first, so the seeded wallet always begins at 5000 (¥50.00, in hundredths of a
 * yuan). A test reads the QR text the page shows and passes it to MetroBackend.gateScan as the
 * gate's scan. The app learns of the scan only by polling, then opens the gate result screen or a
 * fee prompt. The page, shownCode and prompt helpers wait on that polling before a test goes on.
 */
package com.example.boya.importproject.activity.main.Ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.Home.GateInSucessActivity;
import com.example.boya.importproject.activity.main.Home.QRCodeActivity;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.my_info.charge.RechargeActivity;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The stored-value ride code at the gates, its prompts, and the "cannot exit" repair. */
@RunWith(RobolectricTestRunner.class)
public class RideCodeJobsTest {
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() {
        // start comes before reset, so the backend is running when its data is returned to the
        // seed.
        MetroBackend.start();
        MetroBackend.reset();
    }

    /** The ride-code page's own views (the host may hold a hidden title bar with the same ids). */
    private static View page(FragmentActivity host) {
        // The fragment's own root is searched, not the activity, because findViewById on the host
        // could match the hidden title bar's views first.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof QRCodeFragment) {
                return f.getView();
            }
        }
        // Failing here gives a clear test failure instead of a NullPointerException further on.
        throw new AssertionError("no ride-code page");
    }

    /** The text of the ride code the page shows, once it shows one other than `previous`. */
    private static String shownCode(FragmentActivity host, String previous) {
        ImageView code = page(host).findViewById(R.id.iv_chengchema_query);
        // A one-slot array lets the waiting lambda store the decoded text, since a lambda can only
        // capture effectively final locals.
        String[] text = {null};
        // With previous null, any decoded code is accepted. Passing the last code instead waits
        // until polling has replaced it, for example with the entered code after the entry gate.
        assertTrue(AppHost.waitFor(() -> (text[0] = AppHost.qrText(code)) != null && !text[0].equals(previous), 10000));
        return text[0];
    }

    private static AlertDialog prompt(String message) {
        // The dialog is cast only once the wait has seen an AlertDialog, because a loading dialog
        // of another type may be up first.
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() instanceof AlertDialog, 10000));
        AlertDialog dialog = (AlertDialog) AppHost.dialog();
        // The message must match exactly, so any change to the prompt text fails the test here.
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void rideCodePassesTheGatesAndTheRideIsPaidFromTheWallet() {
        MainActivity main = AppHost.launch();
        Shadows.shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        AppHost.logIn(main, PHONE, "123456");
        main.findViewById(R.id.ll_chengchema).performClick();
        prompt("您的手机已开启NFC功能，请关闭NFC功能，避免重复扣费。").getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        String entry = shownCode(main, null);
        String in = MetroBackend.gateScan(entry, "0101", "in");
        // The gate's JSON is passed as the assertion message, so a failure prints the whole
        // answer; errorCode 0 means the gate opened.
        assertTrue(in, in.contains("\"errorCode\":0"));
        GateInSucessActivity entered = TicketListJobsTest.gateResult(main);
        assertEquals("进站成功", AppHost.text(entered, R.id.txt_station_name));
        assertEquals("请记得出站再刷乘车码一次哦", AppHost.text(entered, R.id.txt_remind));
        TextView cannotExit = page(main).findViewById(R.id.txt_top_operate);
        // The "cannot exit" link only appears after polling has seen the entry, so the test waits
        // for it instead of reading it at once.
        assertTrue(AppHost.waitFor(() -> cannotExit.getVisibility() == View.VISIBLE, 10000));
        assertEquals("无法出站？", cannotExit.getText().toString());

        // "cannot exit" fetches the stations to pick from, for a user who never opened the buy screen's picker
        cannotExit.performClick();
        Activity getOut = AppHost.open(AppHost.next(main), R.id.btn_can_not_get_out);
        getOut.findViewById(R.id.txt_select_station).performClick();
        // The station picker counts as ready only when no view with spinnerImageView is present,
        // which means the station fetch has finished.
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null
                && AppHost.dialog().findViewById(R.id.spinnerImageView) == null, 10000));
        pickOnWheels("1号线", "青石桥");
        getOut.findViewById(R.id.btn_submit).performClick();
        // Submitting raises a confirmation. Its negative button cancels it, so the ride stays open
        // and no money is taken.
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() instanceof AlertDialog, 10000));
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // After the entry, the page swaps in a new code for the exit gate, so the exit must use
        // this code and not the entry code.
        String enteredCode = shownCode(main, entry);
        String out = MetroBackend.gateScan(enteredCode, "0105", "out");
        assertTrue(out, out.contains("\"errorCode\":0"));
        assertEquals("出站成功", AppHost.text(TicketListJobsTest.gateResult(main), R.id.txt_station_name));
        // The exit from 0101 to 0105 takes 300 (¥3.00) from the 5000 start.
        assertEquals(5000 - 300, MetroBackend.balance(PHONE));
        shownCode(main, enteredCode);   // a new code for the next ride
    }

    /** Picks line and station on the picker's wheels and confirms. */
    private static void pickOnWheels(String line, String station) {
        Dialog picker = AppHost.dialog();
        // The picker's first content child is taken as the root. Its second child holds the two
        // wheels, and the third view of its first child is clicked to confirm.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        NumberPicker lines = (NumberPicker) wheels.getChildAt(0);
        NumberPicker stations = (NumberPicker) wheels.getChildAt(1);
        // The line wheel is never moved, so the test needs the wanted line to be the wheel's first
        // entry.
        assertEquals(0, Arrays.asList(lines.getDisplayedValues()).indexOf(line));
        stations.setValue(Arrays.asList(stations.getDisplayedValues()).indexOf(station));
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    /**
     * With ¥2.00 left: the low-balance reminder; a ride the balance does not cover is held at the exit gate and
     * its fee prompt can be cancelled; the "cannot exit" repair charges the ride to a nearer station; with nothing
     * left no code is issued and a recharge is offered.
     */
    @Test
    public void shortBalancePromptsAndTheCannotExitRepair() {
        // Ten tickets at ¥4.00 come to 4000, which leaves 1000 of the 5000.
        TicketListActivity list = TicketListJobsTest.buy(2, 0, 10);   // 10 tickets to 桂花岭, 7 stops: ¥4.00 each
        list.findViewById(R.id.bt_buy_ticket).performClick();
        list = TicketListJobsTest.buy((BuyTicketActivity) AppHost.next(list), 2, 0, 2);
        // Two more tickets at ¥4.00 cost 800, so 5000 − 4000 − 800 leaves 200.
        assertEquals(200, MetroBackend.balance(PHONE));
        list.onBackPressed();
        MainActivity main = AppHost.next(list);
        AppHost.clickItem(main.findViewById(R.id.gv0), 0);   // 乘车码
        // The grid click starts a new activity, and next() can only take it once the start has
        // been recorded.
        assertTrue(AppHost.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, 10000));
        QRCodeActivity qr = AppHost.next(main);
        // The bought tickets count as held, so the page shows its has-ticket area even though the
        // ride itself is paid from the wallet.
        assertEquals(View.VISIBLE, page(qr).findViewById(R.id.ll_has_ticket).getVisibility());
        prompt("您的账户余额不足10元，为了您能正常使用乘车码功能，请及时充值。").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        String entry = shownCode(qr, null);
        MetroBackend.gateScan(entry, "0101", "in");
        TicketListJobsTest.gateResult(qr);
        String out = MetroBackend.gateScan(shownCode(qr, entry), "0105", "out");
        // The exit needs ¥3.00 but only 200 remains, so the gate answers errorCode 3 and holds the
        // ride.
        assertTrue(out, out.contains("\"errorCode\":3"));
        // confirming without the money, and the app in the background until the answer comes: the prompt comes again
        prompt("账户余额不足，本次乘车需扣费¥3.00，请充值后确认扣费").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Pausing before the backend answers checks that the answer is still handled in the
        // background: the toast appears, and after resume the fee prompt shows again.
        AppHost.pause(qr);
        assertTrue(AppHost.waitFor(() -> "账户余额不足，请充值后再确认扣费".equals(ShadowToast.getTextOfLatestToast()), 10000));
        AppHost.resume(qr);
        prompt("账户余额不足，本次乘车需扣费¥3.00，请充值后确认扣费").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.idle(500);
        // Cancelling the fee prompt leaves the 200 untouched.
        assertEquals(200, MetroBackend.balance(PHONE));

        TextView cannotExit = page(qr).findViewById(R.id.txt_top_operate);
        assertEquals(View.VISIBLE, cannotExit.getVisibility());
        cannotExit.performClick();
        // the ride-code page pauses (and stops polling) while the repair screens are in front
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(qr);
        // The repair screen is the one started from the page, and its "cannot exit" button leads
        // to the station form.
        Activity repair = AppHost.next(qr);
        repair.findViewById(R.id.btn_can_not_get_out).performClick();
        Activity getOut = AppHost.next(repair);
        getOut.findViewById(R.id.txt_select_station).performClick();
        pickOnWheels("1号线", "青石桥");
        getOut.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() instanceof AlertDialog, 10000));
        AlertDialog confirm = (AlertDialog) AppHost.dialog();
        String message = ((TextView) confirm.findViewById(android.R.id.message)).getText().toString();
        // The nearer exit is charged at ¥2.00, which the remaining 200 exactly covers.
        assertTrue(message, message.startsWith("进站：松柏路") && message.contains("\n出站：青石桥\n需扣费：¥2.00"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(getOut::isFinishing, 10000));
        assertEquals("处理成功，已为您办理出站", ShadowToast.getTextOfLatestToast());
        // Confirming takes the whole 200, so the balance is now 0.
        assertEquals(0, MetroBackend.balance(PHONE));
        // Each finished screen's result is handed back one level at a time: the form to the repair
        // screen, which then finishes, and the repair screen to the page.
        AppHost.deliver(repair, getOut);
        assertTrue(repair.isFinishing());
        AppHost.deliver(qr, repair);
        // The page is resumed only after the results are delivered, so its next check sees the
        // zero balance.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(qr);

        // With nothing left, no code is issued, and the positive button is expected to start the
        // recharge screen.
        prompt("账户余额不足2.00元，请充值后使用乘车码").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click's start of the next activity be recorded before the assertion
        // reads it.
        AppHost.idle(100);
        assertEquals(RechargeActivity.class.getName(),
                Shadows.shadowOf(qr).getNextStartedActivity().getComponent().getClassName());
    }
}
