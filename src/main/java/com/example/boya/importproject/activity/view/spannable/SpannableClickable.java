/*
 * Serves as a base span that draws its text in one colour with no underline or shadow and leaves
 * onClick to subclasses. Because ClickableSpan and View.OnClickListener both declare
 * onClick(View), one subclass method serves both.
 */
package com.example.boya.importproject.activity.view.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.boya.importproject.R;
import com.example.boya.importproject.application.MetroApplication;

/**
 * 自定义Span改变一部分文字的效果
 */

public abstract class SpannableClickable extends ClickableSpan implements View.OnClickListener {

    private int DEFAULT_COLOR_ID = R.color.main_theme;
    private int textColor;

    /**
     * Reads the colour through the static MetroApplication.context, which must be set before this
     * runs.
     */
    public SpannableClickable(){
        textColor = MetroApplication.context.getResources().getColor(DEFAULT_COLOR_ID);
    }

    public SpannableClickable(int color) {
        super();
        textColor = color;
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(textColor);
        // ClickableSpan's default styling underlines the text, so this runs after the superclass
        // call to remove it.
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
