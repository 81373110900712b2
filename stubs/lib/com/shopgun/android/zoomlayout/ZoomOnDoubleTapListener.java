/*
 * Stand-in for shopgun's ZoomLayout (com.shopgun.android:zoomlayout), which no registry here serves: a double tap
 * zooms in around the tapped point up to the layout's largest scale, and a double tap at that scale zooms back out
 * to the smallest. With threeStep, the way in stops once half way between the two.
 */
package com.shopgun.android.zoomlayout;

public class ZoomOnDoubleTapListener implements ZoomLayout.OnDoubleTapListener {
    private static final float EPSILON = 0.05f;
    private final boolean threeStep;

    public ZoomOnDoubleTapListener(boolean threeStep) {
        this.threeStep = threeStep;
    }

    @Override
    public boolean onDoubleTap(ZoomLayout view, ZoomLayout.TapInfo info) {
        float min = view.getMinScale();
        float max = view.getMaxScale();
        float scale = view.getScale();
        float middle = (min + max) / 2f;
        float target;
        if (threeStep && scale < middle - EPSILON) {
            target = middle;
        } else if (scale < max - EPSILON) {
            target = max;
        } else {
            target = min;
        }
        view.setScale(target, info.getX(), info.getY(), true);
        return true;
    }
}
