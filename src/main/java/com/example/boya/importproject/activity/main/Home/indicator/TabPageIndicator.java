/*
 * Mirrors a ViewPager. One TextView tab is built per adapter page inside a horizontal
 * LinearLayout, and the indicator registers itself on the pager to mark the current tab. Every
 * page callback is passed on to an optional listener. setViewPager must come first, because
 * notifyDataSetChanged and setCurrentItem read the bound pager. When the adapter's pages change,
 * notifyDataSetChanged must be called again to rebuild the tabs.
 */
package com.example.boya.importproject.activity.main.Home.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.boya.importproject.R;

/**
 * A row of tabs, one per page of the bound ViewPager, titled by the adapter's getPageTitle. Tapping a tab shows
 * its page; the tab of the page shown is marked and scrolled into sight.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {
    /**
     * The single child a HorizontalScrollView allows; child i is always the tab of page i.
     */
    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Gets the pager's callbacks only through this indicator, after the indicator has handled
     * them.
     */
    private ViewPager.OnPageChangeListener mListener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns early, so this indicator is not registered on it
        // twice.
        if (mViewPager == view) {
            return;
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have an adapter.");
        }
        // The previous pager stops reporting here before the new one is bound.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // The pager reports a selection only when the page changes, so the tab is also marked
        // directly here, for example when the page is already the one shown.
        mViewPager.setCurrentItem(item);
        selectTab(item);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        // Needs a bound pager; with none, mViewPager is null here and the call fails.
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            // The tap only moves the pager; the tab is marked when onPageSelected comes back.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The current item is clamped into the tab range. With 3 pages and current item 5, tab 2
        // is marked. With no pages, index 0 has no child, so nothing is marked or scrolled.
        selectTab(Math.min(mViewPager.getCurrentItem(), Math.max(count - 1, 0)));
        requestLayout();
    }

    private void selectTab(int index) {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            TextView tab = (TextView) mTabLayout.getChildAt(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.tab_checked : R.color.tab_unchecked));
        }
        // getChildAt gives null past the last tab, so an out-of-range index only clears the marks.
        final View selectedTab = mTabLayout.getChildAt(index);
        if (selectedTab != null) {
            // Posted so the scroll uses laid-out sizes. It centres the tab: a 200 px tab at left
            // 600 in a 1000 px view scrolls to 600 - 400 = 200.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2, 0);
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
