/*
 * Displays a URL or inline HTML from the launching Intent in a WebView, with a title bar and a
 * progress bar, and offers no image saving. onCreate binds the views, then initValues reads the
 * extras, configures the settings, installs the clients and loads the content. The Chrome client
 * reports progress through mHandler, and the page title is used when no title extra was given.
 */
package com.example.boya.importproject.activity.main.Home;

import android.annotation.SuppressLint;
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
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;

/**
 * 透明webview
 */

public class WebviewTransparentActivity3 extends AppCompatActivity {

    WebView webview_release;
    ProgressBar seller_details_prob;
    TopView topview_webview;
    private WebSettings webSettings;
    /**
     * Replaced by getStringExtra results in initValues, so absent extras become null rather than
     * empty.
     */
    private String url = "", htmlData = "", title = "";



    public final static String URL = "url";//html url地址
    public final static String TITLE = "title";
    public final static String CHANGE_TEXT_ZOOM = "change_text_zoom";//是否将H5页面的字体缩放固定为100%



    /**
     * Called last in onCreate but installs no listeners, so the title bar's back button has no
     * handler set here.
     */
    private void initListener() {

    }

    private void initViews() {
        webview_release = findViewById(R.id.webview_release);
        seller_details_prob = findViewById(R.id.seller_details_prob);
        topview_webview = findViewById(R.id.topview_webview);
    }



    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void initValues() {
        this.url = getIntent().getStringExtra(URL);
        this.htmlData = getIntent().getStringExtra("html");
        this.title = getIntent().getStringExtra(TITLE);

        topview_webview.setTitle(title);

        webSettings = webview_release.getSettings();
        // setMixedContentMode exists from API 21. MIXED_CONTENT_NEVER_ALLOW keeps http resources
        // from loading inside https pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //自动填充功能 可用于输入密码后自动填充窗口
        webSettings.setSaveFormData(true);


        webSettings.setJavaScriptEnabled(true); //必须要开，否则js加载不了数据
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);//h5本地存储
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (getIntent().getBooleanExtra(CHANGE_TEXT_ZOOM, false)) {
            webSettings.setTextZoom(100);//固定页面字体缩放，不随系统字体大小变化
        }
        webSettings.setLoadWithOverviewMode(true);


        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);

        //渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webview_release.setWebViewClient(new MyWebclient());
        webview_release.setWebChromeClient(new MyWebChromeClient());


        // The URL extra wins over inline HTML; with neither, the view stays empty.
        if (url != null) {
            webview_release.loadUrl(url);
        } else if (htmlData != null) {//加载html网页
            StringBuffer sb = new StringBuffer();
            sb.append(htmlData);
            // The null base URL leaves relative paths in the HTML unresolved.
            webview_release.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
        }



    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_transparent);
        initViews();
        initValues();
        initListener();
    }


    private class MyWebclient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //如果未设置title参数，则取h5定义的标题
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                topview_webview.setTitle(view.getTitle());
            }
        }

        /**
         * Every link navigation is loaded in this same WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels that load.
            if (handler != null) {
                handler.cancel();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        //通过重写此方法获取 h5 进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress values 0–100 travel to the main-thread handler as message 200.
            Message msg = new Message();
            msg.what = 200;
            msg.obj = newProgress;
            mHandler.sendMessage(msg);
        }
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                // Exactly 100 hides the bar; any other value shows it.
                int num = (int) msg.obj;
                seller_details_prob.setProgress(num);
                if (num == 100) {
                    seller_details_prob.setVisibility(View.GONE);
                } else {
                    seller_details_prob.setVisibility(View.VISIBLE);
                }
            }
        }
    };
}
