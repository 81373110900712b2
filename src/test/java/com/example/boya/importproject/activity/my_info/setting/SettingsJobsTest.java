/*
 * Exercises the settings screen against the local backend, with each test reaching it through
 * openSettings. The first test toggles switches on both push pages and reads the stored
 * preferences. It then changes the text size through the wheel dialog, clears the cache, and
 * checks the about page and the web page of the information list. The second test asks for an
 * update and confirms the dialog. It then runs the download service itself from the intent the
 * screen started, and checks that the installer receives a zip package.
 */
package com.example.boya.importproject.activity.my_info.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.service.UpdateService;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.zip.ZipInputStream;

/** The settings screen, opened from the my-info tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    private static SetActivity openSettings() {
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.tableview_wo).performClick();
        // A short idle lets the tab switch settle before the settings entry is tapped.
        AppHost.idle(100);
        return AppHost.open(main, R.id.txt_set);
    }

    /** Drags the wheel up by the given distance, as a finger does. */
    @Test
    public void pushTextSizeCacheAboutAndInformationPages() {
        SetActivity set = openSettings();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getinstance(set);

        // the two push pages share their switches
        Activity push = AppHost.open(set, R.id.rl_push_set);
        push.findViewById(R.id.ads).performClick();
        // The default passed is false, so reading true proves the switch wrote the key.
        assertTrue(prefs.getBooleanValue("jnads", false));
        push.finish();
        Activity push2 = AppHost.open(set, R.id.rl_push_set2);
        push2.findViewById(R.id.sv_nfc).performClick();
        // Here the default is true, so reading false proves the write.
        assertTrue(!prefs.getBooleanValue("dialog_nfc_remind", true));
        push2.finish();

        TextView size = set.findViewById(R.id.txt_text_size);
        assertEquals("标准", size.getText().toString());
        set.findViewById(R.id.rl_size_set).performClick();
        // Dragging the wheel by 600 pixels moves the choice from the standard to the large size;
        // the read below passes 1 as its default, so only a real write gives 2.
        AppHost.drag(AppHost.dialog().findViewById(R.id.loopview), 600);
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("大号", size.getText().toString());
        assertEquals(2, prefs.getIntValue("TextSize", 1));

        set.findViewById(R.id.rl_clear_cache).performClick();
        ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing finishes later, so the test polls for the completion toast before reading the
        // size label.
        assertTrue(AppHost.waitFor(() -> "清除完成!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("0K", AppHost.text(set, R.id.txt_cache));

        Activity about = AppHost.open(set, R.id.rl_about_us);
        assertTrue(AppHost.texts(about.getWindow().getDecorView()).toString().contains("版本 "));

        Activity list = AppHost.open(set, R.id.rl_personal_info_collection);
        // The page's WebView is not looked up by id here, so it is found by walking the view tree.
        WebView web = findWebView(list.getWindow().getDecorView());
        assertEquals("https://app.transit.example:8889/resources/applicationpackage/personalInfoCollectionList.html",
                Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Searches depth first in child order and returns the view itself if it is a WebView, else the
     * first one found below it, or null when the tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void checkUpdateDownloadsTheServedPackage() throws Exception {
        // Storage permissions are granted before the check so the download path does not stop at a
        // permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetActivity set = openSettings();
        set.findViewById(R.id.rl_update_version).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null
                && AppHost.dialog().findViewById(R.id.dialog_common_confirm) != null, 5000));
        // The first text in the dialog is the first line of the release notes the backend serves.
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).get(0).startsWith("1. 乘车码支持离线扫码"));
        AppHost.dialog().findViewById(R.id.dialog_common_confirm).performClick();

        // the host runs the download service the app started; it hands the package to the installer
        Intent service = Shadows.shadowOf(set).getNextStartedService();
        // Robolectric records started services without running them, so the test builds
        // UpdateService from the recorded intent and sends it one start command with start id 1.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        // The download finishes later, so the test waits until an activity start has been
        // recorded.
        assertTrue(AppHost.waitFor(() -> Shadows.shadowOf(set).peekNextStartedActivity() != null, 10000));
        Intent install = Shadows.shadowOf(set).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // An APK is a zip archive; finding the manifest as the first entry of the content behind
        // the URI shows that a real package was written.
        try (ZipInputStream apk = new ZipInputStream(set.getContentResolver().openInputStream(install.getData()))) {
            assertEquals("META-INF/MANIFEST.MF", apk.getNextEntry().getName());
        }
    }
}
