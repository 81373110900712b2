/*
 * Buys a ticket as a wallet user, then opens the seven-day transaction list and reads its tab
 * fragments as flat lists of texts. The all tab must hold both the purchase and the recharge. The
 * consume and recharge tabs each hold one of them. Tapping the purchase row opens a detail page
 * with its way, payment, account and amount.
 */
package com.example.boya.importproject.activity.my_info.transact_search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.my_info.WalletHost;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Wallet transactions of the last seven days, in three tabs, and one transaction's detail. */
@RunWith(RobolectricTestRunner.class)
public class TransactJobsTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    /**
     * Returns the texts under the first fragment of the given class, or null when the fragment
     * manager has not created that tab yet.
     */
    private static List<String> rows(TransactActivityTo list, Class<? extends Fragment> tab) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return AppHost.texts(f.getView());
            }
        }
        return null;
    }

    @Test
    public void theSevenDaysShowThePurchaseAndTheRechargeInTheirTabs() {
        MainActivity main = WalletHost.openMyInfo();
        WalletHost.buyTicket(main);
        Activity search = AppHost.open(main, R.id.piv_search);
        TransactActivityTo list = AppHost.open(search, R.id.txt_seven_days);
        AppHost.waitFor(() -> rows(list, TransactAllFragment.class).size() == 8, 10000);
        List<String> all = rows(list, TransactAllFragment.class);
        // Of the eight texts, only those at indexes 1, 3, 5 and 7 are compared, which gives the
        // type and the amount of the purchase and of the recharge.
        assertEquals("[购票, -2.00, 充值, +50.00]", List.of(all.get(1), all.get(3), all.get(5), all.get(7)).toString());

        ViewPager pager = list.findViewById(R.id.view_pager_record);
        pager.setCurrentItem(2);
        // Moving to page 2 makes the pager build fragments that did not exist yet, so the wait
        // first checks that the consume tab is there before counting its texts.
        AppHost.waitFor(() -> rows(list, TransactConsumeFragment.class) != null && rows(list, TransactConsumeFragment.class).size() == 4, 10000);
        List<String> consumed = rows(list, TransactConsumeFragment.class), recharged = rows(list, TransactRechargeFragment.class);
        assertEquals("[购票, -2.00]", List.of(consumed.get(1), consumed.get(3)).toString());
        assertEquals("[充值, +50.00]", List.of(recharged.get(1), recharged.get(3)).toString());

        pager.setCurrentItem(0);
        ExpandableListView days = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.expandableListView);
        // Position 1 of the expandable list is the purchase entry, as the detail checks below
        // confirm.
        days.performItemClick(days.getChildAt(1), 1, days.getItemIdAtPosition(1));
        Activity detail = AppHost.next(list);
        assertEquals("购票", WalletHost.operator(detail, R.id.pnv_bill_detail_way));
        assertEquals("余额", WalletHost.operator(detail, R.id.pnv_bill_detail_pay));
        assertEquals("0020000001", WalletHost.operator(detail, R.id.pnv_bill_detail_account_id));
        assertEquals("2.00元", WalletHost.operator(detail, R.id.pnv_bill_detail_may_pay));
    }
}
