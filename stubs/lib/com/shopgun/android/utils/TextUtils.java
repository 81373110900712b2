/*
 * Stand-in for shopgun's android utils (com.shopgun.android:utils), which no registry here serves: the one text
 * check the app calls.
 */
package com.shopgun.android.utils;

public final class TextUtils {
    private TextUtils() {
    }

    /** True for null and for text of length 0. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
