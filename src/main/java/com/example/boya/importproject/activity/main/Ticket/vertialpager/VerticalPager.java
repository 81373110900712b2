/*
 * Both constructors end in the two-argument one, so a pager built in code or inflated from a
 * layout gets VerticalPageTransformer either way.
 */
package com.example.boya.importproject.activity.main.Ticket.vertialpager;

import android.content.Context;
import android.util.AttributeSet;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * 竖向翻页的ViewPager: the library's vertical pager, its pages laid out by VerticalPageTransformer.
 */
public class VerticalPager extends VerticalViewPager {

    public VerticalPager(Context context) {
        this(context, null);
    }

    public VerticalPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true asks for the pages to be drawn in reverse order, as
        // ViewPager.setPageTransformer does.
        setPageTransformer(true, new VerticalPageTransformer());
    }
}
