/*
 * ButterKnife binder for FindPswByorderActivity2: it resolves five required views from a source
 * view and writes them into the activity's package-private fields, and unbind nulls them again so
 * the activity no longer references those views.
 */
package com.example.boya.importproject.activity.findpsw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class FindPswByorderActivity2_ViewBinding implements Unbinder {
  private FindPswByorderActivity2 target;

  @UiThread
  public FindPswByorderActivity2_ViewBinding(FindPswByorderActivity2 target) {
    // Convenience form that searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPswByorderActivity2_ViewBinding(FindPswByorderActivity2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.txt_free_remind = Utils.findRequiredViewAsType(source, R.id.txt_free_remind, "field 'txt_free_remind'", TextView.class);
    target.et_last_order_num = Utils.findRequiredViewAsType(source, R.id.et_last_order_num, "field 'et_last_order_num'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'et_pwd_again'", EditText.class);
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPswByorderActivity2 target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_free_remind = null;
    target.et_last_order_num = null;
    target.et_pwd = null;
    target.et_pwd_again = null;
    target.btn_sure = null;
  }
}
