package com.example.boya.importproject.util;

import com.example.boya.importproject.application.MetroApplication;

public class PathUtils {
    /** A new picture file of the app's, see StorageUtils.getLocalImgPath. */
    public static String getLocalImgPath() {
        return StorageUtils.getLocalImgPath(MetroApplication.context);
    }
}
