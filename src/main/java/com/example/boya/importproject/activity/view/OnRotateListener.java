/*
 * Package-private callback that receives a rotation angle in degrees and a centre point.
 */
package com.example.boya.importproject.activity.view;

interface OnRotateListener {
    void onRotate(float mRotateDegrees, float cX, float cY);
}
