package com.example.boya.importproject.activity.view.spannable;

import android.text.method.LinkMovementMethod;

/**
 * Lets the SpannableClickable spans of a text react to taps.
 */
public class CircleMovementMethod extends LinkMovementMethod {
}
