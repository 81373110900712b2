/*
 * Shows a web page, or HTML passed inline, in a WebView under a title bar with a progress bar, and
 * lets the user save a long-pressed image to the device. A long press on an image stores the hit
 * test's extra in longClickUrl and opens a save dialog. Choosing save checks the media-images
 * permission, asking for it through two dialogs if missing, then downloadImage works on a
 * background thread. A valid URL is downloaded, decoded to a Bitmap and written as JPEG by
 * save2Album; any other string is base64-decoded and written by savePicture. Back presses step
 * through WebView history before closing.
 */
package com.example.boya.importproject.activity.main.Home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.SaveAlbumImgDialog;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 透明webview（可长按图片保存）
 */

public class WebviewTransparentActivity2 extends AppCompatActivity {

    /**
     * Views bound in initViews; they stay null until onCreate has called it, which is why
     * initValues and initListener run after it.
     */
    WebView webview_release;
    ProgressBar seller_details_prob;
    TopView topview_webview;
    private WebSettings webSettings;
    /**
     * Filled from the launching Intent in initValues. getStringExtra returns null for an absent
     * extra, so these empty defaults do not survive: a missing title becomes null, and
     * onPageFinished then uses the page's own title.
     */
    private String url = "", htmlData = "", title = "";

    /**
     * Set by the long-click listener on the UI thread and read later by the save thread. It holds
     * either a URL or an inline image string.
     */
    private String longClickUrl;

    /**
     * Extra keys callers put on the Intent; the inline HTML uses the literal key "html", which has
     * no constant here.
     */
    public final static String URL = "url";//html url地址
    public final static String TITLE = "title";
    public final static String CHANGE_TEXT_ZOOM = "change_text_zoom";//是否将H5页面的字体缩放固定为100%

    /**
     * The save runs off the main thread because url2bitmap does network I/O and both save paths
     * write files. An empty value fails at once, with the toast on the calling thread.
     */
    private void downloadImage() {
        if (TextUtils.isEmpty(longClickUrl)) {
            ToastUtils.show(this, "图片保存失败");
            return;
        }

        new Thread(new Runnable() {//开一个子线程保存图片

            @Override
            public void run() {

                // Strings URLUtil does not accept as a URL fall through to the base64 branch.
                if (URLUtil.isValidUrl(longClickUrl)) {//根据uRl下载图片
                    url2bitmap(longClickUrl);
                } else {//根据base64编码保存图片
                    savePicture(longClickUrl);
                }
            }
        }).start();
    }

