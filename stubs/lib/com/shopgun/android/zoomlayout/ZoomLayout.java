/*
 * Stand-in for shopgun's ZoomLayout (com.shopgun.android:zoomlayout), which no registry here serves: only the
 * members the app calls. A FrameLayout that scales and pans its children: pinch to zoom (between the minimum and
 * maximum scale), drag to pan, setScale to zoom about a point (animated or not) and moveTo to pan. The content is
 * kept over the whole layout where it is big enough and centred where it is not. Zooms are reported to the
 * OnZoomListeners, and single and double taps to the OnTapListeners and OnDoubleTapListeners with a TapInfo that
 * gives the tap both in layout pixels (getX/getY) and relative to the unscaled content (getRelativeX/Y).
 *
 * Positions: a point (cx, cy) of the content is drawn at (cx * scale - posX, cy * scale - posY) in the layout, so
 * getPosX/getPosY are the pan in scaled pixels and moveTo(posX + d, ...) moves the content d pixels to the left.
 */
package com.shopgun.android.zoomlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ZoomLayout extends FrameLayout {
    private static final long ZOOM_DURATION = 250;

    private float scale = 1f;
    private float minScale = 1f;
    private float maxScale = 3f;
    /** Where the content's top left corner is drawn, in layout pixels. */
    private float offsetX;
    private float offsetY;
    private final List<OnZoomListener> zoomListeners = new ArrayList<>();
    private final List<OnTapListener> tapListeners = new ArrayList<>();
    private final List<OnDoubleTapListener> doubleTapListeners = new ArrayList<>();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ValueAnimator zoomAnimator;
    /** True once the current touch pinches or drags: the children then get no more of it. */
    private boolean gestureTaken;

    public interface OnZoomListener {
        void onZoomBegin(ZoomLayout view, float scale);

        void onZoom(ZoomLayout view, float scale);

        void onZoomEnd(ZoomLayout view, float scale);
    }

    public interface OnTapListener {
        boolean onTap(ZoomLayout view, TapInfo info);
    }

    public interface OnDoubleTapListener {
        boolean onDoubleTap(ZoomLayout view, TapInfo info);
    }

    /** A tap: in layout pixels, and relative to the unscaled content. */
    public static class TapInfo {
        private final float x;
        private final float y;
        private final float relativeX;
        private final float relativeY;

        TapInfo(ZoomLayout layout, MotionEvent e) {
            x = e.getX();
            y = e.getY();
            relativeX = (x - layout.offsetX) / layout.scale;
            relativeY = (y - layout.offsetY) / layout.scale;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getRelativeX() {
            return relativeX;
        }

        public float getRelativeY() {
            return relativeY;
        }
    }

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                cancelZoomAnimation();
                gestureTaken = true;
                dispatchZoomBegin();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                applyScale(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                dispatchZoom();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                dispatchZoomEnd();
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                gestureTaken = true;
                offsetX -= distanceX;
                offsetY -= distanceY;
                applyTransform();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                TapInfo info = new TapInfo(ZoomLayout.this, e);
                boolean handled = false;
                for (OnTapListener listener : new ArrayList<>(tapListeners)) {
                    handled |= listener.onTap(ZoomLayout.this, info);
                }
                return handled;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                TapInfo info = new TapInfo(ZoomLayout.this, e);
                boolean handled = false;
                for (OnDoubleTapListener listener : new ArrayList<>(doubleTapListeners)) {
                    handled |= listener.onDoubleTap(ZoomLayout.this, info);
                }
                return handled;
            }
        });
    }

    public void addOnZoomListener(OnZoomListener listener) {
        zoomListeners.add(listener);
    }

    public void addOnTapListener(OnTapListener listener) {
        tapListeners.add(listener);
    }

    public void addOnDoubleTapListener(OnDoubleTapListener listener) {
        doubleTapListeners.add(listener);
    }

    public float getScale() {
        return scale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        if (scale < minScale) {
            setScale(minScale, getWidth() / 2f, getHeight() / 2f, false);
        }
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        if (scale > maxScale) {
            setScale(maxScale, getWidth() / 2f, getHeight() / 2f, false);
        }
    }

    float getMinScale() {
        return minScale;
    }

    float getMaxScale() {
        return maxScale;
    }

    /** The pan, in scaled pixels: how far the content's left edge is left of the layout's. */
    public float getPosX() {
        return -offsetX;
    }

    public float getPosY() {
        return -offsetY;
    }

    /** Pans to the given position (as getPosX/getPosY give it). */
    public void moveTo(float posX, float posY) {
        offsetX = -posX;
        offsetY = -posY;
        applyTransform();
    }

    /** Zooms about the middle of the layout, animated. */
    public void setScale(float scale) {
        setScale(scale, getWidth() / 2f, getHeight() / 2f, true);
    }

    /** Zooms to scale (kept between the minimum and maximum) about the point (focusX, focusY) of the layout. */
    public void setScale(float scale, final float focusX, final float focusY, boolean animate) {
        cancelZoomAnimation();
        float target = clampScale(scale);
        dispatchZoomBegin();
        if (!animate || target == this.scale) {
            applyScale(target, focusX, focusY);
            dispatchZoom();
            dispatchZoomEnd();
            return;
        }
        zoomAnimator = ValueAnimator.ofFloat(this.scale, target);
        zoomAnimator.setDuration(ZOOM_DURATION);
        zoomAnimator.setInterpolator(new DecelerateInterpolator());
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyScale((float) animation.getAnimatedValue(), focusX, focusY);
                dispatchZoom();
            }
        });
        zoomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                zoomAnimator = null;
                dispatchZoomEnd();
            }
        });
        zoomAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            gestureTaken = false;
        }
        boolean wasTaken = gestureTaken;
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        if (!wasTaken && gestureTaken) {
            // The gesture became a pinch or a drag: the children lose the touch.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        } else if (!gestureTaken) {
            super.dispatchTouchEvent(ev);
        }
        if (getParent() != null && gestureTaken) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyTransform();
    }

    private float clampScale(float value) {
        return Math.max(minScale, Math.min(maxScale, value));
    }

    private void applyScale(float newScale, float focusX, float focusY) {
        newScale = clampScale(newScale);
        // The content point under the focus stays under it.
        offsetX = focusX - (focusX - offsetX) * newScale / scale;
        offsetY = focusY - (focusY - offsetY) * newScale / scale;
        scale = newScale;
        applyTransform();
    }

    /** Keeps the content over the layout (or centred in it) and draws the children at the scale and pan. */
    private void applyTransform() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        float contentWidth = (content != null ? content.getWidth() : getWidth()) * scale;
        float contentHeight = (content != null ? content.getHeight() : getHeight()) * scale;
        offsetX = keepInside(offsetX, contentWidth, getWidth());
        offsetY = keepInside(offsetY, contentHeight, getHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setPivotX(0);
            child.setPivotY(0);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(offsetX - child.getLeft());
            child.setTranslationY(offsetY - child.getTop());
        }
    }

    private static float keepInside(float offset, float contentSize, float size) {
        if (contentSize <= size) {
            return (size - contentSize) / 2f;
        }
        return Math.max(size - contentSize, Math.min(0f, offset));
    }

    private void cancelZoomAnimation() {
        if (zoomAnimator != null) {
            ValueAnimator animator = zoomAnimator;
            zoomAnimator = null;
            animator.removeAllListeners();
            animator.cancel();
            dispatchZoomEnd();
        }
    }

    private void dispatchZoomBegin() {
        for (OnZoomListener listener : new ArrayList<>(zoomListeners)) {
            listener.onZoomBegin(this, scale);
        }
    }

    private void dispatchZoom() {
        for (OnZoomListener listener : new ArrayList<>(zoomListeners)) {
            listener.onZoom(this, scale);
        }
    }

    private void dispatchZoomEnd() {
        for (OnZoomListener listener : new ArrayList<>(zoomListeners)) {
            listener.onZoomEnd(this, scale);
        }
    }
}
