package com.example.boya.importproject.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtils {
    /** The picture as JPEG in Base64 text, for upload. */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /** A smaller copy of the picture for upload (see PictureUtil.bitmapToPath); null when it fails. */
    public static String compressUpImage(String path) {
        try {
            return PictureUtil.bitmapToPath(path, 100);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
