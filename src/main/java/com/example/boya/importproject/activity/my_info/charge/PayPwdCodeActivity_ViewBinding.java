/*
 * Binds PayPwdCodeActivity's four view fields to views looked up by resource ID, and clears them
 * on unbind. Create it after the activity's content view is set, because the one-argument
 * constructor searches from the window's decor view.
 */
package com.example.boya.importproject.activity.my_info.charge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class PayPwdCodeActivity_ViewBinding implements Unbinder {
  private PayPwdCodeActivity target;

  @UiThread
  public PayPwdCodeActivity_ViewBinding(PayPwdCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdCodeActivity_ViewBinding(PayPwdCodeActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type under that ID; the quoted field name appears
    // in the error raised when it does not.
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    target.etCheckcode = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'etCheckcode'", EditText.class);
    target.buttonOK = Utils.findRequiredViewAsType(source, R.id.buttonOK, "field 'buttonOK'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdCodeActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhone = null;
    target.btnSendCode = null;
    target.etCheckcode = null;
    target.buttonOK = null;
  }
}
