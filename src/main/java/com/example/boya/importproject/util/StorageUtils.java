package com.example.boya.importproject.util;

import android.content.Context;

import java.io.File;

/**
 * Files the app writes under its external files folder (served to other apps by the FileProvider).
 * Each path is empty when that storage is missing.
 */
public class StorageUtils {
    private static String newFile(Context context, String folder, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            return "";
        }
        File dir = new File(base, folder);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return new File(dir, name).getAbsolutePath();
    }

    /** Where the update service saves the downloaded apk. */
    public static String getApkPath(Context context) {
        return newFile(context, "apk", "metro.apk");
    }

    /** A new file for a camera picture. */
    public static String getLocalImgPath(Context context) {
        return newFile(context, "images", System.currentTimeMillis() + ".jpg");
    }

    /** A new file for a cropped picture. */
    public static String getTailorImgPath(Context context) {
        return newFile(context, "images", "tailor_" + System.currentTimeMillis() + ".jpg");
    }
}
