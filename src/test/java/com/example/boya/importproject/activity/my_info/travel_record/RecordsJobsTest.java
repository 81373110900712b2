/*
 * Takes a ride with the ride code from station 0101 to 0104, returns to the my-info tab and buys a
 * ticket. It then opens the records page and polls until both tabs' recycler views list entries.
 * It compares the ride's station names and scan marks in the first tab and the bought ticket's
 * texts in the second.
 */
package com.example.boya.importproject.activity.my_info.travel_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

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

/** The rides the gates saw and the tickets bought, in the two tabs of the records page. */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    /**
     * Picks the fragment by its position in the fragment manager: 0 holds the rides and 1 the
     * tickets.
     */
    private static List<String> tab(Activity records, int index) {
        View page = ((FragmentActivity) records).getSupportFragmentManager().getFragments().get(index).getView();
        return AppHost.texts(page.findViewById(R.id.recycler_view));
    }

    @Test
    public void aRideWithTheRideCodeAndABoughtTicketAreListed() {
        MainActivity main = WalletHost.openMyInfo();
        WalletHost.ride(main, "0101", "0104");
        main.findViewById(R.id.tableview_wo).performClick();
        AppHost.idle(300);
        WalletHost.buyTicket(main);

        Activity records = AppHost.open(main, R.id.piv_ticket_record);
        assertTrue(AppHost.waitFor(() -> tab(records, 0).size() > 0 && tab(records, 1).size() > 0, 10000));
        List<String> ride = tab(records, 0);
        // Only the station names and their scan marks are compared, and the text at index 2 is
        // skipped.
        assertEquals("[松柏路, （扫码）, 云杉广场, （扫码）]", List.of(ride.get(0), ride.get(1), ride.get(3), ride.get(4)).toString());
        assertEquals("[单程票, ¥2.00, 松柏路-云杉广场, 1张×单价, ¥2.00, (1张)]", tab(records, 1).subList(0, 6).toString());
    }
}
