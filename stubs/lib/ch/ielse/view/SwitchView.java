/*
 * Stand-in for SwitchView (ch.ielse:switchview), which no registry here serves: only the members the app calls.
 * An on/off switch drawn as a rounded track with a round knob (green track and knob on the right when on, grey
 * with the knob on the left when off). A tap does not flip it by itself: it asks the OnStateChangedListener
 * (toggleToOn / toggleToOff), which flips it with toggleSwitch once the change is accepted. Without a listener a
 * tap flips it at once. setOpened and toggleSwitch never call the listener.
 */
package ch.ielse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {
    private static final int COLOR_ON = 0xFF4EBB7F;
    private static final int COLOR_OFF = 0xFFCCCCCC;
    private static final int COLOR_KNOB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listener == null) {
            toggleSwitch(!opened);
        } else if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
        return true;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    /** Moves the switch to the given state (as after an accepted toggleToOn / toggleToOff). */
    public void toggleSwitch(boolean opened) {
        setOpened(opened);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize(Math.round(52 * density), widthMeasureSpec);
        int height = resolveSize(Math.round(30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = Math.min(getHeight(), getWidth() * 0.6f);
        float top = (getHeight() - height) / 2f;
        track.set(0, top, getWidth(), top + height);
        float radius = height / 2f;
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        float knobRadius = radius * 0.85f;
        float knobX = opened ? getWidth() - radius : radius;
        paint.setColor(COLOR_KNOB);
        canvas.drawCircle(knobX, top + radius, knobRadius, paint);
    }
}
