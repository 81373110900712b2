package com.example.boya.importproject.activity.main.Home;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SlidingDrawer;

public class MySlidingDrawer extends SlidingDrawer {
    private float mDownY;
    private int mHandleId;
    private int[] mTouchableIds;
    /** The current gesture began on a touchable view or off the handle view: the children get all of it. */
    private boolean mPassGesture;

    /** The drawer starts locked: its user (MetroMapActivity) unlocks it once there is something to show. */
    public MySlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        lock();
    }

    public MySlidingDrawer(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        lock();
    }

    /**
     * Only a touch that begins on the view with this id (inside the handle) opens, closes or drags the drawer.
     */
    public void setHandleId(int handleId) {
        mHandleId = handleId;
    }

    /**
     * Views with these ids keep their own touches even where they lie inside the handle.
     */
    public void setTouchableIds(int[] touchableIds) {
        mTouchableIds = touchableIds;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPassGesture = isOnTouchable(event) || !isOnHandle(event);
        }
        if (mPassGesture) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    private boolean isOnHandle(MotionEvent event) {
        View handle = mHandleId == 0 ? null : findViewById(mHandleId);
        // Without a handle id the whole handle drags, as in SlidingDrawer.
        return handle == null || contains(handle, event);
    }

    private boolean isOnTouchable(MotionEvent event) {
        if (mTouchableIds == null) {
            return false;
        }
        for (int id : mTouchableIds) {
            View view = findViewById(id);
            if (view != null && view.isShown() && contains(view, event)) {
                return true;
            }
        }
        return false;
    }

    private boolean contains(View view, MotionEvent event) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        offsetDescendantRectToMyCoords(view, rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if ((event.getY() - mDownY) > 0) {

                    View child = getChildAt(1);
                    // 列表已在顶部时拦截向下滑动
                    if (child instanceof ListView
                            && ((ListView) child).getFirstVisiblePosition() == 0) {
                        return true;
                    }
                    return super.onTouchEvent(event);
                }
                break;

        }
        return super.onTouchEvent(event);
    }
}
