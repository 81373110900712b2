/*
 * Connects RefundActivity2's view fields to the views with matching ids, and clears them again on
 * unbind. Each lookup puts its field description into the error raised when the view is absent or
 * of another type, so a layout missing an id fails at bind time rather than later.
 */
package com.example.boya.importproject.activity.my_info.charge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class RefundActivity2_ViewBinding implements Unbinder {
  private RefundActivity2 target;

  @UiThread
  public RefundActivity2_ViewBinding(RefundActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity2_ViewBinding(RefundActivity2 target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.txt_free_remind = Utils.findRequiredViewAsType(source, R.id.txt_free_remind, "field 'txt_free_remind'", TextView.class);
    target.et_acctount = Utils.findRequiredViewAsType(source, R.id.et_acctount, "field 'et_acctount'", EditText.class);
    target.rb_alipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rb_alipay'", RadioButton.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.rb_wechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rb_wechat'", RadioButton.class);
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity2 target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail, even though the view fields are nulled
    // below.
    this.target = null;

    target.et_name = null;
    target.txt_free_remind = null;
    target.et_acctount = null;
    target.rb_alipay = null;
    target.radio_group = null;
    target.rb_wechat = null;
    target.btn_sure = null;
  }
}
