/*
 * Interpolates PointF values linearly for property animations. Each frame returns a new point at
 * the given fraction between the start and end points.
 */
package com.example.boya.importproject.activity.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

// PointF里面存放的就是两个坐标点的x，y坐标及其值
public class PointEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        PointF startPoint = (PointF) startValue; // 第一个值就是初始位置的point值
        PointF endPoint = (PointF) endValue; // 第二个值就是结束位置的point值

        // For example, fraction 0.5 from (0, 0) to (100, 40) gives (50, 20). Both values must be
        // PointF, or the casts above throw.
        float x = startPoint.x + (fraction * (endPoint.x - startPoint.x)); // 简单的属性动画计算
        float y = startPoint.y + (fraction * (endPoint.y - startPoint.y)); // 简单的属性动画计算

        PointF point = new PointF(x, y);
        return point; // 返回值就是动画过程中View应该在的坐标值
    }
}
