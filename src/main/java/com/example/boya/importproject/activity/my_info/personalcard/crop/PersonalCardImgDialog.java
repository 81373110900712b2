package com.example.boya.importproject.activity.my_info.personalcard.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.example.boya.importproject.activity.my_info.personalcard.ClipImageActivity;
import com.example.boya.importproject.activity.view.SelectImgDialog;

import java.io.File;

/**
 * The camera/album picker of the personalised card request. It is the shared SelectImgDialog
 * (same request codes: camera 101, album 102), except that a picture is never cropped here: it
 * goes to ClipImageActivity, whose result comes back to the activity as request code 105, the
 * same way PersonalCardRequestActivity.gotoClipActivity sends an album pick.
 */
public class PersonalCardImgDialog extends SelectImgDialog {
    /** Request code under which the clipped picture returns to the activity. */
    private static final int REQUESTCODE_CLIP = 105;

    private final Activity activity;
    /** The card side being picked, passed on to the clip screen: 1 front, otherwise back. */
    private int type = 1;

    public PersonalCardImgDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setShouldTailor(false);
        setSelectImgDialogImpl(new ImgSelectedListener() {
            @Override
            public void onSelected(String imgUrl) {
                // A cancelled camera leaves no file behind: nothing to clip then.
                if (TextUtils.isEmpty(imgUrl) || !new File(imgUrl).exists()) {
                    return;
                }
                Intent intent = new Intent(PersonalCardImgDialog.this.activity, ClipImageActivity.class);
                intent.putExtra("type", type);
                intent.setData(Uri.fromFile(new File(imgUrl)));
                PersonalCardImgDialog.this.activity.startActivityForResult(intent, REQUESTCODE_CLIP);
            }
        });
    }

    /**
     * Call after REQUESTCODE_CAMERA returns, with the card side the photo is for; the photo goes on
     * to the clip screen.
     */
    public void cameraSelectResult(int type) {
        this.type = type;
        cameraSelectResult();
    }
}
