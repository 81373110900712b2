/*
 * Fills the seven view fields of RMBSignActivity from its layout, each looked up by id and cast to
 * its declared type. unbind() sets them back to null. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches whatever view is passed in.
 */
package com.example.boya.importproject.activity.my_info.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class RMBSignActivity_ViewBinding implements Unbinder {
  private RMBSignActivity target;

  @UiThread
  public RMBSignActivity_ViewBinding(RMBSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RMBSignActivity_ViewBinding(RMBSignActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a different view type fails here and names the
    // field in the error.
    target.et_mobilenum = Utils.findRequiredViewAsType(source, R.id.et_mobilenum, "field 'et_mobilenum'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_check = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btn_check'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RMBSignActivity target = this.target;
    // Binding can be undone only once, because a second unbind() finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobilenum = null;
    target.et_name = null;
    target.et_id = null;
    target.et_code = null;
    target.btn_check = null;
    target.btn_submit = null;
    target.tvProtocol = null;
  }
}
