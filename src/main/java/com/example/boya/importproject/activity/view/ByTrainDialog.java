package com.example.boya.importproject.activity.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * A prompt with a title, a message and up to two buttons: left (hidden when its text is empty) and right.
 * cancelable lets back and a touch outside close it.
 */
public class ByTrainDialog {
    private final AlertDialog dialog;

    public interface OnDailogOkListener {
        void left();

        void right();
    }

    public ByTrainDialog(Context context, String title, String content, String leftText, String rightText,
                         boolean cancelable, final OnDailogOkListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(rightText, (d, which) -> {
                    if (listener != null) {
                        listener.right();
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(leftText)) {
            builder.setNegativeButton(leftText, (d, which) -> {
                if (listener != null) {
                    listener.left();
                }
            });
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void showDialog() {
        dialog.show();
    }

    public void disLoad() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
