/*
 * Shows account-cancellation terms in a WebView with an agree checkbox and a button leading to
 * CancellationActivity. onCreate finds the views, initValues reads the URL, HTML and title extras,
 * configures the WebView and starts loading, then initListener wires the back, button and checkbox
 * handlers. Load progress travels from the chrome client through mHandler to the progress bar.
 * Back steps through WebView history before leaving, and a cancellation result from
 * CancellationActivity is handed back before this screen closes.
 */
package com.example.boya.importproject.activity.my_info.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.util.ToastUtils;

public class WebviewCancellationActivity extends AppCompatActivity {

    /**
     * Assigned in initViews, so null until onCreate has called it.
     */
    WebView webview_release;
    ProgressBar seller_details_prob;
    TopView topview_webview;
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String CHANGE_TEXT_ZOOM = "change_text_zoom";
    /** CancellationActivity's result once the account is gone; passed on to SetActivity, which closes too. */
    private static final int CANCELTION = 0x0001;
    /**
     * getStringExtra returns null for a missing extra and replaces these empty defaults, which is
     * why url and htmlData are tested for null rather than emptiness.
     */
    private String url = "";
    private String htmlData = "";
    private String title = "";
    private CheckBox checkBoxAgree;
    private View btn_cancel;

    // Message 200 carries the page loading progress
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: progress 45 shows the bar at 45; progress 100 hides it, and a later value
            // below 100 shows it again.
            if (msg.what == 200) {
                int currentProgress = (Integer) msg.obj;
                seller_details_prob.setProgress(currentProgress);
                if (currentProgress == 100) {
                    seller_details_prob.setVisibility(View.GONE);
                } else
                    seller_details_prob.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Both back paths go through onClickBackBtnEvent, so the title bar arrow and the system key
     * first walk back through pages opened inside the WebView.
     */
    private void initListener() {
        topview_webview.setOnBackClickListener(new TopView.BackClickListener() {
            @Override
            public void backClick() {
                try {
                    if (onClickBackBtnEvent()) {
                        return;
                    }
                    finish();//结束页面
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next step opens only while the checkbox is ticked; otherwise a toast asks
                // the user to agree to the terms.
                if (checkBoxAgree.isChecked()){
                    startActivityForResult(new Intent(WebviewCancellationActivity.this, CancellationActivity.class), CANCELTION);
                }else{
                    ToastUtils.show(WebviewCancellationActivity.this,"您必须同意《"+"示例出行APP账户注销须知"+"》");
                }

            }
        });

        checkBoxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the background changes; the button stays clickable either way and its click
                // handler does the real check.
                btn_cancel.setBackgroundResource(isChecked?R.drawable.button_shape:R.drawable.button_shape_notdeep);
            }
        });

    }

    private void initViews() {
        webview_release = findViewById(R.id.webview_release);
        seller_details_prob = findViewById(R.id.seller_details_prob);
        topview_webview = findViewById(R.id.topview_webview);
        checkBoxAgree = findViewById(R.id.checkBoxAgree);
        btn_cancel = findViewById(R.id.btn_cancel);
    }

    private WebSettings webSettings;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void initValues() {
        // A missing title leaves title null; onPageFinished then uses the page's own title.
        url = getIntent().getStringExtra(URL);
        htmlData = getIntent().getStringExtra("html");
        title = getIntent().getStringExtra(TITLE);
        topview_webview.setTitle(title);
        webSettings = webview_release.getSettings();

        // Applies only above SDK level 21, blocking HTTP resources on HTTPS pages.
        if (Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //保存form数据
        webSettings.setSaveFormData(true);

        //如果访问的页面js脚本，webview默认需要设置支持js
        webSettings.setJavaScriptEnabled(true);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        if (getIntent().getBooleanExtra(CHANGE_TEXT_ZOOM, false)) {
            webSettings.setTextZoom(100);
        }

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);

        //设置出现缩放工具不显示缩放按钮
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setUseWideViewPort(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Both clients are set before loading starts so the first page's progress and title events
        // reach this activity.
        webview_release.setWebViewClient(new MyWebclient());
        webview_release.setWebChromeClient(new MyWebChromeClient());

        // A URL takes precedence; inline HTML is used only without one, and with neither extra the
        // WebView stays blank.
        if (!(url == null)) {
            webview_release.loadUrl(url);
        } else if (!(htmlData == null)) {
            StringBuffer sb = new StringBuffer();
            sb.append(htmlData);
            webview_release.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
        }
    }


    /**
     * 监听back键按下
     */
    @Override
    public void onBackPressed() {
        try {
            // Exceptions are only logged, after which the key falls through to the default
            // handling that closes the screen.
            if (onClickBackBtnEvent()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * 点击back键按
     *
     * @return true if the web view went back a page
     */
    public boolean onClickBackBtnEvent() {
        // Returns true when it consumed the back action by going one page back, false when the
        // caller should close the screen.
        if (webview_release.canGoBack()) {
            webview_release.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal CANCELTION; a cancel or any other result leaves this screen open.
        if (requestCode == CANCELTION && resultCode == CANCELTION) {
            setResult(CANCELTION);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_cancellation);
        initViews();
        initValues();
        initListener();
    }


    private class MyWebclient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each followed link in this same WebView and returns true so no outside app
            // handles it; those pages join the history the back handling walks.
            view.loadUrl(url);
            return true;
        }


        /**
         * 当页面加载结束了调用.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // TextUtils.isEmpty treats null and "" alike, so a missing or blank title extra both
            // allow the page title to fill the bar.
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                topview_webview.setTitle(view.getTitle());
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            if (sslErrorHandler != null){
                // Cancelling stops loading any page whose certificate check fails.
                sslErrorHandler.cancel();
            }
        }

    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The progress value is posted as a message rather than set on the bar here; mHandler
            // applies it.
            Message message = new Message();
            message.what = 200;
            message.obj = newProgress;
            mHandler.sendMessage(message);
        }
    }


}
