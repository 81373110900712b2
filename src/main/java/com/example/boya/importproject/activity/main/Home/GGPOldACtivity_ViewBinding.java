/*
 * Binds the six views of GGPOldACtivity to its fields by resource id and clears them again on
 * unbind; each lookup fails at once if a view is missing or has another type.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;

public class GGPOldACtivity_ViewBinding implements Unbinder {
  private GGPOldACtivity target;

  @UiThread
  public GGPOldACtivity_ViewBinding(GGPOldACtivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GGPOldACtivity_ViewBinding(GGPOldACtivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.ivGgpQrcode = Utils.findRequiredViewAsType(source, R.id.iv_ggp_qrcode, "field 'ivGgpQrcode'", ImageView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    target.txtStaus = Utils.findRequiredViewAsType(source, R.id.txt_staus, "field 'txtStaus'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.rlQrLogo = Utils.findRequiredViewAsType(source, R.id.rl_qr_logo, "field 'rlQrLogo'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GGPOldACtivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGgpQrcode = null;
    target.topView = null;
    target.txtStaus = null;
    target.txtDate = null;
    target.rlQrLogo = null;
    target.swipe = null;
  }
}
