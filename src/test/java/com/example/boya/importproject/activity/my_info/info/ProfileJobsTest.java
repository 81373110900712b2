/*
 * Covers the profile page reached from the tableview_wo tab. It tests avatar upload from the
 * camera and from the album, the nickname change, and real-name checks for an ID card and for an
 * 18-character employee number. Permissions are not granted up front: allow answers the app's own
 * prompt and then the platform request, and only after that does the picker start. Each upload is
 * checked three ways: by its toast, by a new image URL on the logged-in user and by the same URL
 * in the app database. Each test sets main before openProfile reads it.
 */
package com.example.boya.importproject.activity.my_info.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.example.boya.importproject.AppHost;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.application.MetroApplication;
import com.example.metro.backend.MetroBackend;
import com.welravio.huateng.itp.common.dto.object.AppUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The profile (avatar from the camera or the album, nickname) and the real-name verification. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
    /**
     * Set at the start of each test and read by openProfile.
     */
    private MainActivity main;

    @Before
    public void backend() {
        MetroBackend.start();
        MetroBackend.reset();
        // the device's shared storage is there, as on a phone
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private Activity openProfile() {
        main.findViewById(R.id.tableview_wo).performClick();
        // The tab switch is given 300 ms before ll_user_info is looked up on it.
        AppHost.idle(300);
        return AppHost.open(main, R.id.ll_user_info);
    }

    private static AppUser user() {
        // Reads the user from the application's login state, so changes the app makes after an
        // upload or rename show up here.
        return MetroApplication.instants.getLoginUser().getAppUser();
    }

    /** The app's prompt about the permission, then the system's, both answered "allow" by the user. */
    private static void allow(Activity activity, String permission) {
        ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The permission request starts only after the dialog closes, so the idle lets it be
        // queued.
        AppHost.idle(100);
        // Robolectric records the platform permission request as an activity started for result
        // with ACTION_REQUEST_PERMISSIONS, and the test answers it as the system would.
        Intent prompt = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.getAction());
        // The grant is recorded first so that later permission checks pass, and the result intent
        // then reports the same permission as granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED});
        Shadows.shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, answer);
    }

    /** Taps the avatar and a source in the picker sheet; answers the permission prompts; the picker's intent. */
    private static Intent pick(Activity profile, int source, String permission) {
        profile.findViewById(R.id.rl_user_info_avatar).performClick();
        // source is the view id of a row in the picker sheet, either the camera row or the album
        // row.
        AppHost.dialog().findViewById(source).performClick();
        allow(profile, permission);
        // The activity started next is the picker, queued once the permission was answered.
        return Shadows.shadowOf(profile).getNextStartedActivityForResult().intent;
    }

    private static Bitmap picture(int color) {
        // 640 by 480 in one color is enough for a JPEG; the color only makes the two uploads
        // differ.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The picker's answer delivered; the picture goes up and becomes the user's avatar, here and stored. */
    private static void assertUploaded(Activity profile, Intent picker, Intent answer) {
        // Kept to prove the upload replaced the old URL.
        String before = user().getImageUrl();
        // Clearing toasts means the wait below sees only the toast from this upload.
        ShadowToast.reset();
        Shadows.shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, answer);
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        String url = user().getImageUrl();
        assertTrue(url, url.contains("/upload/avatar-"));
        assertNotEquals(before, url);
        // The stored user record must carry the same URL as the in-memory user.
        assertEquals(url, MetroApplication.instants.getAppDatabase().getAppUser(user().getUserId()).getImageUrl());
    }

    @Test
    public void avatarFromTheCameraAndTheAlbumAndANewNickname() throws Exception {
        main = AppHost.launch();
        AppHost.logIn(main, "13800000001", "123456");
        Activity profile = openProfile();
        assertEquals("测试乘客", AppHost.text(profile, R.id.tv_nickname));
        // The phone is shown masked: 13800000001 becomes 138****0001.
        assertEquals("138****0001", AppHost.text(profile, R.id.tv_phonenum));

        // the camera app takes the picture into the file the app handed it
        Intent camera = pick(profile, R.id.rl_dialog_take_photos, Manifest.permission.CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test plays the camera by writing a JPEG to the Uri in EXTRA_OUTPUT, so the answer
        // intent passed below is null.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = profile.getContentResolver().openOutputStream(output)) {
            picture(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertUploaded(profile, camera, null);

        // the gallery answers with a picture on the device
        Intent album = pick(profile, R.id.rl_dialog_select_album, Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "green.jpg");
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {
            picture(Color.GREEN).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery answer points at the saved file through a file Uri.
        assertUploaded(profile, album, new Intent().setData(Uri.fromFile(photo)));

        Activity nickname = AppHost.open(profile, R.id.rl_change_nickname);
        assertEquals("测试乘客", AppHost.text(nickname, R.id.et_nickname));
        Runnable save = () -> nickname.findViewById(R.id.txt_top_operate).performClick();
        // The checks run in order: an unchanged nickname is refused first, an empty one second,
        // and only then is a new one saved.
        assertEquals("昵称尚未修改，请输入新的昵称", AppHost.toastOf(save));
        AppHost.type(nickname, R.id.et_nickname, "");
        assertEquals("昵称不能为空", AppHost.toastOf(save));
        AppHost.type(nickname, R.id.et_nickname, "地铁常客");
        assertEquals("修改昵称成功", AppHost.toastOf(save));
        assertTrue(nickname.isFinishing());
        // The new nickname is written to the stored user, and reopening the profile shows it.
        assertEquals("地铁常客", MetroApplication.instants.getAppDatabase().getAppUser(user().getUserId()).getAliasName());
        assertEquals("地铁常客", AppHost.text(openProfile(), R.id.tv_nickname));
    }

    @Test
    public void realNameVerificationAndItsRecord() {
        main = AppHost.launch();
        AppHost.logIn(main, "13800000001", "123456");
        Activity profile = openProfile();
        // An unverified account shows 未认证 and its row opens the entry form; once verified, the
        // same row opens TrueNameInfoActivity.
        assertEquals("未认证", AppHost.text(profile, R.id.tv_true_name_auth));
        Activity auth = AppHost.open(profile, R.id.rl_true_name_auth);
        assertEquals(TrueNameInfoAuthActivity.class, auth.getClass());

        Runnable verify = () -> auth.findViewById(R.id.btn_auth_name).performClick();
        // The checks run in order: name, then whether an ID number is present, then its validity,
        // so each toast appears only after the earlier field is filled.
        assertEquals("请输入您的姓名", AppHost.toastOf(verify));
        AppHost.type(auth, R.id.et_name, "张三");
        assertEquals("请输入您的身份证号码", AppHost.toastOf(verify));
        AppHost.type(auth, R.id.et_identy_num, "110105199003071230");
        // This number and the next differ only in the final character: 0 is refused and 9 is
        // accepted.
        assertEquals("身份证号码有误", AppHost.toastOf(verify));
        AppHost.type(auth, R.id.et_identy_num, "110105199003071239");
        assertEquals("身份认证成功", AppHost.toastOf(verify));
        assertTrue(auth.isFinishing());
        // The verified name is kept in the person record read with index 0 for this user.
        assertEquals("张三", MetroApplication.instants.getAppDatabase().getTBPerson(user().getUserId(), 0).getPersonName());

        profile = openProfile();
        assertEquals("已认证", AppHost.text(profile, R.id.tv_true_name_auth));
        Activity info = AppHost.open(profile, R.id.rl_true_name_auth);
        assertEquals(TrueNameInfoActivity.class, info.getClass());
        assertEquals("张三", AppHost.text(info, R.id.tv_name_content));
        assertEquals("身份证", AppHost.text(info, R.id.tv_credentials_type));
        // The number is shown masked, keeping only its first six and last three characters.
        assertEquals("110105********239", AppHost.text(info, R.id.tv_credentials_number));
        assertEquals("138****0001", AppHost.text(info, R.id.tv_phone));
    }

    @Test
    public void anEmployeeNumberOfEighteenCharactersIsVerified() {
        main = AppHost.launch();
        // A different account, so its verification starts from the unverified state.
        AppHost.logIn(main, "13800000099", "123456");
        Activity auth = AppHost.open(openProfile(), R.id.rl_true_name_auth);
        auth.findViewById(R.id.ll_identy_type).performClick();
        // Dragging the wheel by 600 moves the selection off the default type, and tv_ok confirms
        // the choice.
        AppHost.drag(AppHost.dialog().findViewById(R.id.loopview), 600);
        AppHost.dialog().findViewById(R.id.tv_ok).performClick();
        AppHost.type(auth, R.id.et_name, "李四");
        // 18 letters and digits, which is not an ID card number, are accepted under the chosen
        // type.
        AppHost.type(auth, R.id.et_identy_num, "JN2019ABCDEFGHIJKL");

        assertEquals("身份认证成功", AppHost.toastOf(() -> auth.findViewById(R.id.btn_auth_name).performClick()));
        // The number is stored in the passport field of the person record.
        assertEquals("JN2019ABCDEFGHIJKL", MetroApplication.instants.getAppDatabase().getTBPerson(user().getUserId(), 0).getPassportNum());
    }
}
