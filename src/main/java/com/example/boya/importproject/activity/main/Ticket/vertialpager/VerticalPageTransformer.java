package com.example.boya.importproject.activity.main.Ticket.vertialpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 竖向布局的ViewPager的动画效果处理的类
 */

public class VerticalPageTransformer implements ViewPager.PageTransformer {

    private float MIN_SCALE = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            return;
        } else if (position <= 0) { // [-1,0]
            // Counteract the default slide transition
            page.setTranslationX(page.getWidth() * -position);
            page.setPivotY(page.getMeasuredHeight());
            page.setPivotX(page.getMeasuredWidth() / 2);
        } else if (position <= 1) { // (0,1]
            // Counteract the default slide transition
            page.setTranslationX(page.getWidth() * -position);

            page.setTranslationY(page.getHeight() * position);
            Math.abs(position);
            return;
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
        }
        page.setTranslationY(position * page.getHeight());
    }

}
