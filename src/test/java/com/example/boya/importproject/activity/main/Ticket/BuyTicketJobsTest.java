/*
 * Buys single-journey tickets through the home screen's buy screen against a reset MetroBackend
 * whose wallet starts at 5000 hundredths. Stations are chosen in a picker activity, either by list
 * position through WalletHost.pickStation or by search through pickBySearch. The picker's result
 * is handed back to BuyTicketActivity with AppHost.deliver. The tests cover a wallet purchase, a
 * buy that comes before the new fare, other pay channels that leave the order unpaid, and a wallet
 * too short for the order.
 */
package com.example.boya.importproject.activity.main.Ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.my_info.WalletHost;
import com.example.boya.importproject.activity.my_info.charge.RechargeActivity;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;


/** Buying single-journey tickets from the home screen's 购票 button. */
@RunWith(RobolectricTestRunner.class)
public class BuyTicketJobsTest {
    /**
     * The test account's phone, also the key for MetroBackend.balance, so the balance checks read
     * the same account that logs in.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    /** Opens the buy screen the way a user does: log in, then 购票 on the home grid. */
    static BuyTicketActivity openBuyScreen() {
        MainActivity main = AppHost.launch();
        AppHost.logIn(main, PHONE, "123456");
        AppHost.idle(300);
        // Cell 1 of the gv0 grid is the buy button; the 300 ms idle before it lets the post-login
        // state settle.
        AppHost.clickItem(main.findViewById(R.id.gv0), 1);
        return AppHost.next(main);
    }

    /** In the picker: tap the search field, type, and pick the first station found. */
    static void pickBySearch(BuyTicketActivity buy, int field, String typed) {
        buy.findViewById(field).performClick();
        Activity picker = AppHost.next(buy);
        ListView found = picker.findViewById(R.id.listViewSearchStations);
        // The search draws on the station list the picker loads, so typing waits until that list
        // has rows; the result of this wait is not asserted.
        AppHost.waitFor(() -> ((ListView) picker.findViewById(R.id.listViewStation)).getCount() > 0, 10000);
        picker.findViewById(R.id.et_search_staions).performClick();
        AppHost.type(picker, R.id.et_search_staions, typed);
        AppHost.idle(50);
        AppHost.clickItem(found, 0);
        // The picker's chosen station reaches the buy screen only when its result is delivered, so
        // this must run before the buy screen's fields are read.
        AppHost.deliver(buy, picker);
    }

    @Test
    public void picksTwoStationsSeesTheFareAndPaysWithTheWallet() {
        BuyTicketActivity buy = openBuyScreen();
        WalletHost.pickStation(buy, R.id.tv_qishizhan, 0, 0); // 1号线 松柏路
        pickBySearch(buy, R.id.tv_zhongdianzhan, "银杏"); // 银杏路, remembered in the history
        assertEquals("松柏路", AppHost.text(buy, R.id.tv_qishizhan));
        assertEquals("银杏路", AppHost.text(buy, R.id.tv_zhongdianzhan));
        assertTrue(AppHost.waitFor(() -> "3.00".equals(AppHost.text(buy, R.id.tv_piaojia)), 10000));
        buy.findViewById(R.id.btn_add_amount).performClick();
        // One tap on the add button takes the count from one ticket to two, so the 3.00 fare
        // becomes a total of 6.00.
        assertEquals("6.00", AppHost.text(buy, R.id.tv_pay_value));

        // the picker opens again from the stored stations; its history offers 银杏路
        buy.findViewById(R.id.tv_qishizhan).performClick();
        Activity picker = AppHost.next(buy);
        ListView stations = picker.findViewById(R.id.listViewStation);
        // Seven stations fill the list from what was stored earlier, without waiting on a new
        // download.
        assertTrue(AppHost.waitFor(() -> stations.getCount() == 7, 10000));
        picker.findViewById(R.id.et_search_staions).performClick();
        ViewGroup history = picker.findViewById(R.id.tag_layout);
        assertEquals(1, history.getChildCount());
        // The history holds one tag, whose texts are a count of 1 and the station searched for
        // before, so searching adds a station to the history.
        assertEquals("[1, 银杏路]", AppHost.texts(history.getChildAt(0)).toString());
        picker.findViewById(R.id.tv_back).performClick();
        // Backing out of the picker still delivers its result, which leaves the chosen stations as
        // they were.
        AppHost.deliver(buy, picker);

        buy.findViewById(R.id.bt_buy_ticket).performClick();
        assertTrue(AppHost.waitFor(() -> Shadows.shadowOf(buy).peekNextStartedActivity() != null, 10000));
        assertEquals("购票成功", ShadowToast.getTextOfLatestToast());
        Activity list = AppHost.next(buy);
        assertEquals(TicketListActivity.class, list.getClass());
        // Two tickets at 3.00 cost 600 hundredths, so the wallet goes from 5000 to 4400.
        assertEquals(5000 - 600, MetroBackend.balance(PHONE));
    }

