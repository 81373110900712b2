/*
 * Binds ChangePhoneActivity's views by id into its fields and clears them again. The one-argument
 * constructor searches under the activity's window decor view, and the two-argument one searches
 * the given source view. Each lookup fails if the id is absent or belongs to another view type.
 * unbind nulls the stored target first and then every field, so a second call throws.
 */
package com.example.boya.importproject.activity.my_info.face;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Searching from the decor view means setContentView must already have run, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    target.txt_free_remind = Utils.findRequiredViewAsType(source, R.id.txt_free_remind, "field 'txt_free_remind'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", EditText.class);
    target.et_phone_old = Utils.findRequiredViewAsType(source, R.id.et_phone_old, "field 'et_phone_old'", EditText.class);
    target.et_phone_new = Utils.findRequiredViewAsType(source, R.id.et_phone_new, "field 'et_phone_new'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.txt_remind = Utils.findRequiredViewAsType(source, R.id.txt_remind, "field 'txt_remind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Because target is cleared before the fields, a repeated call fails with this exception
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_free_remind = null;
    target.et_name = null;
    target.et_id = null;
    target.et_phone_old = null;
    target.et_phone_new = null;
    target.btn_submit = null;
    target.txt_remind = null;
  }
}
