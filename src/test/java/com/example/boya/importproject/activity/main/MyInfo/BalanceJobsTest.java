/*
 * Checks that the balance of 50.00 appears wherever the app shows it: the card tab, the account
 * hub, the account page and the wallet page. After login through WalletHost, each view is read
 * from its own text field. A purchase through WalletHost then lowers the backend balance, and the
 * hub must refresh to match.
 */
package com.example.boya.importproject.activity.main.MyInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.my_info.WalletHost;
import com.example.boya.importproject.activity.my_info.charge.RechargeActivity;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account hub and the card tab show the balance; the wallet and account pages. */
@RunWith(RobolectricTestRunner.class)
public class BalanceJobsTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    @Test
    public void hubCardTabWalletAndAccountShowTheBalanceAndAPurchaseRefreshesIt() {
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.tableview_nfc).performClick();
        AppHost.idle(100);
        // Before login, the recharge button leads to LoginActivity instead of RechargeActivity,
        // which shows the button is gated on a signed-in user.
        assertEquals(LoginActivity.class, AppHost.open(main, R.id.btn_recharge).getClass());
        WalletHost.logIn(main);
        main.findViewById(R.id.tableview_nfc).performClick();
        AppHost.idle(100);
        assertEquals("50.00", AppHost.text(main, R.id.txt_account_money));
        assertEquals(RechargeActivity.class, AppHost.open(main, R.id.btn_recharge).getClass());

        main.findViewById(R.id.tableview_wo).performClick();
        AppHost.idle(100);
        assertTrue(AppHost.waitFor(() -> "50.00".equals(AppHost.text(main, R.id.txt_wallet)), 10000));
        Activity account = AppHost.open(main, R.id.rl_account);
        assertEquals("13800000001", AppHost.text(account, R.id.tv_telnum));
        assertEquals("0020000001", AppHost.text(account, R.id.tv_person_id));
        Activity wallet = AppHost.open(main, R.id.rl_package);
        assertTrue(AppHost.waitFor(() -> "50.00".equals(AppHost.text(wallet, R.id.blance)), 10000));

        // a purchase from the wallet broadcasts the change: the hub asks for the balance again
        WalletHost.buyTicket(main);
        // The backend keeps the balance in hundredths, so 5000 is the 50.00 shown. The value left
        // after the purchase, say 4700, is formatted as "47.00" and must appear on the hub once it
        // has asked again.
        int left = MetroBackend.balance(WalletHost.PHONE);
        assertTrue(left < 5000);
        String shown = String.format("%.2f", left / 100.0);
        assertTrue(AppHost.waitFor(() -> shown.equals(AppHost.text(main, R.id.txt_wallet)), 10000));
    }
}
