/*
 * Builds a loading dialog in code: a vertical, centred layout with 16 dp padding on every side, a
 * spinner, and the message below it, shown in the app's dialog_loading style. The back key cancels
 * it, but a touch outside does not.
 */
package com.example.boya.importproject.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.boya.importproject.R;

public class DialogUtil {
    /** A loading dialog with a spinner and the message; the caller shows and dismisses it. */
    public static Dialog createLoadingDialog(Context context, String message) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = CommonUtils.dip2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        // A ProgressBar built from only a context is an indeterminate spinner, and it sits above
        // the text because views stack in the order they are added.
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        Dialog dialog = new Dialog(context, R.style.dialog_loading);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
