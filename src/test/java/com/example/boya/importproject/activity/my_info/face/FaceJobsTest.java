/*
 * Exercises face registration from the home grid's third cell, with CAMERA granted in setUp so
 * capture starts without a prompt. Shared helpers, which StudentFaresTest also calls, open the
 * face page and run a capture round trip. That round trip taps the view, waits for the camera
 * activity to finish and delivers its result back. registerFace adds the agreement tick to one
 * capture, and registerAndLogIn creates a fresh account with the SMS code MetroBackend records.
 * One test takes a face through entry, change, disabling and deletion, and the other shows that a
 * face held by one account is refused for another.
 */
package com.example.boya.importproject.activity.my_info.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;


/** Face recognition from the home grid against the face gateway and the app backend. */
@RunWith(RobolectricTestRunner.class)
public class FaceJobsTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
        // the user allowed the camera
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Polls the newest toast for up to ten seconds, because backend replies arrive after the tap
     * returns.
     */
    private static boolean toast(String text) {
        return AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** The message of the alert dialog on screen; null when none shows. */
    static String message() {
        // Returns null both when no dialog shows and when the dialog has no standard message view.
        TextView view = AppHost.dialog() == null ? null : AppHost.dialog().findViewById(android.R.id.message);
        return view == null ? null : view.getText().toString();
    }

    /** A new user registers on the login screen's 注册 page with the SMS code, then logs in there. */
    static void registerAndLogIn(Activity login, String phone) {
        Activity register = AppHost.open(login, R.id.tv_register);
        AppHost.type(register, R.id.et_mobilenum, phone);
        register.findViewById(R.id.btn_check).performClick();
        // Waiting until MetroBackend holds a code avoids typing null, and reading that code means
        // the test needs no fixed value.
        assertTrue(AppHost.waitFor(() -> MetroBackend.lastSmsCode(phone) != null, 10000));
        AppHost.type(register, R.id.et_checkcode, MetroBackend.lastSmsCode(phone));
        AppHost.type(register, R.id.et_password, "abc12345");
        AppHost.type(register, R.id.et_password_again, "abc12345");
        ((CheckBox) register.findViewById(R.id.checkBoxAgree)).setChecked(true);
        register.findViewById(R.id.btn_regist).performClick();
        // The register page finishing is the success signal; its result must then be delivered to
        // the login screen before logging in.
        assertTrue(AppHost.waitFor(register::isFinishing, 10000));
        AppHost.deliver(login, register);
        AppHost.idle(500); // the login screen takes a second tap within half a second for a double click
        login.findViewById(R.id.btn_login).performClick();
        // On failure, the message carries the latest toast and every text on the login screen.
        assertTrue(ShadowToast.getTextOfLatestToast() + AppHost.texts(login.getWindow().getDecorView()), AppHost.waitFor(login::isFinishing, 10000));
    }

    /** The face page, opened from the home grid's 人脸识别. */
    static FaceSetActivity3 openFacePage(MainActivity main) {
        GridView grid = main.findViewById(R.id.gv0);
        // Position 2 is the third cell of gv0, which the test relies on being 人脸识别.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        // The page starts asynchronously, so the test waits until a started activity is queued
        // before taking it.
        assertTrue(AppHost.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, 10000));
        return AppHost.next(main);
    }

    /** Taps the view that opens the face capture and hands the captured picture back, as the host does. */
    static void capture(Activity parent, int id) {
        parent.findViewById(id).performClick();
        assertTrue(AppHost.waitFor(() -> Shadows.shadowOf(parent).peekNextStartedActivity() != null, 10000));
        Activity camera = AppHost.next(parent);
        // The capture screen finishes by itself, so isFinishing is how the test knows a picture is
        // ready to hand back.
        assertTrue(AppHost.waitFor(camera::isFinishing, 10000));
        AppHost.deliver(parent, camera);
    }

    static FaceSetActivity3 registerFace(MainActivity main) {
        FaceSetActivity3 face = openFacePage(main);
        ((CheckBox) face.findViewById(R.id.checkBoxAgree)).setChecked(true);
        // Without the ticked box, the same tap only gives the agreement toast, as the first test
        // shows.
        capture(face, R.id.txt_upload_img);
        assertTrue(toast("人脸注册成功"));
        return face;
    }

    @Test
    public void registersChangesTurnsOffAndDeletesTheFace() {
        MainActivity main = AppHost.launch();
        AppHost.logIn(main, "13800000001", "123456");
        FaceSetActivity3 face = openFacePage(main);
        TextView upload = face.findViewById(R.id.txt_upload_img);
        // Before any face is registered the text reads 人脸录入, and afterwards it reads 人脸修改.
        assertEquals("人脸录入", upload.getText().toString());
        upload.performClick();
        assertTrue(toast("请先同意人脸注册协议后再注册"));
        // Each page is finished before it is reopened, so the next one loads its state afresh from
        // the backend.
        face.finish();
        registerFace(main).finish();

        // the gateway's face list now shows the face, turned on
        face = openFacePage(main);
        upload = face.findViewById(R.id.txt_upload_img);
        assertEquals("人脸修改", upload.getText().toString());
        // An active face colors the text main_theme; after the switch turns it off, the text is
        // tab_unchecked when the page is reopened.
        assertEquals(face.getColor(R.color.main_theme), upload.getCurrentTextColor());
        capture(face, R.id.txt_upload_img);
        assertTrue(toast("人脸修改成功"));
        face.findViewById(R.id.switchView).performClick();
        assertTrue(toast("停用成功"));
        face.finish();
        face = openFacePage(main);
        assertEquals(face.getColor(R.color.tab_unchecked),
                ((TextView) face.findViewById(R.id.txt_upload_img)).getCurrentTextColor());

        // Deleting the face also goes through a capture, this time started from rl_cancel instead
        // of the upload text.
        capture(face, R.id.rl_cancel);
        assertTrue(toast("人脸注销成功"));
        face.finish();
        // Once the face is deleted, the page is back in its initial 人脸录入 state.
        assertEquals("人脸录入", AppHost.text(openFacePage(main), R.id.txt_upload_img));
    }

    @Test
    public void aFaceRegisteredToAnotherAccountNamesItsMaskedPhone() {
        MainActivity main = AppHost.launch();
        AppHost.logIn(main, "13800000001", "123456");
        registerFace(main).finish();
        // The tab holding tv_logOut is shown first and given 100 ms before the logout tap.
        main.findViewById(R.id.tableview_wo).performClick();
        AppHost.idle(100);
        main.findViewById(R.id.tv_logOut).performClick();
        // Logging out leaves the login screen as main's next activity, and a second account is
        // created there.
        registerAndLogIn(AppHost.next(main), "13700000008");

        FaceSetActivity3 face = openFacePage(main);
        ((CheckBox) face.findViewById(R.id.checkBoxAgree)).setChecked(true);
        capture(face, R.id.txt_upload_img);
        // 13800000001 is shown as 138****0001: the first three and last four digits are kept and
        // the middle four are masked.
        String shown = "该人脸已被手机号为138****0001的账号注册，如有疑问请联系客服";
        // The refusal is an alert dialog rather than a toast, so the test polls the dialog's
        // message.
        assertTrue(AppHost.waitFor(() -> shown.equals(message()), 10000));
    }
}
