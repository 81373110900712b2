/*
 * Shows a centered dialog with a message, cancel and confirm actions, and a ticket count stepper.
 * showDialog must be called first: it builds the Dialog and then inflates the content through
 * getDateView, which wires every click handler to the shared dialog field. The count lives only as
 * the text of tv_ticket_amount, and the minus and plus buttons read it back through getValue,
 * change it within bounds and write it again. On confirm, whichever listener the chosen
 * constructor set is notified before the dialog closes.
 */
package com.example.boya.importproject.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.boya.importproject.R;

public class TicketCancelDialog {
    private Context mContext;
    private Dialog dialog = null;
    private LayoutInflater mInflater;
    private String content ;
    private TextView tv_ticket_amount;
    private Button btn_reduce_amount;
    private Button btn_add_amount;
    //当前项目里小于最大值
    private int maxNum;

    /**
     * maxNum stays 0 here, so the count opens at 0 and the plus button cannot raise it; only an
     * OnDailogListener gets the confirm.
     */
    public TicketCancelDialog(Context context, String content, OnDailogListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.content = content;
        this.dailogListener = listener;
    }

    /**
     * maxNum is both the starting count and the cap for the plus button: with 5, the dialog opens
     * at 5 and can go down to 1.
     */
    public TicketCancelDialog(Context context, String content, int maxNum,OnDailogListener2 listener) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.content = content;
        this.dailogListener2 = listener;
        this.maxNum = maxNum;
    }

    private View getDateView() {
        View v = null;
        // dialog is assigned in showDialog before this method runs, so the handlers below find it
        // non-null when clicked.
        v = mInflater.inflate(R.layout.dialog_ticket_cancle, null);
        TextView textViewContent= v.findViewById(R.id.tv_content);
        textViewContent.setText(content);
        btn_reduce_amount=v.findViewById(R.id.btn_reduce_amount);
        tv_ticket_amount =v.findViewById(R.id.tv_ticket_amount);
        btn_add_amount=v.findViewById(R.id.btn_add_amount);
        // The stepper starts at the cap, not at 1, each time a new view is inflated.
        tv_ticket_amount.setText(maxNum+"");
        v.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        v.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count goes to dailogListener2; dailogListener is only told of the confirm. The dialog
                // closes either way.
                if (dailogListener != null) {
                    dailogListener.confirm();
                }
                if(dailogListener2 != null){
                    int amount = (int)getValue();
                    dailogListener2.confirm(amount);
                }

                dialog.dismiss();
            }
        });
        btn_reduce_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = (int)getValue();
                // The lower bound is 1: at 1 the text is rewritten unchanged, and a count of 0
                // also stays 0.
                if (amount>1){
                    amount--;
                }
                tv_ticket_amount.setText(String.format("%d",amount));
            }
        });
        btn_add_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount= (int)getValue();
                // The upper bound is maxNum: with maxNum 3, clicks go 1, 2, 3 and then stay at 3.
                if (amount<maxNum){
                    amount ++;
                }
                tv_ticket_amount.setText(String.format("%d",amount));
            }
        });
        return v;
    }

    /**
     * Parses the shown text as a float and callers cast it to int; any parse failure, such as
     * empty text, yields 0.
     */
    private float getValue() {
        String string_amount = tv_ticket_amount.getText().toString();
        try {
            return Float.parseFloat(string_amount);
        }catch (Exception e){
            return 0;
        }
    }

    public void showDialog() {
        dialog = new Dialog(mContext, R.style.dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // The width is 80% of the screen, truncated: a 1080-pixel-wide screen gives 864.
        p.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.80); //宽度为屏幕宽度80%
        window.setAttributes(p);
        // Content is attached last, and each call builds a new Dialog and view, so the count
        // resets to maxNum.
        dialog.setContentView(getDateView());
    }

    //按钮接口的作用是让点击事件返回给命名它们的类中。
    public interface OnDailogListener {
        void confirm();
    }
    /**
     * Set only by the first constructor; the second sets dailogListener2 instead, so one of the
     * two is null.
     */
    private TicketCancelDialog.OnDailogListener dailogListener;
    public interface OnDailogListener2 {
        void confirm(int amount);
    }

    private TicketCancelDialog.OnDailogListener2 dailogListener2;
}
