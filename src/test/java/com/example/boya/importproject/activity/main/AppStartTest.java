package com.example.boya.importproject.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.HomeFragment;
import com.example.boya.importproject.activity.main.MyInfo.MyInfoFragment;
import com.example.boya.importproject.activity.main.NFC.NFCFragment;
import com.example.metro.backend.MetroBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its launcher on the home tab, and each tab opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Returns the first visible fragment in the manager's list, skipping hidden tab pages, or null
     * when none shows, which fails the instanceof checks.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void startsOnTheHomeTabAndEachTabOpensItsPage() {
        MetroBackend.start();
        MainActivity main = AppHost.launch();
        assertTrue(shown(main) instanceof HomeFragment);

        main.findViewById(R.id.tableview_nfc).performClick();
        // Gives any fragment transaction the tap posted 100 ms of looper time to run before the
        // visible page is read.
        AppHost.idle(100);
        assertTrue(shown(main) instanceof NFCFragment);

        main.findViewById(R.id.tableview_wo).performClick();
        AppHost.idle(100);
        assertTrue(shown(main) instanceof MyInfoFragment);

        main.findViewById(R.id.tableview_home).performClick();
        AppHost.idle(100);
        assertTrue(shown(main) instanceof HomeFragment);

        // logged out, the ride-code tab leads to the login screen
        main.findViewById(R.id.ll_chengchema).performClick();
        // next waits up to 10 s for the start request and returns null if none comes, so the class
        // check would then throw.
        Activity next = AppHost.next(main);
        assertEquals(LoginActivity.class, next.getClass());
    }
}
