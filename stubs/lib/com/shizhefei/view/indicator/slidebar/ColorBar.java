/*
 * Stand-in for shizhefei's ViewPagerIndicator (com.shizhefei:ViewPagerIndicator), which no registry here serves:
 * the plain coloured bar drawn under the selected tab, of the given colour and height (in pixels).
 */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

public class ColorBar {
    private final int color;
    private final int height;

    public ColorBar(Context context, int color, int height) {
        this.color = color;
        this.height = height;
    }

    public int getColor() {
        return color;
    }

    public int getHeight() {
        return height;
    }
}
