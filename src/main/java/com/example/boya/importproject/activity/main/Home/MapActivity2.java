/*
 * Shows an image in a WebView by wrapping it in a minimal HTML page; the image URL and the title
 * come from the Intent extras. A progress bar tracks loading. initValues configures zoom, caching
 * and storage settings, installs the web and chrome clients, and loads the page. Progress updates
 * travel from MyWebChromeClient to mHandler, which updates the bar and hides it when loading
 * completes. initData and initListener are empty.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.util.CommonUtils;

public class MapActivity2 extends BaseActivity{

    @BindView(R.id.topView)
    TopView topView;
    private WebSettings webSettings;
    /**
     * Image URL from the "url" extra; when it is empty, nothing is loaded and the WebView stays
     * blank.
     */
    private String htmlData="";
    private String title="";
    @BindView(R.id.webview_release)
    WebView webview_release;
    @BindView(R.id.seller_details_prob)
    ProgressBar seller_details_prob;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map2);
        ButterKnife.bind(this);
        initValues();
        initListener();
        initData();
    }
    private void initViews() {
        webview_release= findViewById(R.id.webview_release);
        seller_details_prob =findViewById(R.id.seller_details_prob);
    }
    private void initData() {

    }
    private void initListener() {

    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void initValues() {
        topView.setTitle(getIntent().getStringExtra("title"));
        htmlData = getIntent().getStringExtra("url");
        webSettings = webview_release.getSettings();
        // The mixed-content mode is set only on API levels above 21.
        if (Build.VERSION.SDK_INT > 21) {
            // 允许加载混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
         }
        webSettings.setSaveFormData(false);
        //设置支持Js
         webSettings.setJavaScriptEnabled(true);
        //设置加载的模式
        webSettings.setLoadWithOverviewMode(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 启用缩放，隐藏原生的缩放控件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 调整图片至适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webview_release.setWebViewClient(new MyWebclient());
        webview_release.setWebChromeClient(new MyWebChromeClient());

        // When online, pages load normally. When offline, cached content is preferred and the
        // network is used only when the cache has nothing.
        if (CommonUtils.isNetWorkConnected(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setDomStorageEnabled(true);

        webSettings.setDatabaseEnabled(true); //开启 database storage API 功能
        // Database files go into a webcache folder under the app's private files directory.
        String cacheDirPath = getFilesDir().getAbsolutePath()+"/webcache";
        webSettings.setDatabasePath(cacheDirPath); //设置数据库存储路径

        //不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);

        if(!TextUtils.isEmpty(htmlData)){
            // htmlEncode escapes quotes and angle brackets, so the url stays inside the src
            // attribute. For example, a " becomes &quot;.
            StringBuffer sb = new StringBuffer();
            String result = sb.append("<html> <img src=\"")
                    .append(TextUtils.htmlEncode(htmlData))
                    .append("\" width=\"100%\" height=\"auto\" ></html>")
                    .toString();

            // With a null base URL the page has no origin for relative links, so only the absolute
            // image URL in src is requested.
            webview_release.loadDataWithBaseURL(null,result, "text/html",  "utf-8", null);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    private class MyWebclient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every navigated URL in this same WebView and returns true, so no outside
            // browser is launched.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Cancels any load that hits a certificate error, so such a page is not shown.
            handler.cancel();
        }
    }
    private class MyWebChromeClient  extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is sent as message 200 with the percentage boxed in obj, and handleMessage
            // unboxes it.
            Message message = new Message();
            message.what = 200;
            message.obj = newProgress;
            mHandler.sendMessage(message);
        }
    }
    /**
     * Created while the activity is constructed on the main thread, so messages are handled on
     * that thread, where the progress bar may be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                int progress = (int) msg.obj;
                seller_details_prob.setProgress(progress);
                // At 100 percent the bar is hidden; any lower value shows it again, for example
                // when a new page starts loading.
                if (progress == 100) {
                    seller_details_prob.setVisibility(View.GONE);
                } else {
                    seller_details_prob.setVisibility(View.VISIBLE);
                }
            }
        }
    };

}
