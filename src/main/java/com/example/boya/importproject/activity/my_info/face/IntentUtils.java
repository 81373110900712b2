package com.example.boya.importproject.activity.my_info.face;

/**
 * Carries the captured face picture from FaceCollectActivity back to FaceSetActivity3. The
 * picture, Base64 JPEG text, is too large for an Intent extra, so it is held here instead.
 */
public class IntentUtils {
    private static IntentUtils instance;

    /** The last captured face as Base64 JPEG text; null until a capture. */
    private String bitmap;

    private IntentUtils() {
    }

    public static synchronized IntentUtils getInstance() {
        if (instance == null) {
            instance = new IntentUtils();
        }
        return instance;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }
}
