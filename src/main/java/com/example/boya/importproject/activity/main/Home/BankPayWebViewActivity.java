/*
 * Shows a bank-binding web page in a WebView and lets that page report the outcome back through a
 * JavaScript bridge. onCreate reads the URL from the DATA extra and the pay type from PAY_TYPE,
 * starts the load, then sets WebView options, registers the bridge as JKEventHandler and installs
 * a client that keeps navigation inside the view, rejects pages with certificate errors and copies
 * non-address page titles into the top bar. When the page reports 0 the activity sets result code
 * 1 and finishes; 1 shows a failure toast and finishes; any other value leaves it open.
 */
package com.example.boya.importproject.activity.main.Home;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;

public class BankPayWebViewActivity extends BaseActivity {

    @BindView(R.id.topView)
    TopView topView;
    private WebView webView;
    /**
     * Intent extra keys: DATA carries the URL string loaded into the WebView, PAY_TYPE an int read
     * with a default of 0.
     */
    public static final String DATA = "data";
    public static final String PAY_TYPE = "pay_type";
    private int payType;
    private ArrayList<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        String data = getIntent().getStringExtra(DATA);
        payType = getIntent().getIntExtra(PAY_TYPE, 0);
        setTopViewTitle(payType);
        webView = findViewById(R.id.webView);
        webView.loadUrl(data);

        WebSettings webSettings = webView.getSettings();
        //允许使用js
        webSettings.setJavaScriptEnabled(true);
        //允许使用file协议
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放
        //设置是否允许https页面访问http
        if (Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setSaveFormData(false);// 不保存表单数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//禁用本地缓存
        webSettings.setTextZoom(100);// 防止webview一些页面由于用户设置了“选择字体大小”导致显示问题。

        webSettings.setLoadWithOverviewMode(true);// 设置webview加载的页面的模式，缩小至屏幕宽度。
        webSettings.setSupportZoom(true); // 支持缩放
        // Built-in zoom controls were set true above; this later call to the same setter is the
        // one in effect.
        webSettings.setBuiltInZoomControls(false);// 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);// 设置webview加载的页面的模式，缩小至屏幕宽度。
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持使用window.open()来打开一个新的Javascript窗口
        webSettings.setDomStorageEnabled(true);//自动存储页面状态

        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        AndroidtoJs FunctionToJs = new AndroidtoJs();
        urls = new ArrayList<>();
        // Pages reach the @JavascriptInterface methods of AndroidtoJs through the global
        // JavaScript object JKEventHandler.
        webView.addJavascriptInterface(FunctionToJs, "JKEventHandler");// 添加JavaScriptInterface 接口,javaScript直接调用android代码

        //替换WebViewClient，在当前WebView中加载链接
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link click clears the WebView cache, including disk files, then loads the
                // link into this same view; returning true tells the WebView the navigation was
                // handled here.
                view.clearCache(true);// 不要缓存
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书有误时不继续加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 标题不是网址时才显示
                if (!TextUtils.isEmpty(view.getTitle()) && view.getTitle().contains("http") == false) {
                    topView.setTitle(view.getTitle());
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

        });
    }

    private void setTopViewTitle(int payType) {
    }

    /**
     * 将本地方法存提供给js调用
     */
    @SuppressWarnings("ALL")
    class AndroidtoJs {
        // 银行部分，绑定结果 参数1 待定 参数2 执行结果，0代表成功，1代表失败， 参数3 错误码 参数4 错误信息
        @JavascriptInterface
        public void callNativeFunction(String pending, int result, String errorCode, String errorMessage) {
            // Bridge methods run on a WebView background thread, not the UI thread. Result 0 sets
            // result code 1 for the caller and result 1 shows the failure toast; both then reach
            // finish(), while any other value returns without closing.
            switch (result) {
                case 0:
                    setResult(1);
                    LogUtils.d("------", " setResult(1)");
                    break;
                case 1:
                    ToastUtils.show(BankPayWebViewActivity.this, "绑定失败");
                    break;
                default:
                    return;
            }
            finish();
        }
    }
}
