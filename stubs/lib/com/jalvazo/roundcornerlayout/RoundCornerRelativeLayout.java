/*
 * Stand-in for RoundCornerLayout (com.jalvazo:roundcornerlayout), which no registry here serves: the layout the app
 * uses. A RelativeLayout that clips its children to rounded corners and can draw a border round them. It reads its
 * attributes through the app's RoundCornerLayoutStyleable (corner radius, which corners are round, round as a
 * circle, border colour and width). Those attribute ids are the original 0x7f03xxxx numbers, which no attr that
 * aapt v1 makes (0x7f01xxxx) can match, so from a layout the defaults apply: all four corners round with radius 0
 * (square) and no border.
 */
package com.jalvazo.roundcornerlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundCornerRelativeLayout extends RelativeLayout {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean roundAsCircle;
    private boolean roundTopLeft = true;
    private boolean roundTopRight = true;
    private boolean roundBottomLeft = true;
    private boolean roundBottomRight = true;
    private float radius;
    private float borderWidth;

    public RoundCornerRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int borderColor = Color.TRANSPARENT;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, RoundCornerLayoutStyleable.RoundCornerLayout,
                    defStyleAttr, 0);
            roundAsCircle = a.getBoolean(RoundCornerLayoutStyleable.RoundCornerLayout_roundAsCircle, false);
            roundTopLeft = a.getBoolean(RoundCornerLayoutStyleable.RoundCornerLayout_roundTopLeft, true);
            roundTopRight = a.getBoolean(RoundCornerLayoutStyleable.RoundCornerLayout_roundTopRight, true);
            roundBottomLeft = a.getBoolean(RoundCornerLayoutStyleable.RoundCornerLayout_roundBottomLeft, true);
            roundBottomRight = a.getBoolean(RoundCornerLayoutStyleable.RoundCornerLayout_roundBottomRight, true);
            radius = a.getDimension(RoundCornerLayoutStyleable.RoundCornerLayout_roundedCornerRadius, 0f);
            borderColor = a.getColor(RoundCornerLayoutStyleable.RoundCornerLayout_roundingBorderColor,
                    Color.TRANSPARENT);
            borderWidth = a.getDimension(RoundCornerLayoutStyleable.RoundCornerLayout_roundingBorderWidth, 0f);
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        bounds.set(0, 0, w, h);
        float r = roundAsCircle ? Math.min(w, h) / 2f : radius;
        float[] radii = {
                roundTopLeft || roundAsCircle ? r : 0, roundTopLeft || roundAsCircle ? r : 0,
                roundTopRight || roundAsCircle ? r : 0, roundTopRight || roundAsCircle ? r : 0,
                roundBottomRight || roundAsCircle ? r : 0, roundBottomRight || roundAsCircle ? r : 0,
                roundBottomLeft || roundAsCircle ? r : 0, roundBottomLeft || roundAsCircle ? r : 0};
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
