package com.example.boya.importproject.activity.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** An uncaught exception finishes the open screens and ends the process. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlingTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    @Test
    public void anUncaughtExceptionFinishesTheOpenScreens() {
        MainActivity main = AppHost.launch();
        // the user agrees to the privacy notice; the crash reporter starts then and hands crashes on
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null, 10000));
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        main.findViewById(R.id.tableview_wo).performClick();
        AppHost.idle(100);
        main.findViewById(R.id.txt_set).performClick();
        Activity settings = AppHost.next(main);
        assertFalse(main.isFinishing() || settings.isFinishing());

        // what the runtime does with an exception nothing caught
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("crash"));
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
