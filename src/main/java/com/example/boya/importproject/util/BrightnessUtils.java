package com.example.boya.importproject.util;

import android.app.Activity;
import android.view.WindowManager;

public class BrightnessUtils {
    /** The window's brightness from 0 to 1; a negative value gives the system setting back. */
    public static void setWindowBrightness(Activity activity, float brightness) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }
}
