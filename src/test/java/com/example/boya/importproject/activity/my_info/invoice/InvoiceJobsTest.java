/*
 * Buys a ticket through WalletHost, invoices that trip, then reopens the same invoice from the
 * history. The trip list shows the one 2.00 trip and empties once it is invoiced. The history
 * holds one bill, whose detail page opens the invoice at the same URL as before.
 */
package com.example.boya.importproject.activity.my_info.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.my_info.WalletHost;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** An e-invoice for a paid ticket, and the invoice again from the history. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    /** The page the invoice opens in. */
    private static String invoicePage(Activity from) {
        // The invoice opens in an activity that from starts, and its WebView's last loaded URL
        // identifies the invoice.
        Activity page = AppHost.next(from);
        return Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void invoiceABoughtTicketAndOpenItAgainFromTheHistory() {
        MainActivity main = WalletHost.openMyInfo();
        WalletHost.buyTicket(main);
        Activity invoices = AppHost.open(main, R.id.piv_invoice);
        Activity tour = AppHost.open(invoices, R.id.piv_invoice_tour);
        ListView trips = tour.findViewById(R.id.listview);
        assertTrue(AppHost.waitFor(() -> trips.getCount() == 1, 10000));
        // With no trip selected, the button only shows a toast.
        assertEquals("请选择行程", AppHost.toastOf(() -> tour.findViewById(R.id.btn_invoice).performClick()));
        AppHost.clickItem(trips, 0);
        // One selected trip sums to 2.00, the ticket's price.
        assertEquals("1个行程，共2.00元", AppHost.text(tour, R.id.txt_all_money));
        tour.findViewById(R.id.btn_invoice).performClick();
        String url = invoicePage(tour);
        // The file name is B followed by digits, so the test matches a pattern rather than a fixed
        // bill number.
        assertTrue(url, url.matches("https://app.metro.example:8889/app/resources/invoice/B\\d+\\.html"));
        AppHost.comeBack(tour);
        // Back on the trip list, the invoiced trip no longer shows.
        assertTrue(AppHost.waitFor(() -> trips.getCount() == 0, 10000));

        Activity history = AppHost.open(invoices, R.id.piv_invoice_history);
        ListView bills = history.findViewById(R.id.listview);
        assertTrue(AppHost.waitFor(() -> bills.getCount() == 1, 10000));
        AppHost.clickItem(bills, 0);
        Activity bill = AppHost.next(history);
        List<String> trip = AppHost.texts(bill.findViewById(R.id.listview));
        assertTrue(trip.toString(), trip.containsAll(List.of("单程票", "开票完成", "¥2.00")));
        bill.findViewById(R.id.txt_look_invoice).performClick();
        // The history opens the same page that was opened right after invoicing.
        assertEquals(url, invoicePage(bill));
        // The bill page finishes itself after opening the invoice.
        assertTrue(bill.isFinishing());
    }
}
