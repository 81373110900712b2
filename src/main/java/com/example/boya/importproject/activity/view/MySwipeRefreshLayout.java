/*
 * A SwipeRefreshLayout that gives up the pull gesture once a touch moves far enough sideways. It
 * can also be handed the list to check when deciding whether content can still scroll up.
 * onInterceptTouchEvent stores the x of each ACTION_DOWN and compares later moves with it.
 * canChildScrollUp uses the view passed to setViewGroup, or falls back to the default check.
 */
package com.example.boya.importproject.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 自定义SwipeRefreshLayout解决SwipeRefreshLayout下拉刷新和ViewPager左右滑动时间同时触发刷新事件的冲突问题
 */

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * The x of the last ACTION_DOWN, used as the baseline for sideways travel.
     */
    private float preX =0 ;
    private int scaleTouchSlop;
    private View scrollableView;
    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                preX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once horizontal travel exceeds the slop plus 10 px, returning false leaves the
                // move to the child. With a 24 px slop, that is more than 34 px.
                if (Math.abs(ev.getX() -preX) > scaleTouchSlop+10) {
                    return false ;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean canChildScrollUp() {
        // A list can scroll up when it has rows and either the first visible row is not position 0
        // or row 0's top sits above the top padding. An empty list counts as at the top, so
        // refresh is allowed.
        if (scrollableView instanceof AbsListView) {
            final AbsListView absListView = (AbsListView) scrollableView;
            return absListView.getChildCount() > 0
                    && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                    .getTop() < absListView.getPaddingTop());
        }
        return super.canChildScrollUp();
    }

    /**
     * Only AbsListView subclasses change the check. Any other view, or null, uses the default
     * behaviour.
     */
    public void setViewGroup(View scrollableView) {
        this.scrollableView = scrollableView;
    }
}
