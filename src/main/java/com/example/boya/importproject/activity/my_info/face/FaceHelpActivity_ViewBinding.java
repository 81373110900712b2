/*
 * Binds FaceHelpActivity's web view and PDF view by id and releases them on unbind. Lookups start
 * at the window decor view unless a source view is given, and they fail if an id is missing or has
 * another type. A second unbind throws because the target is cleared first.
 */
package com.example.boya.importproject.activity.my_info.face;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.github.barteksc.pdfviewer.PDFView;

public class FaceHelpActivity_ViewBinding implements Unbinder {
  private FaceHelpActivity target;

  @UiThread
  public FaceHelpActivity_ViewBinding(FaceHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceHelpActivity_ViewBinding(FaceHelpActivity target, View source) {
    this.target = target;

    // Both views must exist in the bound layout, because the required lookup fails rather than
    // leaving a field null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pdfview = null;
  }
}
