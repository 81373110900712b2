/*
 * Builds and shows the app's modal dialogs from one Context: a loading spinner, a pickup agreement
 * that shows a bundled HTML page, a pickup-success image screen and a version-upgrade prompt. Each
 * dialog kind has its own field, so the matching dismiss method can close it later and a repeated
 * show call can find an open one. Results go back through DialogListerner: ensure is called with
 * null and cancel carries no data. The dialogs are built on mContext, so it has to be a context
 * that can host a window, such as an Activity.
 */
package com.example.boya.importproject.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.boya.importproject.R;
import com.example.boya.importproject.util.CommonUtils;

public class MyDialog {

    private Context mContext;


    /**
     * Each field holds the last dialog of its kind and stays set after dismissal, so a non-null
     * field alone does not mean that dialog is showing.
     */
    private Dialog loadingDialog;
    private Dialog versionUpgradeDialog;
    private Dialog qpArgementDialog;
    private Dialog qpSucessDialog;
    public MyDialog(Context context){
        mContext=context;
    }


    /**
     * Callbacks for the agreement and upgrade dialogs: ensure fires on confirm, and cancel fires
     * on the cancel button or the close icon. showQPSucessDialog accepts a listener, but its
     * buttons only dismiss.
     */
    public interface DialogListerner {
        void ensure(String content);

        void cancel();
    }

