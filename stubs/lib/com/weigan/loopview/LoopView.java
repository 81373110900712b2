/*
 * Stand-in for LoopView (com.weigan:loopview), which no registry here serves: only the members the app calls. A
 * wheel of text items: a number of rows are visible, the middle one (between two lines, in dark text) is the
 * selected item; dragging or flinging turns the wheel, which then settles on the nearest item. By default the
 * wheel goes round (after the last item comes the first); setNotLoop stops it at both ends.
 */
package com.weigan.loopview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int COLOR_SELECTED = 0xFF313131;
    private static final int COLOR_OTHER = 0xFFAFAFAF;
    private static final int COLOR_LINE = 0xFFD5D5D5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private List<String> items = new ArrayList<>();
    private int visibleCount = 7;
    private boolean loop = true;
    /** How far the wheel has turned, in pixels; item i is in the middle at i * itemHeight. */
    private float offset;
    private ValueAnimator settle;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(COLOR_LINE);
        linePaint.setStrokeWidth(Math.max(1f, density));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (settle != null) {
                    settle.cancel();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clamp(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Roughly a third of a second of travel at the fling speed, then settle.
                settleTo(offset - velocityY / 3f, 300);
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : new ArrayList<String>(items);
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        // An odd count keeps one row in the middle.
        visibleCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        invalidate();
    }

    /** Stops the wheel at the first and the last item instead of going round. */
    public void setNotLoop() {
        loop = false;
        offset = clamp(offset);
        invalidate();
    }

    /** The index of the item in the middle row. */
    public int getSelectedItem() {
        if (items.isEmpty()) {
            return 0;
        }
        int index = Math.round(offset / itemHeight());
        int size = items.size();
        return ((index % size) + size) % size;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (settle == null || !settle.isStarted())) {
            settleTo(offset, 150);
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP
                    && action != MotionEvent.ACTION_CANCEL);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(Math.round(itemHeight() * visibleCount), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (items.isEmpty()) {
            return;
        }
        int middle = (int) Math.floor(offset / itemHeight);
        int half = visibleCount / 2 + 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int size = items.size();
        for (int i = middle - half; i <= middle + half + 1; i++) {
            int index = i;
            if (loop) {
                index = ((i % size) + size) % size;
            } else if (i < 0 || i >= size) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY);
            textPaint.setColor(distance < itemHeight / 2f ? COLOR_SELECTED : COLOR_OTHER);
            canvas.drawText(items.get(index), centerX, y + baselineShift, textPaint);
        }
    }

    private float itemHeight() {
        return textPaint.getTextSize() * 2.2f;
    }

    private float clamp(float value) {
        if (loop || items.isEmpty()) {
            return value;
        }
        return Math.max(0, Math.min(value, (items.size() - 1) * itemHeight()));
    }

    private void settleTo(float target, long duration) {
        float itemHeight = itemHeight();
        float end = clamp(Math.round(clamp(target) / itemHeight) * itemHeight);
        if (settle != null) {
            settle.cancel();
        }
        settle = ValueAnimator.ofFloat(offset, end);
        settle.setDuration(duration);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settle.start();
    }
}
