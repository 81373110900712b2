/*
 * Shows a centered consent dialog whose body text holds two tappable agreement titles, and tells
 * the caller which of its two buttons was pressed. Each showDialog call first closes any dialog
 * still held in the shared dialog field, then builds a new one. It then sizes the window, inflates
 * the layout, wires the buttons and sets the content view last. setClickableSpan wraps a title in
 * a colored clickable span; a tap on it starts a web view activity, and the span id picks which
 * activity and address are used.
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
import com.example.boya.importproject.activity.main.Home.WebviewTransparentActivity;
import com.example.boya.importproject.activity.main.Home.WebviewTransparentActivity3;
import com.example.boya.importproject.activity.view.spannable.CircleMovementMethod;
import com.example.boya.importproject.activity.view.spannable.SpannableClickable;

public class PersonalInfoDialog {

    private LayoutInflater mInflater;
    private Context mContext; //上下文
    private Dialog dialog = null; //对话框

    public PersonalInfoDialog(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }


    /**
     * url is used only by the second title (id 2), because the first title opens a fixed address.
     * dailogListener may be null, in which case both buttons only dismiss the dialog.
     */
    public void showDialog(String url, final OnDailogListener dailogListener) {
        if(dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(mContext, R.style.dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER); //设置在中间显示。
        dialog.setCanceledOnTouchOutside(false);  //设置对话框以外区域点击无效
        // With setCanceledOnTouchOutside(false) above, neither an outside tap nor the back key
        // closes the dialog, so only the two buttons can.
        dialog.setCancelable(false);
        dialog.show();
        // The window attributes are changed after show(). Width and height both become 80% of the
        // screen width: a 1080 px wide screen gives an 864 x 864 px window.
        WindowManager.LayoutParams m = window.getAttributes();
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        m.height = m.width=(int) (width*0.8);
        window.setAttributes(m);
        View view = mInflater.inflate(R.layout.dialog_personal, null);  //此处绑定对话框布局
        TextView tv_btnNot = view.findViewById(R.id.tv_not);
        TextView tv_btnOK = view.findViewById(R.id.tv_ok);
        TextView tv_content = view.findViewById(R.id.tv_content);
        CircleMovementMethod circleMovementMethod= new CircleMovementMethod();
        //创建一个 SpannableStringBuilder对象
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("\t\t欢迎您使用示例出行APP!我们非常重视您的个人信息和隐私保护。" +
                "为了更好地为您提供乘车服务，我们会根据您使用服务的具体功能需要，收集必要的用户信息。您可通过阅读");
        builder.append(setClickableSpan(url,"《示例出行APP用户服务协议》",1));
        builder.append("和");
        builder.append(setClickableSpan(url,"《示例出行APP隐私权政策》",2));
        builder.append("了解我们收集、使用、存储个人信息的情况，以及对您个人隐私的保护措施。\n\t\t如您同意，请点击“同意”开始接受我们的服务，以后不再弹出。");
        tv_content.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮
        tv_content.setText(builder);
        tv_content.setMovementMethod(circleMovementMethod); //开始响应点击事件
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });
        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        tv_btnOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The OK button maps to onRightClick. The listener runs before dismiss, so it runs
                // while the dialog is still showing.
                if (dailogListener != null) {
                    dailogListener.onRightClick();
                }
                dialog.dismiss();
            }
        });
        tv_btnNot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The other button maps to onLeftClick and then dismisses the dialog the same way.
                if (dailogListener != null) {
                    dailogListener.onLeftClick();
                }
                dialog.dismiss();
            }
        });
        // The inflated view becomes the dialog content only after every listener and the span text
        // are attached to it.
        dialog.setContentView(view);
    }



    public interface OnDailogListener {
        void onLeftClick();
        void onRightClick();
    }

    /**
     * Returns str with one span over its whole length, colored with main_theme. Id 1 opens
     * WebviewTransparentActivity with a fixed address, and any other id opens
     * WebviewTransparentActivity3 with url. Both set change_text_zoom to true. The intent is built
     * fresh on each tap from the url and id captured when the span was made.
     */
    private SpannableString setClickableSpan(final String url, String str, final int id) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new SpannableClickable(mContext.getResources().getColor(R.color.main_theme)) {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                if (id==1) {
                    intent.setClass(mContext, WebviewTransparentActivity.class);
                    intent.putExtra("change_text_zoom", true);
                    intent.putExtra("url", "https://app.metro-service.example:8889/resources/resources/AppUserAgreement.html");
                }else{
                    intent.setClass(mContext, WebviewTransparentActivity3.class);
                    intent.putExtra("change_text_zoom", true);
                    intent.putExtra("url", url);
                }
                mContext.startActivity(intent);
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //Spannable.SPAN_EXCLUSIVE_EXCLUSIVE 表示在spanned的起点和终点不能加入文字
        return spannableString;
    }


}
