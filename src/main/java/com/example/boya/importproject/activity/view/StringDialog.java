/*
 * Shows a bottom wheel picker of strings built on LoopView. The OK button dismisses the dialog and
 * reports the selected index through getPositon; cancel only dismisses. Each showDialog call
 * builds a new Dialog and inflates a fresh view.
 */
package com.example.boya.importproject.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.example.boya.importproject.R;
import com.weigan.loopview.LoopView;

import java.util.List;

/**
 * description 文字选取dialog
 */
public class StringDialog {
    private LayoutInflater mInflater;
    private Context mContext;
    private OnDailogListener dailogListener;
    /**
     * Passed to LoopView as it is; the reported value is an index into this list.
     */
    private List<String> list;


    private Dialog dialog = null;

    public StringDialog(Context context, List<String> list, OnDailogListener dailogListener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.dailogListener = dailogListener;
        this.list = list;

    }

    private View getDateView() {
        View view = mInflater.inflate(R.layout.dialog_string, null);
        LoopView loopView = view.findViewById(R.id.loopview);//循环滚动控件
        loopView.setItems(list);
        // Seven rows are visible, and setNotLoop stops the wheel from wrapping from the last item
        // back to the first.
        loopView.setItemsVisibleCount(7);
        loopView.setNotLoop();
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Called without a null check, so the constructor needs a non-null listener.
                dailogListener.getPositon(loopView.getSelectedItem());
            }
        });

        return view;
    }

    public void showDialog() {

        dialog = new Dialog(mContext, R.style.dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Full width and content height, set after show and before the content view is added.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(getDateView());
    }

    public interface OnDailogListener {
        void getPositon(int position);
    }
}
