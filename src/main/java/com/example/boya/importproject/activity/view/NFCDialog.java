/*
 * Shows a fixed, non-cancelable NFC notice with one button, which calls the caller's listener and
 * then dismisses. showDialog replaces any earlier dialog and shows the window at 80% of the screen
 * width before setting the inflated layout as content. setClickableSpan builds a text span that
 * opens the login or register screen.
 */
package com.example.boya.importproject.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.register.RegisterActivity;
import com.example.boya.importproject.activity.view.spannable.SpannableClickable;

/**
 * nfc开启dialog
 */

public class NFCDialog {

    private Dialog dialog = null;
    private Context mContext;
    private LayoutInflater mInflater;

    public NFCDialog(Context context) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Makes the whole text one clickable span in the theme colour. id 1 opens LoginActivity and
     * any other id opens RegisterActivity. The Intent has no flags, so mContext has to be an
     * Activity to start it.
     */
    private SpannableString setClickableSpan(String text, int id) {
        SpannableString spanString = new SpannableString(text);
        SpannableClickable blueSpan = new SpannableClickable(mContext.getResources().getColor(R.color.main_theme)) {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent();
                if (id == 1) {
                    i.setClass(mContext, LoginActivity.class);
                } else {
                    i.setClass(mContext, RegisterActivity.class);
                }
                mContext.startActivity(i);
            }
        };
        spanString.setSpan(blueSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    public void showDialog(final OnDailogListener dailogListener) {
        // Any earlier dialog is dismissed, showing or not, before a new one is built.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new Dialog(mContext, R.style.dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        WindowManager.LayoutParams p = window.getAttributes();

        // The width is 80% of the screen, truncated to an int, for example 0.8 * 1080 = 864 px.
        p.width = (int) (0.8 * mContext.getResources().getDisplayMetrics().widthPixels);
        window.setAttributes(p);


        View view = mInflater.inflate(R.layout.dialog_nfc, null);
        TextView tv_yes = view.findViewById(R.id.tv_ok);
        TextView tv_content = view.findViewById(R.id.tv_content);
        SpannableStringBuilder span = new SpannableStringBuilder();
        // The message is a fixed string and the builder holds no spans.
        span.append("检测到您的手机已开启NFC功能，请关闭手机NFC功能，避免重复扣费");
        tv_content.setText(span);

        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // The listener runs before the dismiss. With back and outside-touch both disabled, this
        // button is the only way to close the dialog.
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dailogListener != null)
                    dailogListener.onClick();
                dialog.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(view);
    }

    /**
     * Called from the confirm button, with no arguments.
     */
    public interface OnDailogListener {
        void onClick();
    }
}
