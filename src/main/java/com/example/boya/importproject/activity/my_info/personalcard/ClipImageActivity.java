package com.example.boya.importproject.activity.my_info.personalcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.util.StorageUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crop step of the personalised card request. It takes the picked picture as the Intent's data
 * (a file or content Uri) and the card side as the "type" extra (1 front, otherwise back), shows
 * the centre of the picture cut to the card's 1036:664 shape, and on confirm returns RESULT_OK
 * with the file Uri of the clipped JPEG as data.
 */
public class ClipImageActivity extends BaseActivity {
    /** The card size PersonalCardRequestActivity merges the clipped picture into. */
    private static final int CLIP_WIDTH = 1036;
    private static final int CLIP_HEIGHT = 664;
    /** The picked picture is read scaled down until its longer side is at most this. */
    private static final int MAX_SIDE = 2048;

    private Bitmap clipBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        TopView topView = findViewById(R.id.top_view);
        topView.setTitle(getIntent().getIntExtra("type", 1) == 1 ? "裁剪卡正面" : "裁剪卡反面");

        Bitmap source = decode(getIntent().getData());
        if (source == null) {
            ToastUtils.show(this, "图片读取失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        clipBitmap = clip(source);
        ImageView ivClip = findViewById(R.id.iv_clip);
        ivClip.setImageBitmap(clipBitmap);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Reads the picture behind uri, scaled down by a power of two to at most MAX_SIDE; null when
     * it cannot be read.
     */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The largest centred part of source in the card's shape, scaled to CLIP_WIDTH x CLIP_HEIGHT.
     */
    private Bitmap clip(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int clipWidth = width;
        int clipHeight = Math.max(1, width * CLIP_HEIGHT / CLIP_WIDTH);
        if (clipHeight > height) {
            clipHeight = height;
            clipWidth = Math.max(1, Math.min(width, height * CLIP_WIDTH / CLIP_HEIGHT));
        }
        Bitmap clipped = Bitmap.createBitmap(source, (width - clipWidth) / 2, (height - clipHeight) / 2,
                clipWidth, clipHeight);
        return Bitmap.createScaledBitmap(clipped, CLIP_WIDTH, CLIP_HEIGHT, true);
    }

    /**
     * Writes the clipped picture to a new file and hands its Uri back to the caller.
     */
    private void save() {
        String path = StorageUtils.getTailorImgPath(this);
        if (TextUtils.isEmpty(path)) {
            ToastUtils.show(this, "外部存储不存在");
            return;
        }
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            clipBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(this, "图片保存失败");
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.fromFile(file));
        setResult(RESULT_OK, intent);
        finish();
    }
}
