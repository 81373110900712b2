/*
 * Shows one image, loaded by Glide, in a centered dialog with a 16:9 frame and a confirm button.
 * Each showDialog call builds a new Dialog, shows it, widens its window to 80% of the screen and
 * then sets the content from getDateView. The confirm button dismisses the dialog and then calls
 * bottomOk. isCanceledOnTouch controls both outside-touch cancelling and back-key cancelling.
 */
package com.example.boya.importproject.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.example.boya.importproject.R;
import com.example.boya.importproject.util.CommonUtils;

/**
 * description 显示图片dialog类
 */
public class ShowImgDialog {
    private LayoutInflater mInflater;
    private Context mContext;
    private String img;
    private OnDailogOkListener dailogOkListener;
    private boolean isCanceledOnTouch = true;

    /**
     * Created in showDialog. getDateView's click handler reads it, so the view is only built after
     * it exists.
     */
    private Dialog dialog = null;

    public ShowImgDialog(Context context, String img, boolean isCanceledOnTouch, OnDailogOkListener dailogOkListener) {
        mInflater = LayoutInflater.from(context);
        this.isCanceledOnTouch = isCanceledOnTouch;
        mContext = context;
        this.img = img;
        this.dailogOkListener = dailogOkListener;

    }

    private View getDateView() {
        View view = mInflater.inflate(R.layout.dialog_show_img, null);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        ImageView imageView = view.findViewById(R.id.img);

        //计算宽高
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Example: screen width 1080 and 30dp equal to 90px at density 3 give width 990. Height is
        // then 990*9/16 = 556 after integer division.
        lp.width = screenWidth - CommonUtils.dp2px(mContext, 30);
        lp.height = (lp.width * 9) / 16;
        imageView.setLayoutParams(lp);

        RequestOptions options = new RequestOptions();
        // Loading with the application context ties the Glide request to the application lifecycle
        // rather than to a screen. The empty RequestOptions changes nothing.
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext.getApplicationContext())
                .load(img);
        requestBuilder.apply(options);
        requestBuilder.into(imageView);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dailogOkListener != null) {
                    dailogOkListener.bottomOk();
                }


        }
        });
        return view;
    }

    public void showDialog() {

        dialog = new Dialog(mContext, R.style.dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouch);
        dialog.setCancelable(isCanceledOnTouch);

        dialog.show();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, 1080 pixels gives 864. This is applied after show, and the content is set
        // last.
        lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.setContentView(getDateView());
    }

    public interface OnDailogOkListener {
        void bottomOk();

    }
}
