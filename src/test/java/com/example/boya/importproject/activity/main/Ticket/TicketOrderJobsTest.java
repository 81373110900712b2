/*
 * Robolectric test of the ticket order detail, which is reached from the ticket list through the
 * buy screen's order icon, together with the refund of the only ticket in that order.
 */
package com.example.boya.importproject.activity.main.Ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


/** The order detail of the latest ticket and its refund. */
@RunWith(RobolectricTestRunner.class)
public class TicketOrderJobsTest {
    @Before
    public void setUp() {
        // Resetting after each start puts the wallet back at 5000, which the final balance check
        // relies on.
        MetroBackend.start();
        MetroBackend.reset();
    }

    /** From a screen's 购票 button to the buy screen, then its order icon. */
    static TicketOrderActivity openOrder(Activity from, int buyButton) {
        // Each next() takes the activity the previous click started, so the two clicks must happen
        // in this order.
        from.findViewById(buyButton).performClick();
        Activity buy = AppHost.next(from);
        buy.findViewById(R.id.iv_show_order).performClick();
        return AppHost.next(buy);
    }

    @Test
    public void orderDetailShowsTheTicketAndRefundsIt() {
        TicketListActivity list = TicketListJobsTest.buy(0, 4, 1);
        TicketOrderActivity order = openOrder(list, R.id.bt_buy_ticket);
        assertEquals("松柏路-银杏路", AppHost.text(order, R.id.tv_ticket_content));
        assertEquals("未进站", AppHost.text(order, R.id.tv_ticket_status));
        assertEquals("¥3.00", AppHost.text(order, R.id.tv_ticket_amount));

        order.findViewById(R.id.btn_order_return).performClick();
        Dialog confirm = AppHost.dialog();
        confirm.findViewById(R.id.tv_right).performClick();
        // The success screen only opens once the refund has been answered, so the test waits for
        // the start.
        assertTrue(AppHost.waitFor(() -> Shadows.shadowOf(order).peekNextStartedActivity() != null, 10000));
        Activity success = AppHost.next(order);
        assertEquals(RefundTicketSuccessActivity.class, success.getClass());
        success.onBackPressed();
        // Handing the success screen's result back is what makes the order screen finish with
        // result code 1.
        AppHost.deliver(order, success);
        assertTrue(order.isFinishing());
        assertEquals(1, Shadows.shadowOf(order).getResultCode());
        // The 300 comes back in full, so the balance is 5000 again.
        assertEquals(5000, MetroBackend.balance("13800000001"));
    }
}
