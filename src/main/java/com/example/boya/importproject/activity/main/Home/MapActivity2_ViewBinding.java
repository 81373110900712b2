/*
 * Binds MapActivity2's three view fields by id, from the window's decor view by default, and sets
 * them back to null on unbind. A second unbind throws IllegalStateException.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;

public class MapActivity2_ViewBinding implements Unbinder {
  private MapActivity2 target;

  @UiThread
  public MapActivity2_ViewBinding(MapActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity2_ViewBinding(MapActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type, and names the field
    // in its message.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    target.webview_release = Utils.findRequiredViewAsType(source, R.id.webview_release, "field 'webview_release'", WebView.class);
    target.seller_details_prob = Utils.findRequiredViewAsType(source, R.id.seller_details_prob, "field 'seller_details_prob'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.topView = null;
    target.webview_release = null;
    target.seller_details_prob = null;
  }
}