    /** A buy tapped while the new route's fare is still being looked up sells nothing at the old route's fare. */
    @Test
    public void aBuyBeforeTheNewFareArrivesSellsNothing() {
        BuyTicketActivity buy = openBuyScreen();
        WalletHost.pickStation(buy, R.id.tv_qishizhan, 0, 0);
        WalletHost.pickStation(buy, R.id.tv_zhongdianzhan, 0, 1);
        assertTrue(AppHost.waitFor(() -> !"0.00".equals(AppHost.text(buy, R.id.tv_piaojia)), 10000));
        // The first route's fare must differ from 3.00, so that a buy at the old fare could be
        // told apart from one at the new fare.
        assertNotEquals("3.00", AppHost.text(buy, R.id.tv_piaojia));
        pickBySearch(buy, R.id.tv_zhongdianzhan, "银杏");

        // The buy comes straight after the end station changes and before the new fare has
        // arrived, so the toast reports a failed fare calculation. The wallet stays at 5000 even
        // after the 3.00 fare later appears.
        assertEquals("计算票价失败", AppHost.toastOf(() -> buy.findViewById(R.id.bt_buy_ticket).performClick()));
        assertTrue(AppHost.waitFor(() -> "3.00".equals(AppHost.text(buy, R.id.tv_piaojia)), 10000));
        assertEquals(5000, MetroBackend.balance(PHONE));
    }

    /** Alipay, WeChat Pay and the bank page are billing stand-ins: each leaves the order unpaid. */
    @Test
    public void otherPayChannelsReachTheirStandInsAndStayUnpaid() {
        BuyTicketActivity buy = openBuyScreen();
        buy.findViewById(R.id.bt_buy_ticket).performClick();
        AppHost.idle(50);
        // With no stations chosen, the start station is reported first, and only after it is
        // chosen is the missing end station reported.
        assertEquals("请选择起点站", ShadowToast.getTextOfLatestToast());
        WalletHost.pickStation(buy, R.id.tv_qishizhan, 0, 0);
        buy.findViewById(R.id.bt_buy_ticket).performClick();
        AppHost.idle(50);
        assertEquals("请选择终点站", ShadowToast.getTextOfLatestToast());
        WalletHost.pickStation(buy, R.id.tv_zhongdianzhan, 1, 0);
        assertTrue(AppHost.waitFor(() -> !"0.00".equals(AppHost.text(buy, R.id.tv_piaojia)), 10000));

        buy.findViewById(R.id.ppv_alipay).performClick();
        buy.findViewById(R.id.bt_buy_ticket).performClick();
        assertTrue(AppHost.waitFor(() -> "请安装支付宝".equals(ShadowToast.getTextOfLatestToast()), 10000));
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Once a package with this name is registered with the shadow package manager, the
        // installed check passes. The purchase then fails with "购票失败" instead of the install
        // prompt.
        Shadows.shadowOf(buy.getPackageManager()).installPackage(alipay);
        buy.findViewById(R.id.bt_buy_ticket).performClick();
        assertTrue(AppHost.waitFor(() -> "购票失败".equals(ShadowToast.getTextOfLatestToast()), 10000));

        buy.findViewById(R.id.ppv_wechat).performClick();
        buy.findViewById(R.id.bt_buy_ticket).performClick();
        assertTrue(AppHost.waitFor(() -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // The bank option sits in the collapsed part of the pay list, so the list is expanded
        // before it is tapped.
        buy.findViewById(R.id.ll_expand_close).performClick();
        buy.findViewById(R.id.ppv_szrmb_bank_jiaotong).performClick();
        buy.findViewById(R.id.bt_buy_ticket).performClick();
        assertTrue(AppHost.waitFor(() -> Shadows.shadowOf(buy).peekNextStartedActivity() != null, 10000));
        Activity bank = AppHost.next(buy);
        String page = Shadows.shadowOf((WebView) bank.findViewById(R.id.webview_release)).getLastLoadedUrl();
        // The bank channel opens a web screen whose address holds the szrmb billing path; the
        // query after it is not checked.
        assertTrue(page, page.contains("/app/billing/szrmb?"));
        bank.onBackPressed();
        AppHost.deliver(buy, bank);
        AppHost.idle(300);
        // After backing out of the bank page, nothing further is started, in particular no ticket
        // list, and the balance is untouched.
        assertNull(Shadows.shadowOf(buy).peekNextStartedActivity());
        assertEquals(5000, MetroBackend.balance(PHONE));
    }

    /** A wallet short of the order: the server's answer is shown with a way to recharge. */
    @Test
    public void walletShortOfTheOrderOffersARecharge() {
        TicketListActivity list = TicketListJobsTest.buy(2, 0, 10);   // ¥40.00 of ¥50.00
        list.findViewById(R.id.bt_buy_ticket).performClick();
        BuyTicketActivity buy = AppHost.next(list);
        WalletHost.pickStation(buy, R.id.tv_qishizhan, 0, 0);
        WalletHost.pickStation(buy, R.id.tv_zhongdianzhan, 2, 0);
        assertTrue(AppHost.waitFor(() -> "4.00".equals(AppHost.text(buy, R.id.tv_piaojia)), 10000));
        // Two taps make three tickets at 4.00, a 12.00 order, while the earlier purchase has left
        // 10.00. The server refuses it and its message is shown in the dialog.
        buy.findViewById(R.id.btn_add_amount).performClick();
        buy.findViewById(R.id.btn_add_amount).performClick();
        buy.findViewById(R.id.bt_buy_ticket).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() instanceof AlertDialog, 10000));
        AlertDialog dialog = (AlertDialog) AppHost.dialog();
        assertEquals("账户余额不足，请充值后再购票", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        // Confirming the dialog starts RechargeActivity, and the refused order leaves the balance
        // at 1000 hundredths, which is 10.00.
        assertEquals(RechargeActivity.class.getName(), Shadows.shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1000, MetroBackend.balance(PHONE));
    }
}
