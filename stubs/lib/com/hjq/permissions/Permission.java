/*
 * Stand-in for XXPermissions (com.hjq:permissions), which no registry here serves: the permission names the app
 * passes to XXPermissions.
 */
package com.hjq.permissions;

public final class Permission {
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";

    private Permission() {
    }
}
