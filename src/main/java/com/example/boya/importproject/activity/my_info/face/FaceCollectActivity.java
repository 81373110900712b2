/*
 * Extends the face detection screen: after the parent's a() runs, it passes field s to
 * IntentUtils' setBitmap and closes with RESULT_OK and an empty intent.
 */
package com.example.boya.importproject.activity.my_info.face;

import android.content.Intent;

import com.aip.mhfacebd.li.FaceDetectActivity;

public class FaceCollectActivity extends FaceDetectActivity {
    @Override
    public void a() {
        super.a();
        final String filePath = s;
        IntentUtils.getInstance().setBitmap(filePath);
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
