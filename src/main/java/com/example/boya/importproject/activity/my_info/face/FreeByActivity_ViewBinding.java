/*
 * Binds FreeByActivity's view fields to the views with matching ids, and unbind drops them again.
 * The activity constructor searches the whole window; the other constructor searches any root it
 * is given.
 */
package com.example.boya.importproject.activity.my_info.face;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class FreeByActivity_ViewBinding implements Unbinder {
  private FreeByActivity target;

  @UiThread
  public FreeByActivity_ViewBinding(FreeByActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeByActivity_ViewBinding(FreeByActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field when the id is missing or
    // the view has another type, so a layout change shows up at bind time.
    target.txt_remind = Utils.findRequiredViewAsType(source, R.id.txt_remind, "field 'txt_remind'", TextView.class);
    target.et_id_card = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'et_id_card'", EditText.class);
    // rl_idcard and ll_already_register are taken as plain View, with no type check.
    target.rl_idcard = Utils.findRequiredView(source, R.id.rl_idcard, "field 'rl_idcard'");
    target.txt_free_register = Utils.findRequiredViewAsType(source, R.id.txt_free_register, "field 'txt_free_register'", TextView.class);
    target.ll_already_register = Utils.findRequiredView(source, R.id.ll_already_register, "field 'll_already_register'");
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeByActivity target = this.target;
    // A second unbind throws; the binding lets go of the activity before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_remind = null;
    target.et_id_card = null;
    target.rl_idcard = null;
    target.txt_free_register = null;
    target.ll_already_register = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
  }
}
