/*
 * Looks up the five views GGTicketDetailFragment uses inside a given root view, assigns them to
 * its fields and nulls them on unbind. There is no window-based constructor, so the caller passes
 * the inflated root, as the fragment does with ButterKnife.bind(this, rootView).
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class GGTicketDetailFragment_ViewBinding implements Unbinder {
  private GGTicketDetailFragment target;

  @UiThread
  public GGTicketDetailFragment_ViewBinding(GGTicketDetailFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the root view or the view is not an ImageView, naming the
    // field.
    target.ivGgpQrcode = Utils.findRequiredViewAsType(source, R.id.iv_ggp_qrcode, "field 'ivGgpQrcode'", ImageView.class);
    target.txtStaus = Utils.findRequiredViewAsType(source, R.id.txt_staus, "field 'txtStaus'", TextView.class);
    target.rlQrLogo = Utils.findRequiredViewAsType(source, R.id.rl_qr_logo, "field 'rlQrLogo'", RelativeLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GGTicketDetailFragment target = this.target;
    // Unbinding twice fails because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGgpQrcode = null;
    target.txtStaus = null;
    target.rlQrLogo = null;
    target.txtDate = null;
    target.txtPosition = null;
  }
}
