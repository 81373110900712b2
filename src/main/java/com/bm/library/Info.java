/*
 * Value holder for four rectangles and an ImageView scale type, with all fields package-visible.
 */
package com.bm.library;

import android.graphics.RectF;
import android.widget.ImageView;

public class Info
{
  RectF a = new RectF();
  RectF b = new RectF();
  RectF c = new RectF();
  RectF d = new RectF();
  ImageView.ScaleType e;

  // The float argument is accepted but not stored.
  public Info(RectF firstRect, RectF secondRect, RectF thirdRect, RectF fourthRect, float value, ImageView.ScaleType scaleType)
  {
    // set copies the coordinates into this object's own RectF, so later edits to the caller's
    // rectangle leave this Info unchanged.
    this.a.set(firstRect);
    this.b.set(secondRect);
    this.c.set(thirdRect);
    this.d.set(fourthRect);
    this.e = scaleType;
  }
}
