package com.example.boya.importproject.activity.main.Home.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Extends OnPageChangeListener so the bound ViewPager can send page events straight to the
 * indicator. A listener set through setOnPageChangeListener still receives them.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Bind the indicator to a ViewPager.
     * @param view
     */
     void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     * @param view
     * @param initialPosition
     */
     void setViewPager(ViewPager view, int initialPosition);

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     */
     void setCurrentItem(int item);

    /**
     * <p>Set a page change listener which will receive forwarded events.</p>
     */
     void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * <p>Notify the indicator that the fragment list has changed.</p>
     */
     void notifyDataSetChanged();
}
