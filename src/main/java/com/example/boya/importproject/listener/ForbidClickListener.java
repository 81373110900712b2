/*
 * Passes a click on to forbidClick only when more than 3000 ms have passed since the last accepted
 * click, and drops the others.
 */
package com.example.boya.importproject.listener;

import android.view.View;

import java.util.Calendar;

/**
 * 防止重复点击
 */

public abstract class ForbidClickListener implements View.OnClickListener{
    public static final long min_click_time = 3000;
    private long lasttime=0;
    public abstract void forbidClick(View v);

    @Override
    public void onClick(View v) {
        long currenttime = Calendar.getInstance().getTimeInMillis();
        if (currenttime - lasttime > min_click_time){
            // The time is recorded only for accepted clicks, so with clicks at 0 s, 2 s and 3.5 s,
            // only the first and the last get through.
            lasttime=currenttime;
            forbidClick(v);
        }
    }
}
