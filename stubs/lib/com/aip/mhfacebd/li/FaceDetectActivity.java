/*
 * Stand-in for the face SDK's capture screen (com.aip.mhfacebd.li.FaceDetectActivity), which no registry here
 * serves and which needs a camera: a plain Activity that lets the app's FaceCollectActivity run. Instead of
 * detecting a face in the camera's picture it makes a plain picture (a solid-colour bitmap, shown on screen),
 * puts it as Base64 JPEG text in s, the field the subclass reads, and calls a(), the "face captured" step the
 * subclass overrides, once the screen is up.
 */
package com.aip.mhfacebd.li;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

public class FaceDetectActivity extends Activity {
    private static final int PICTURE_SIZE = 240;

    /** The captured face as Base64 (no line breaks) JPEG text; set before a() is called. */
    protected String s;

    private Bitmap picture;
    private boolean captured;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picture = Bitmap.createBitmap(PICTURE_SIZE, PICTURE_SIZE, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0xC8, 0xA0, 0x82));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(picture);
        root.addView(preview);
        TextView label = new TextView(this);
        label.setText("人脸采集");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        root.addView(label);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!captured) {
            captured = true;
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        a();
                    }
                }
            });
        }
    }

    /** A face has been captured: s holds its picture. Subclasses take it from here. */
    public void a() {
        if (s == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            s = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }
}
