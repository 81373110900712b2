/*
 * Shows either a remote page or a block of HTML inside a WebView, with a progress bar and a title
 * bar, depending on the intent extras it receives. onCreate binds the views, and then initValues
 * reads the extras, configures the WebView, attaches the two clients, starts the load and
 * registers a JavaScript bridge named JKEventHandler. The chrome client reports progress to
 * mHandler as messages with code 200, and mHandler updates the bar. A page can close the screen
 * with result code 1 through the bridge. Back presses step through the WebView's history before
 * leaving.
 */
package com.example.boya.importproject.activity.main.Home;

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
import android.webkit.JavascriptInterface;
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
import com.example.boya.importproject.util.LogUtils;

public class WebviewSZRMBActivity extends AppCompatActivity {
    WebView webview_release;
    ProgressBar seller_details_prob;
    TopView topview_webview;

    /**
     * Stays "" only until initValues runs, because getStringExtra returns null when the extra is
     * absent, and that null decides which load branch is taken.
     */
    private String url = "";
    private String htmlData = "";
    /**
     * Holds the caller's title, and onPageFinished checks it to decide whether the page's own
     * title may replace it.
     */
    private String title = "";
    private WebSettings webSettings;
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String CHANGE_TEXT_ZOOM = "change_text_zoom";
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage touches the progress bar on that thread rather than on the WebView callback's
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The message carries the progress from 0 to 100 as a boxed Integer. For example,
                // 45 shows the bar at 45, and 100 hides it until the next load reports progress
                // below 100.
                case 200://进度
                    int result = (int) msg.obj;
                    seller_details_prob.setProgress(result);
                    if (result == 100) {
                        seller_details_prob.setVisibility(View.GONE);
                    } else {
                        seller_details_prob.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * H5调用Native
     */
    public class H5CallBackAndroid {

        /**
         * Page script calls this as JKEventHandler.callNativeFunction. Only functionName is
         * checked, and where, releaseId and userId are ignored. The value "sendToNative" sets
         * result code 1 with an empty intent and finishes, so the caller's onActivityResult sees
         * resultCode 1.
         */
        @JavascriptInterface
        public void callNativeFunction(final String functionName, final String where
                , final String releaseId, final String userId) {
            if ("sendToNative".equals(functionName)) {
                Intent intent = new Intent();
                WebviewSZRMBActivity.this.setResult(1, intent);
                WebviewSZRMBActivity.this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_transparent);
        // initValues has not run yet, so url still holds its initial "".
        LogUtils.d("onCreate", url);
        // Views must be bound before initValues, which writes the title and reads the WebView's
        // settings.
        initViews();
        initValues();
        initListener();
    }

    private void initViews() {
        webview_release = findViewById(R.id.webview_release);
        seller_details_prob = findViewById(R.id.seller_details_prob);
        topview_webview = findViewById(R.id.topview_webview);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void initValues() {
        // Either value may be null. A non-null URL extra takes priority over the "html" extra.
        url = getIntent().getStringExtra(URL);
        htmlData = getIntent().getStringExtra("html");

        title = getIntent().getStringExtra(TITLE);
        topview_webview.setTitle(title);
        webSettings = webview_release.getSettings();

        if (Build.VERSION.SDK_INT > 21) {//在5.1以上强制开启此开关
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //设置WebView属性，能够执行Javascript脚本
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Text zoom is pinned to 100 percent only when the caller passes true. Otherwise the
        // WebView keeps its default text zoom.
        if (getIntent().getBooleanExtra(CHANGE_TEXT_ZOOM, false)) {
            webSettings.setTextZoom(100);
        }
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);          //support zoom
        webSettings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setUseWideViewPort(true);//扩大比例的缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级

        //设置Web视图
        webview_release.setWebViewClient(new MyWebclient());
        webview_release.setWebChromeClient(new MyWebChromeClient());

        // A missing URL extra falls back to the HTML, while an empty-string URL still takes this
        // branch. When both extras are absent, nothing is loaded.
        if (url != null) {
            webview_release.loadUrl(url);
        } else {
            if (htmlData != null) {
                StringBuffer sb = new StringBuffer();
                sb.append(htmlData);
                // The buffer only copies htmlData. A null base URL means relative links in the
                // HTML have no site to resolve against.
                webview_release.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);//这里已经解决了中文乱码的问题。
            }
        }
        webview_release.addJavascriptInterface(new H5CallBackAndroid(), "JKEventHandler");

    }

    private void initListener() {
    }

    private class MyWebclient extends WebViewClient {
        @Override
        //页面开始载入
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Any certificate error cancels the load, so the page stops instead of continuing.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (handler != null)
                //证书无效时不再继续加载
                handler.cancel();
        }


        /**
         * Every navigation is loaded in this same WebView and reported as handled, so links stay
         * in the app and build up history for goBack.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);

            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.d("------>>", view.getTitle() + "/n" + url);
            LogUtils.d("url----->>", url);
            // The page title replaces the bar title only when it is 1 to 10 characters long and
            // the intent gave no title. For example, "Pay" is shown, but a 12-character title is
            // ignored.
            if (!TextUtils.isEmpty(view.getTitle()) && view.getTitle().length() <= 10) {
                if (TextUtils.isEmpty(WebviewSZRMBActivity.this.title)) {//自身的title没有值再用获取的title
                    if (!TextUtils.isEmpty(view.getTitle())) {
                        topview_webview.setTitle(view.getTitle());
                    }
                }
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is sent through mHandler instead of updating the bar directly in this
            // callback.
            Message msg = new Message();
            msg.what = 200;
            msg.obj = newProgress;
            mHandler.sendMessage(msg);
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // True means the WebView went back one page. Any exception is printed, and the system
            // back handling then runs.
            if (onClickBackBtnEvent()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onBackPressed();
    }


    /**
     * Returns whether the back action was used up by going back in WebView history, so that
     * callers only leave the screen on false.
     */
    public boolean onClickBackBtnEvent() {
        if (webview_release.canGoBack()) {
            webview_release.goBack();
            return true;
        }
        return false;
    }

}
