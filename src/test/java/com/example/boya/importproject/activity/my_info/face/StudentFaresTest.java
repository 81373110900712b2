/*
 * Checks free-ride activation for students, reached from the face page's txt_free_by after a fresh
 * account registers a face. Because the new phone is on no student record, the first tap lands on
 * ChangePhoneActivity. Once the name, ID and old phone match a record, the same tap opens
 * FreeByActivity. That page activates only with the last six characters of the ID number entered
 * during the phone change.
 */
package com.example.boya.importproject.activity.my_info.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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

/** Student fares, reached from the face page once a face is registered. */
@RunWith(RobolectricTestRunner.class)
public class StudentFaresTest {
    private static final String PHONE = "13700000007";

    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Generic so that each caller gets the activity type it expects; a wrong type fails with a
     * ClassCastException at the assignment.
     */
    private static <T extends Activity> T openFreeBy(FaceSetActivity3 face) {
        face.findViewById(R.id.txt_free_by).performClick();
        assertTrue(AppHost.waitFor(() -> Shadows.shadowOf(face).peekNextStartedActivity() != null, 10000));
        return AppHost.next(face);
    }

    @Test
    public void changesTheRegisteredPhoneThenActivatesFreeRides() {
        MainActivity main = AppHost.launch();
        // Tapping the ride-code entry while logged out leads to the login screen, which is main's
        // next started activity.
        main.findViewById(R.id.ll_chengchema).performClick();
        FaceJobsTest.registerAndLogIn(AppHost.next(main), PHONE);
        FaceSetActivity3 face = FaceJobsTest.registerFace(main);

        // the new number is on no student record: the phone change comes first
        ChangePhoneActivity change = openFreeBy(face);
        // The new-number field is pre-filled with the phone that just registered.
        assertEquals(PHONE, AppHost.text(change, R.id.et_phone_new));
        AppHost.type(change, R.id.et_name, "林晓雨");
        AppHost.type(change, R.id.et_id, "990101200603021239");
        AppHost.type(change, R.id.et_phone_old, "13900000002");
        change.findViewById(R.id.btn_submit).performClick();
        // The first name does not match the record for this ID and old phone, so the page shows a
        // failure line instead of finishing.
        assertTrue(AppHost.waitFor(() -> AppHost.text(change, R.id.txt_remind)
                .startsWith("学生信息核对失败"), 5000));
        // Only the name changes; the ID and old phone stay as typed, and this submit finishes the
        // page.
        AppHost.type(change, R.id.et_name, "周子航");
        change.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppHost.waitFor(change::isFinishing, 10000));

        FreeByActivity freeBy = openFreeBy(face);
        TextView activate = freeBy.findViewById(R.id.txt_free_register);
        assertEquals("激活", activate.getText().toString());
        // 011232 is not the tail of 990101200603021239, which ends in 021239, so the activation is
        // refused with a toast.
        AppHost.type(freeBy, R.id.et_id_card, "011232");
        activate.performClick();
        assertEquals("身份证号码后六位验证错误，请重新输入", ShadowToast.getTextOfLatestToast());
        AppHost.type(freeBy, R.id.et_id_card, "021239");
        activate.performClick();
        ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm dialog's positive button, the label turns to 已激活 once the backend
        // replies.
        assertTrue(AppHost.waitFor(() -> "已激活".equals(activate.getText().toString()), 10000));
        // The header starts with the name that passed the student check.
        assertTrue(AppHost.text(freeBy, R.id.txt1).startsWith("周子航"));
    }
}