    /**
     * Like the other two dismiss methods, this acts only when the dialog exists and is showing, so
     * extra calls do nothing.
     */
    public void dimissUpdateDialog() {
        if(versionUpgradeDialog!=null&&versionUpgradeDialog.isShowing())
            versionUpgradeDialog.dismiss();
    }
    public void disQPArgement() {
        if(qpArgementDialog!=null&&qpArgementDialog.isShowing())
            qpArgementDialog.dismiss();
    }
    public void dismissLoadingDialog() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns early while a spinner is visible, so overlapping calls show a single dialog.
     * Otherwise it inflates a fresh view and dialog each time.
     */
    public void showLoadingDialog() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            return;
        }
        View dialogView = View.inflate(mContext ,R.layout.dialog_progress_hud, null);
        ImageView imageView = dialogView.findViewById(R.id.spinnerImageView);
        // The cast requires the drawable on spinnerImageView to be an AnimationDrawable, and the
        // animation starts before the dialog is shown.
        AnimationDrawable animationDrawable = (AnimationDrawable)imageView.getDrawable();
        animationDrawable.start();
        loadingDialog = new Dialog(mContext ,R.style.dialog_loading);

        loadingDialog.setContentView(dialogView);
        Window window = loadingDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Touching outside does not close the spinner, but the back key does, and no listener is
        // told when that happens.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }


    /**
     * 取货协议
     *
     * @param impl
     */
    public void showQPArgement(final DialogListerner impl) {

        // An open agreement dialog is closed and replaced. versionUpgrade instead keeps an upgrade
        // dialog that is already open.
        if (qpArgementDialog != null && qpArgementDialog.isShowing()) {

            qpArgementDialog.dismiss();
            qpArgementDialog = null;
        }
        qpArgementDialog = new Dialog(mContext, R.style.commondialogstyle);
        View dialogView = View.inflate(mContext,R.layout.layout_dialog_qp_argement, null);
        final TextView cancelView = dialogView.findViewById(R.id.dialog_common_cancel);
        final TextView confirmView = dialogView.findViewById(R.id.dialog_common_confirm);
        WebView webview = dialogView.findViewById(R.id.webview_release);
        final CheckBox checkBoxAgree = dialogView.findViewById(R.id.checkBoxAgree);
        WebSettings settings = webview.getSettings();
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Form data is not saved and the cache is bypassed, so the bundled asset page is read
        // fresh on every show. JavaScript is enabled for that page.
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);//不显示缩放控件
        settings.setUseWideViewPort(true);//可任意比例缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        // The box starts unchecked on every show, so confirm does nothing until the user ticks it.
        checkBoxAgree.setChecked(false);
        webview.loadUrl("file:///android_asset/qpagre.html");


        // This only recolours the confirm text as a cue. The real gate is the isChecked test in
        // the confirm listener.
        checkBoxAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkBoxAgree.isChecked()) {
                    confirmView.setTextColor(mContext.getResources().getColor(R.color.main_theme));
                } else {
                    confirmView.setTextColor(mContext.getResources().getColor(R.color.text_item_operator_color));
                }

            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirm acts only when the box is ticked and a listener exists. The dialog is
                // dismissed before ensure(null) runs.
                if (impl != null&&checkBoxAgree.isChecked()) {
                    qpArgementDialog.dismiss();
                    impl.ensure(null);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel does not dismiss the dialog, and setCancelable(false) blocks the back
                // key, so the caller's cancel() must call disQPArgement or the dialog stays on
                // screen.
                if (impl != null) {
                    impl.cancel();
                }
            }
        });
        qpArgementDialog.setContentView(dialogView);
        WindowManager.LayoutParams lp = qpArgementDialog.getWindow().getAttributes();
        // Height is four fifths of the screen, with integer division first: a 2340 px screen gives
        // 2340 / 5 = 468, and 468 * 4 = 1872 px.
        lp.height = mContext.getResources().getDisplayMetrics().heightPixels / 5 * 4;
        qpArgementDialog.getWindow().setAttributes(lp);
        qpArgementDialog.getWindow().setGravity(Gravity.CENTER);
        qpArgementDialog.setCanceledOnTouchOutside(false);
        qpArgementDialog.setCancelable(false);
        qpArgementDialog.show();

    }


    /**
     * 取货成功
     */
    public void showQPSucessDialog(final DialogListerner impl) {

        // An open success dialog is dismissed and rebuilt, so only one is ever on screen.
        if (qpSucessDialog != null && qpSucessDialog.isShowing()) {

            qpSucessDialog.dismiss();
            qpSucessDialog = null;
        }
        qpSucessDialog = new Dialog(mContext, R.style.commondialogstyle);
        View dialogView = View.inflate(mContext, R.layout.layout_dialog_qp_sucess, null);
        ImageView imgCancelView = dialogView.findViewById(R.id.img_cancel);
        View viewView = dialogView.findViewById(R.id.view_konw);
        ImageView imageView = dialogView.findViewById(R.id.img);
        RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams)imageView.getLayoutParams();
        // Image width is the screen width minus 30 dp converted with density. For example, 1080 px
        // at density 3 gives 1080 - 90 = 990 px, and the height is 990 / 1.1, about 900 px after
        // the int cast.
        layoutParams.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels
                -30*mContext.getResources().getDisplayMetrics().density);
        layoutParams.height = (int)(layoutParams.width/1.1f);
        imageView.setLayoutParams(layoutParams);

        // The close icon and view_konw both just dismiss, and the impl passed in is never called.
        imgCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               qpSucessDialog.dismiss();

            }
        });
        viewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qpSucessDialog.dismiss();
            }
        });
        qpSucessDialog.setContentView(dialogView);
        WindowManager.LayoutParams lp = qpSucessDialog.getWindow().getAttributes();
        // The window takes the full screen size, and the content is centred inside it.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = mContext.getResources().getDisplayMetrics().heightPixels;
        qpSucessDialog.getWindow().setAttributes(lp);
        qpSucessDialog.getWindow().setGravity(Gravity.CENTER);
        qpSucessDialog.setCanceledOnTouchOutside(false);
        qpSucessDialog.setCancelable(false);
        qpSucessDialog.show();

    }

    /**
     * 弹出版本升级对话框
     *
     * @param title
     * @param impl
     * @param isFoceUpdate 是否强制更新
     */
    public void versionUpgrade(String title, final DialogListerner impl, final boolean isFoceUpdate) {

        // While an upgrade dialog is showing, the call is ignored, so the first title and listener
        // stay in effect. A dismissed old instance is dropped and rebuilt.
        if (versionUpgradeDialog != null) {

            if (versionUpgradeDialog.isShowing()) {
                return;
            } else {
                versionUpgradeDialog = null;
            }
        }
        versionUpgradeDialog = new Dialog(mContext, R.style.commondialogstyle);
        View dialogView = View.inflate(mContext,R.layout.layout_dialog_version_upgrade, null);
        TextView textView = dialogView.findViewById(R.id.dialog_common_title);
        TextView cancelView = dialogView.findViewById(R.id.dialog_common_cancel);
        View imgView = dialogView.findViewById(R.id.img_cancel);
        View confirmView = dialogView.findViewById(R.id.dialog_common_confirm);

        ImageView imageView = dialogView.findViewById(R.id.img);
        LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams)imageView.getLayoutParams();
        // The banner is the screen width minus 30 dp, in a 55:21 ratio. For example, 1080 px minus
        // 90 px at density 3 gives 990 px wide and 990 * 21 / 55 = 378 px high.
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels
                -CommonUtils.dp2px(mContext,30);
        layoutParams.height = layoutParams.width*21/55;
        imageView.setLayoutParams(layoutParams);

        // A null or empty title keeps the layout's default text.
        if (!TextUtils.isEmpty(title))
            textView.setText(title);
        // A forced update hides the close icon with INVISIBLE, which still keeps its space in the
        // layout.
        if (isFoceUpdate) {
            imgView.setVisibility(View.INVISIBLE);
        } else {
            imgView.setVisibility(View.VISIBLE);
        }

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In a forced update the buttons leave the dialog open so it cannot be passed, but
                // the callback still runs.
                if (!isFoceUpdate)
                    versionUpgradeDialog.dismiss();
                if (impl != null) {
                    impl.ensure(null);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFoceUpdate)
                    versionUpgradeDialog.dismiss();
                if (impl != null) {
                    impl.cancel();
                }
            }
        });
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFoceUpdate)
                    versionUpgradeDialog.dismiss();
                if (impl != null) {
                    impl.cancel();
                }
            }
        });
        versionUpgradeDialog.setContentView(dialogView);
        versionUpgradeDialog.setCanceledOnTouchOutside(false);
        // Only an optional update can be closed with the back key, and that close calls no
        // listener method.
        if (!isFoceUpdate) {
            versionUpgradeDialog.setCancelable(true);
        } else {
            versionUpgradeDialog.setCancelable(false);
        }
        versionUpgradeDialog.show();

    }

}
