/*
 * A toggle switch drawn on a canvas: a rounded track and a knob that slides between its ends.
 * onMeasure sets the sizes that both draw methods use. A click or setSelect flips isSelect and
 * posts a ScrollRunnable, which steps dx toward the other end while onDraw repaints. isOnce stays
 * true until a click or a state save; while true, onMeasure resets dx and a selected knob is drawn
 * at a fixed right position.
 */
package com.example.boya.importproject.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

public class RadioButton extends View {
    private static final String TAG = "MyRadioButton";
    private boolean isSelect;
    private float dx;
    private Paint mPaint;
    private int color_unselect_bg, color_unselect_circle;
    private int color_select_bg, color_select_circle;

    private String TAG_SYSTEM = "tag_system";
    private String TAG_DX = "tag_dx";
    private String TAG_SELECT = "tag_select";
    private boolean isOnce = true; //保存后恢复，onDraw时要找到原位置
    /**
     * Only used when the measure spec size is 0. At density 2 this is 110 x 70 px.
     */
    private final float DEFAULTWIDTH = 55 * getResources().getDisplayMetrics().density; //默认宽度
    private final float DEFAULTHEIGHT = 35 * getResources().getDisplayMetrics().density; //默认高度
    private float bgHeight;
    private float viewWidth;
    private float viewHeight;
    private float distance;

    public RadioButton(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initValues();
    }

    /**
     * The track is two circles joined by a rectangle, inset by distance on each side. For a 200 x
     * 90 view the radius is 30 and the rectangle spans x 45 to 155 and y 15 to 75.
     */
    private void drawBg(Canvas canvas) {
        mPaint.setColor(isSelect ? color_select_bg : color_unselect_bg);
        float radius = bgHeight / 2;
        canvas.drawCircle(distance+radius, distance+radius,radius, mPaint);  //左半圆
        canvas.drawRect(new Rect((int) (distance+radius),(int) distance,(int) (viewWidth-distance-radius), (int) (viewHeight-distance)), mPaint); //中间矩形
        canvas.drawCircle(viewWidth-distance-radius, distance+radius,radius, mPaint); //右半圆
    }

    private void drawCircle(Canvas canvas) {
        mPaint.setColor(isSelect ? color_select_circle : color_unselect_circle);
        // The knob radius is the half height minus one density unit plus 0.5 px. At density 2 that
        // gives 30 - 2.5 = 27.5 px, leaving a thin border of track around the knob.
        float circleRadius = bgHeight / 2 - (getResources().getDisplayMetrics().density + 0.5f);
        float radius = bgHeight / 2;
        // While isOnce holds, a selected switch draws its knob at the right end and ignores dx.
        if(isSelect&&isOnce){
            canvas.drawCircle(viewWidth - viewHeight / 2, distance+radius, circleRadius, mPaint);
        }else{
            canvas.drawCircle(dx, distance+radius, circleRadius, mPaint);
        }
    }

    private void initValues() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        color_unselect_bg = 0xffafafaf;
        color_unselect_circle = 0xffececec;
        color_select_bg = 0xff3272b3;
        color_select_circle = 0xffffffff;
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isOnce = false;
                isSelect = !isSelect;
                // Clearing isOnce makes drawCircle follow dx and stops onMeasure from resetting
                // it. The knob slides between viewHeight/2 and viewWidth - viewHeight/2, for
                // example 45 and 155 in a 200 x 90 view.
                post(isSelect ? new ScrollRunnable(viewHeight / 2, viewWidth - viewHeight / 2) : new ScrollRunnable(viewWidth - viewHeight / 2, viewHeight / 2));
                if (listener != null) {
                    listener.checkChanged(isSelect);
                }
            }
        });
    }

    public boolean getSelect() {
        return isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBg(canvas);
        drawCircle(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (viewWidth == 0) {
            viewWidth = DEFAULTWIDTH;
        }
        if (viewHeight == 0) {
            viewHeight = DEFAULTHEIGHT;
        }
        // The track takes two thirds of the height and is centered vertically: a height of 90
        // gives bgHeight 60 and distance 15.
        bgHeight = viewHeight*2/3;
        distance = (viewHeight-bgHeight)/2;
        if (isOnce) {
            dx = viewHeight/2;
        }
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The state must be the Bundle built by onSaveInstanceState. The superclass state is taken
        // out of TAG_SYSTEM and handed to super.
        Bundle bundle = (Bundle) state;
        dx = bundle.getFloat(TAG_DX);
        isSelect = bundle.getBoolean(TAG_SELECT);
        Parcelable parcelable = bundle.getParcelable(TAG_SYSTEM);
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Clearing isOnce here keeps the saved dx in use after a restore, instead of the initial
        // left position.
        isOnce = false;
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG_SYSTEM, super.onSaveInstanceState());
        bundle.putFloat(TAG_DX, dx);
        bundle.putBoolean(TAG_SELECT, isSelect);
        return bundle;
    }

    private class ScrollRunnable implements Runnable {

        private float toDx;
        private float currDx;

        public ScrollRunnable(float currDx, float toDx) {
            this.currDx = currDx;
            this.toDx = toDx;
        }

        @Override
        public void run() {
            // Each step moves 10 px, clamps at toDx and posts again after 20 ms, so 45 to 155
            // takes 11 steps. When currDx already equals toDx, the else branch only sets dx to
            // toDx and stops.
            if (currDx < toDx) {
                currDx += 10;
                if (currDx > toDx) {
                    currDx = toDx;
                }
                RadioButton.this.dx = currDx;
                invalidate();
                if (currDx < toDx)
                    postDelayed(this, 20);
            } else {

                currDx -= 10;
                if (currDx < toDx) {
                    currDx = toDx;
                }
                RadioButton.this.dx = currDx;
                invalidate();
                if (currDx > toDx)
                    postDelayed(this, 20);
            }
        }
    }

    public interface OnCheckChangedListener {
        public void checkChanged(boolean isSelect);
    }

    private OnCheckChangedListener listener;

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike a click, this does not call the listener or clear isOnce, and it does nothing when
     * the state is unchanged.
     */
    public void setSelect(boolean select) {
        if (isSelect != select) {
            isSelect = select;
            post(isSelect ? new ScrollRunnable(viewHeight / 2, viewWidth - viewHeight / 2) : new ScrollRunnable(viewWidth - viewHeight / 2, viewHeight / 2));
        }
    }
}
