/*
 * Submits a personalised card request from the tableview_wo tab. The steps are name and phone, a
 * pick-up station, a gallery picture for the back side cut on the crop page, the agreement and a
 * confirm dialog. reviewList opens the request list and waits for its single row, and confirm runs
 * a row action through its dialog and expects the list to be empty afterwards. An 8 by 6
 * checkerboard of single pixels is judged too low in resolution and can only be deleted. An 800 by
 * 600 board with 8-pixel squares stays under review and can be revoked.
 */
package com.example.boya.importproject.activity.my_info.personalcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.metro.backend.MetroBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The personalised card request with its crop step, and the request list. Pictures are drawn, scaled and
 * encoded for real (native graphics), as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalCardJobsTest {
    @Before
    public void setUp() {
        MetroBackend.start();
        MetroBackend.reset();
        // Camera and storage are granted up front, so no permission prompt falls between the taps.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A picture in the gallery, what the picker hands back: a check of blue and white squares of `cell` pixels. */
    private static Uri galleryPicture(int width, int height, int cell) throws Exception {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A pixel is blue when its square's column plus row is even: with cell 8, pixel
                // (9, 0) is in square (1, 0), the sum is 1, and the pixel is white.
                picture.setPixel(x, y, (x / cell + y / cell) % 2 == 0 ? Color.rgb(40, 120, 200) : Color.WHITE);
            }
        }
        // The picture is written to the app's external files directory, and its file Uri is handed
        // back as the picker's answer.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    private static PersonalCardRequestActivity request(MainActivity main, Uri picture) throws Exception {
        main.findViewById(R.id.tableview_wo).performClick();
        AppHost.idle(100);
        PersonalCardRequestActivity form = AppHost.open(main, R.id.piv_personal_card_request);
        AppHost.type(form, R.id.et_name, "测试乘客");
        AppHost.type(form, R.id.et_phone, "13800000001");
        Runnable submit = () -> form.findViewById(R.id.btn_submit).performClick();
        // The station is checked before the picture and the agreement, so this toast comes first.
        assertEquals("请选择您的取卡站点", AppHost.toastOf(submit));

        Activity stations = AppHost.open(form, R.id.et_address);
        ListView list = stations.findViewById(R.id.listViewStation);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() > 0, 10000));
        // Position 0 with a null view selects the first station, and the stations page's result is
        // then delivered to the form.
        list.performItemClick(null, 0, 0);
        AppHost.deliver(form, stations);

        // back side: a gallery picture, cut to the card's shape
        form.findViewById(R.id.iv_fan).performClick();
        // The tap starts the picker; the test answers it with the gallery Uri, and the form then
        // starts the crop page.
        Intent pick = Shadows.shadowOf(form).getNextStartedActivity();
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Activity clip = AppHost.next(form);
        clip.findViewById(R.id.btn_sure).performClick();
        AppHost.deliver(form, clip);
        // The delete mark is visible once the cropped picture is in place.
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.iv_fan_delete).getVisibility());

        // Every other field is filled, so only the agreement now blocks the submit.
        assertTrue(AppHost.toastOf(submit).startsWith("您必须同意"));
        ((CheckBox) form.findViewById(R.id.checkBox_autosave)).setChecked(true);
        form.findViewById(R.id.btn_submit).performClick();
        ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast comes after the backend accepts the request, so the test polls for it.
        assertTrue(AppHost.waitFor(() -> "申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()), 10000));
        return form;
    }

    private static RecyclerView reviewList(PersonalCardRequestActivity form) {
        // The list is the activity the form starts after the submission.
        RecyclerView list = AppHost.next(form).findViewById(R.id.recycler_view);
        // Both the adapter count and the child count are checked, so the row exists as a view
        // before getChildAt(0) is used.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1, 10000));
        return list;
    }

    private static void confirm(RecyclerView list, int id, String done) {
        list.getChildAt(0).findViewById(id).performClick();
        ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aPictureBlownUpFromAFewPixelsIsRejectedAndDeleted() throws Exception {
        MainActivity main = AppHost.launch();
        AppHost.logIn(main, "13800000001", "123456");
        // An 8 by 6 board with cell 1 is the low-resolution case.
        RecyclerView list = reviewList(request(main, galleryPicture(8, 6, 1)));
        TextView state = list.getChildAt(0).findViewById(R.id.txt_state);
        assertEquals("图片审核未通过？", state.getText().toString());
        // Tapping the state opens a dialog with the rejection reason, which is dismissed before
        // the delete.
        state.performClick();
        assertEquals("图片分辨率过低，无法用于制卡，请删除后重新上传清晰的图片",
                ((TextView) AppHost.dialog().findViewById(android.R.id.message)).getText().toString());
        AppHost.dialog().dismiss();
        confirm(list, R.id.txt_delete, "删除成功");
    }

    @Test
    public void requestsACardAndRevokesItUnderReview() throws Exception {
        MainActivity main = AppHost.launch();
        AppHost.logIn(main, "13800000001", "123456");
        // An 800 by 600 board with 8-pixel squares passes the resolution check and waits for
        // review.
        RecyclerView list = reviewList(request(main, galleryPicture(800, 600, 8)));
        assertEquals("审核中", ((TextView) list.getChildAt(0).findViewById(R.id.txt_state)).getText().toString());
        confirm(list, R.id.txt_cancel, "已撤销制卡申请");
    }
}