    /**
     * The title-bar back button behaves like the hardware back key: it first pops WebView history
     * and only finishes the activity when there is none.
     */
    private void initListener() {
        topview_webview.setOnBackClickListener(new TopView.BackClickListener() {
            @Override
            public void backClick() {
                try {
                    if (onClickBackBtnEvent()) {
                        return;
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initViews() {
        webview_release = findViewById(R.id.webview_release);
        seller_details_prob = findViewById(R.id.seller_details_prob);
        topview_webview = findViewById(R.id.topview_webview);
    }

    /**
     * Called from url2bitmap on the save thread, so every toast is posted back with runOnUiThread.
     * The bitmap is compressed at JPEG quality 100.
     */
    private void save2Album(Bitmap bitmap) {
        // 首先保存图片
        File dirFile;
        File file = null;


        // The file goes to the root of external storage, named from the current time to the second.
        dirFile = Environment.getExternalStorageDirectory();
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        // Quoted text is literal in SimpleDateFormat, so a name is SXS_ followed by 14 date-time
        // digits and .jpg. Two saves within the same second get the same name, and
        // FileOutputStream replaces the earlier file.
        String fileName = "" +
                new SimpleDateFormat("'SXS_'yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg";


        file = new File(dirFile, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file));
            sendBroadcast(intent);// 这里如果不发送广播的话，在相冊中无法找到保存的图片

            //弹出的是Toast
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.show(WebviewTransparentActivity2.this, "保存成功");
                }
            });

        } catch (IOException e) {//弹出的是Toast

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.show(WebviewTransparentActivity2.this, "保存失败");
                }
            });

            e.printStackTrace();
        }
    }

    // 保存网络图片
    public void url2bitmap(final String datastr) {

        try {

            URL url = new URL(datastr);
            URLConnection urlConnection = url.openConnection();
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;

            // getContentLength returns -1 when the server sends no length. For example, 48000
            // gives a 48000-byte buffer, and -1 falls back to the default size.
            int fileLength = httpURLConnection.getContentLength();
            urlConnection.connect();

            InputStream input = urlConnection.getInputStream();

            Bitmap bitmap = null;
            BufferedInputStream bufferedInputStream = fileLength > 0
                    ? new BufferedInputStream(input, fileLength)//缓冲区大小取图片的内容长度
                    : new BufferedInputStream(input);

            bitmap = BitmapFactory.decodeStream(bufferedInputStream);

            bufferedInputStream.close();
            input.close();
            // decodeStream returns null for data it cannot decode as an image; the method then
            // ends without saving or showing any message.
            if (bitmap != null) {//不为空则保存到相册
                save2Album(bitmap);
            }

        } catch (final Exception e) {//弹出的是Toast

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.show(WebviewTransparentActivity2.this, "保存失败");
                }
            });

            e.printStackTrace();
        }

    }


    //base64位图片保存~~~~~~~~~~~~~~~~~~~~~`

    private boolean savePicture(String picPath) {
        // Keeps only what follows the first comma, so "abc,XYZ" becomes "XYZ". Without a comma,
        // indexOf gives -1, the start becomes 0, and the whole string is kept.
        picPath = picPath.substring(picPath.indexOf(",") + 1, picPath.length());
        //图片名
        String picName = String.valueOf(System.currentTimeMillis()) + ".png";
        //拍照所得存放目录
        String path = String.valueOf(Environment.getExternalStorageDirectory())
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        File file = new File(path, picName);
        String imgPath = file.toString();
        try {
            //Base64解码
            byte[] bytes = Base64.decode(picPath, Base64.DEFAULT);
            for (int i = 0; i < bytes.length; ++i) {
                if (bytes[i] < 0) {//调整异常数据
                    bytes[i] += 256;
                }
            }
            //存储图片
            OutputStream output = new FileOutputStream(imgPath);
            output.write(bytes);
            output.flush();
            output.close();

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.show(WebviewTransparentActivity2.this, "保存成功");
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.show(WebviewTransparentActivity2.this, "保存失败");
                }
            });
            return false;
        } finally {
            // The finally block runs on both success and failure, so the scan request goes out
            // even when no file was written.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            WebviewTransparentActivity2.this.sendBroadcast(intent);
        }
    }

    //base64位图片保存~~~~~~~~~~~~~~~~~~~~~~`


    private void showDialog() {
        // Only the save action does anything; lookImag is an empty callback.
        SaveAlbumImgDialog saveAlbumImg = new SaveAlbumImgDialog(WebviewTransparentActivity2.this, new SaveAlbumImgDialog.OnSaveAlbumClickListener() {
            @Override
            public void lookImag() {

            }

            @Override
            public void saveAlbumClick() {
                // If the permission is already granted, the save starts directly. Otherwise an
                // explanation dialog comes first, and only its right button starts the system
                // request.
                if (XXPermissions.isGranted(WebviewTransparentActivity2.this, "android.permission.READ_MEDIA_IMAGES")) {
                    downloadImage();
                } else {
                    new ByTrainDialog(WebviewTransparentActivity2.this, "权限打开提醒", "示例应用需要读写文件权限（以您使用的具体功能为准），用于运营时间图片保存到相册、从相册选择图片（意见反馈和个人信息人脸设置）", "不允许", "允许", true, new ByTrainDialog.OnDailogOkListener() {
                        @Override
                        public void left() {

                        }

                        @Override
                        public void right() {
                            XXPermissions.with(WebviewTransparentActivity2.this)
                                    .permission("android.permission.READ_MEDIA_IMAGES")
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                            // After a permanent denial, only the settings screen
                                            // can grant it, so the second dialog offers to open
                                            // it; a plain denial just shows a toast.
                                            if (doNotAskAgain) {
                                                new ByTrainDialog(WebviewTransparentActivity2.this, "温馨提示", "您拒绝了获取权限，需要去设置开启才能正常使用", "确定", "去设置", true, new ByTrainDialog.OnDailogOkListener() {
                                                    @Override
                                                    public void left() {

                                                    }

                                                    @Override
                                                    public void right() {
                                                        XXPermissions.startPermissionActivity(WebviewTransparentActivity2.this, permissions);
                                                    }
                                                }).showDialog();
                                            } else {
                                                ToastUtils.show(WebviewTransparentActivity2.this, "获取权限失败");
                                            }
                                        }

                                        @Override
                                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                            // With a partial grant nothing is saved and no message
                                            // is shown.
                                            if (!allGranted) {
                                                return;
                                            }
                                            downloadImage();
                                        }
                                    });
                        }
                    }).showDialog();
                }
            }
        });


        saveAlbumImg.show();


    }


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void initValues() {
        // Reads the extras, configures the WebView, installs both clients, loads content and
        // installs the long-press handler. It needs the views from initViews.
        this.url = getIntent().getStringExtra(URL);
        this.htmlData = getIntent().getStringExtra("html");
        this.title = getIntent().getStringExtra(TITLE);

        topview_webview.setTitle(title);

        webSettings = webview_release.getSettings();
        if (Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(0);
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


        // A URL takes precedence over inline HTML; when both extras are absent nothing is loaded.
        if (url != null) {
            webview_release.loadUrl(url);
        } else if (htmlData != null) {//加载html网页
            StringBuffer sb = new StringBuffer();
            sb.append(htmlData);
            // With a null base URL, relative links and resource paths in the HTML are not resolved
            // against any site.
            webview_release.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
        }


        webview_release.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The hit test describes the element under the last touch; it can be null, so the
                // long press is then left unhandled.
                WebView.HitTestResult result = webview_release.getHitTestResult();
                if (null == result)
                    return false;
                int type = result.getType();

                // Only plain images and images inside links qualify; for both types getExtra gives
                // the image source, not the link target.
                if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                    longClickUrl = result.getExtra();
                    showDialog();

                }

                // Returning false even after showing the dialog leaves the long press unconsumed,
                // so the WebView's default long-press handling still runs.
                return false;
            }
        });


    }

    /**
     * Only forwards to the superclass; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        //重写安卓物理返回键事件
        try {
            if (onClickBackBtnEvent()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * Returns true when it consumed the back action by going back one page in WebView history.
     * Both back handlers use this to decide whether to close.
     */
    public boolean onClickBackBtnEvent() {
        if (webview_release.canGoBack()) {
            webview_release.goBack();
            return true;
        }

        return false;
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

        /**
         * An explicit title extra always wins; the page title is used only when that extra was
         * empty or absent.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            //如果未设置title参数，则取h5定义的标题
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                topview_webview.setTitle(view.getTitle());
            }
        }

        /**
         * Loading the URL in the same view and returning true keeps every link navigation inside
         * this WebView instead of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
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
            // Each progress update goes through mHandler as message 200 carrying the 0–100 value.
            Message msg = new Message();
            msg.what = 200;
            msg.obj = newProgress;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so messages are handled there
     * and may touch the progress bar.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                // Exactly 100 hides the bar; any other value shows it again, for example when the
                // next page starts loading.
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
