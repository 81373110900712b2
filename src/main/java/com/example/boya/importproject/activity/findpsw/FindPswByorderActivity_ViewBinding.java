/*
 * Binds the order-based recovery screen's phone-number field and next-step button to the
 * activity's fields when constructed, and clears both fields on unbind. The one-argument
 * constructor looks the views up under the window's decor view, while the two-argument one accepts
 * any root view. A lookup throws if the view is missing or is not of the expected type.
 */
package com.example.boya.importproject.activity.findpsw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class FindPswByorderActivity_ViewBinding implements Unbinder {
  private FindPswByorderActivity target;

  @UiThread
  public FindPswByorderActivity_ViewBinding(FindPswByorderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPswByorderActivity_ViewBinding(FindPswByorderActivity target, View source) {
    this.target = target;

    target.et_mobilenum = Utils.findRequiredViewAsType(source, R.id.et_mobilenum, "field 'et_mobilenum'", EditText.class);
    target.btn_next_step = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btn_next_step'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPswByorderActivity target = this.target;
    // The first unbind nulls target, so any later call fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobilenum = null;
    target.btn_next_step = null;
  }
}
