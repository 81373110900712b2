/*
 * Shows a PDF bundled in the app's assets, whose file name the caller passes under PDF_NAME. The
 * document opens on the first page with vertical scrolling and annotations drawn. Page changes and
 * page load errors are only logged.
 */
package com.example.boya.importproject.activity.my_info.face;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.util.LogUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

public class FaceHelpActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.pdfview)
    PDFView pdfview;

    /**
     * Intent extra key; its value is used as an asset path, so it must name a file inside the
     * assets folder.
     */
    public static final String PDF_NAME = "pdf_name"; //pdf名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_help);
        ButterKnife.bind(this);
        String path = getIntent().getStringExtra(PDF_NAME);
        pdfview.fromAsset(path)
                .defaultPage(0)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Pages arrive zero-based, so 1 is added; on the third of ten pages this
                        // logs "3 of /10".
                        LogUtils.e(TAG, String.format("%s of /%s", page + 1, pageCount));
                    }
                })
                .enableAnnotationRendering(true)
                .swipeHorizontal(false)
                .onPageError(new OnPageErrorListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onPageError(int page, Throwable t) {
                        // A page that fails to load is only logged, and the screen stays open.
                        LogUtils.e(TAG, "onPageError: Cannot load page" + page);
                    }

                })
                .load();
    }
}
