package com.example.boya.importproject.activity.main.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SlidingDrawer;

public class CustomSlidingDrawer extends SlidingDrawer {
    private float mDownY;

    public CustomSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSlidingDrawer(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);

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
