/*
 * Stand-in for shizhefei's ViewPagerIndicator (com.shizhefei:ViewPagerIndicator), which no registry here serves:
 * only the members the app calls, and what IndicatorViewPager uses to fill it. A row of tabs that scrolls sideways
 * when it is wider than the screen; the selected tab gets the selected text colour and the ColorBar under it and is
 * scrolled into view. IndicatorViewPager fills it and keeps it in step with its ViewPager.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint barPaint = new Paint();
    private OnTransitionTextListener transitionListener;
    private ColorBar scrollBar;
    private int currentItem;

    /** Told when a tab is clicked. */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private OnTabClickListener onTabClickListener;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        updateTabs();
    }

    public void setScrollBar(ColorBar bar) {
        scrollBar = bar;
        invalidate();
    }

    /** The container the tab views go in (their parent when they are made). */
    public ViewGroup getTabContainer() {
        return tabs;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    /** Replaces the tabs with the given views. */
    public void setTabs(View[] views) {
        tabs.removeAllViews();
        for (int i = 0; i < views.length; i++) {
            final int position = i;
            View tab = views[i];
            if (tab.getParent() instanceof ViewGroup) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(position);
                    }
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (currentItem >= views.length) {
            currentItem = 0;
        }
        updateTabs();
    }

    public void setCurrentItem(int position) {
        currentItem = position;
        updateTabs();
        final View tab = tabs.getChildAt(position);
        if (tab != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == currentItem);
            if (transitionListener != null) {
                transitionListener.onTransition(tab, i == currentItem);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(currentItem);
        if (scrollBar == null || tab == null) {
            return;
        }
        barPaint.setColor(scrollBar.getColor());
        float bottom = getHeight();
        canvas.drawRect(tab.getLeft(), bottom - scrollBar.getHeight(), tab.getRight(), bottom, barPaint);
    }
}
