/*
 * Drives the feedback job from the home grid to a sent report, running against MetroBackend, which
 * is started and reset before each test. openFeedback taps the grid's sixth cell, pickCategory
 * chooses a tab and row on the category screen, and pick or pickPhoto attach a picture. The test
 * calls them in that order, because the form only exists once a category has been chosen. Before
 * the photo is attached, it checks that the form refuses a missing name and a short phone number.
 */
package com.example.boya.importproject.activity.main.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.metro.backend.MetroBackend;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Feedback in a category picked from the server's list, with a photo. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackJobsTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
    }

    /**
     * Taps grid cell 5 and returns whatever screen AppHost.next reports as started. Before login
     * that screen is LoginActivity rather than the category list, so the test calls this once
     * logged out and again after AppHost.logIn.
     */
    private static Activity openFeedback(MainActivity main) {
        GridView shortcuts = main.findViewById(R.id.gv);
        shortcuts.performItemClick(shortcuts.getChildAt(5), 5, 0);
        return AppHost.next(main);
    }

    /** The category screen's tab `tab`, then its sub-category `row`: the feedback form for them. */
    private static FeedBackActivity2 pickCategory(Activity categories, int tab, int row) {
        ScrollIndicatorView tabs = categories.findViewById(R.id.tab_indicator);
        // The tabs are built from the category list the server returns, so clicking before all
        // three exist would index a missing child. The wait gives up after ten seconds, and
        // assertTrue then fails the test instead of letting it hang.
        assertTrue(AppHost.waitFor(() -> tabs.getTabContainer().getChildCount() == 3, 10000));
        tabs.getTabContainer().getChildAt(tab).performClick();
        AppHost.idle(200);
        // The fragment for the chosen tab is looked up by the same index as the tab. This relies
        // on the fragment manager listing pages in tab order, and the 200 ms idle gives the
        // clicked page time to attach and fill its list.
        FeedBackFragment page = (FeedBackFragment) ((FragmentActivity) categories).getSupportFragmentManager()
                .getFragments().get(tab);
        ListView rows = page.recyclerView;
        rows.performItemClick(rows.getChildAt(row), row, 0);
        return AppHost.next(categories);
    }

    /** Picks from the album, as the user does, and hands back the picture's address as the picker would. */
    private static void pick(FeedBackActivity2 form, Uri picked) {
        // The album is read only with READ_MEDIA_IMAGES granted, so the grant comes before the tap
        // on the first photo cell, which is the add tile while no photo is attached.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        GridView photos = form.findViewById(R.id.gv_photos);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        AppHost.dialog().findViewById(R.id.rl_dialog_select_album).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Hands the result straight to the form's result callback with RESULT_OK and the given Uri
        // as its data, so the form reads it as if the system picker had returned it.
        Shadows.shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Picks a photo from the album. */
    private static void pickPhoto(FeedBackActivity2 form) throws IOException {
        // The PNG bytes are written to the form's own cache directory so that the file Uri points
        // at a real, readable image.
        File picture = new File(form.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(AppHost.png());
        }
        pick(form, Uri.fromFile(picture));
        // one photo at most: the add tile is gone
        assertEquals(1, ((GridView) form.findViewById(R.id.gv_photos)).getAdapter().getCount());
    }

    @Test
    public void feedbackWithAPhotoIsSent() throws IOException {
        MainActivity main = AppHost.launch();
        // Opening feedback while logged out must route to login; this proves the feedback job is
        // gated on a signed-in user.
        assertEquals(LoginActivity.class, openFeedback(main).getClass());
        AppHost.logIn(main, "13800000001", "123456");
        FeedBackActivity2 form = pickCategory(openFeedback(main), 1, 0);
        assertEquals("设施设备-闸机", form.txtClass.getText().toString());

        // a reply is wanted (the box starts checked): name and phone are checked first
        AppHost.type(form, R.id.et_feedback_content, "闸机刷码反应慢");
        form.btnSubmitFeedback.performClick();
        AppHost.idle(100);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        AppHost.type(form, R.id.et_name, "测试乘客");
        // A seven-digit number clears the empty-name check but fails the phone check, so each
        // validation message is reached on its own.
        AppHost.type(form, R.id.et_phone, "1380000");
        form.btnSubmitFeedback.performClick();
        AppHost.idle(100);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        AppHost.type(form, R.id.et_phone, "13800000001");
        // a picture the album cannot hand over leaves the photo to pick
        pick(form, Uri.parse("content://com.example.cloud.photos/picture/1"));
        // After the unreadable content Uri, the add tile must still be there for this pick to
        // work. pickPhoto's count of 1 then confirms that exactly one photo was taken.
        pickPhoto(form);
        form.btnSubmitFeedback.performClick();
        // The form finishes only after the server accepts the report, so the wait on isFinishing
        // stands for a completed send, and the latest toast must then be the success text.
        assertTrue(AppHost.waitFor(form::isFinishing, 10000));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }
}
