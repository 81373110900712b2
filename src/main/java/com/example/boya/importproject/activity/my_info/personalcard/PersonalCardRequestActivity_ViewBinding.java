/*
 * Fills PersonalCardRequestActivity's twelve view fields from its layout by id and clears them in
 * unbind. Binding happens in the constructor, so the layout must already be set; unbind works
 * once, and after it the target's fields are null.
 */
package com.example.boya.importproject.activity.my_info.personalcard;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;

public class PersonalCardRequestActivity_ViewBinding implements Unbinder {
  private PersonalCardRequestActivity target;

  @UiThread
  public PersonalCardRequestActivity_ViewBinding(PersonalCardRequestActivity target) {
    // The decor view is the search root, so ids are looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCardRequestActivity_ViewBinding(PersonalCardRequestActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, with the quoted field name in the
    // message, and the lines after it are not run.
    target.ivZheng = Utils.findRequiredViewAsType(source, R.id.iv_zheng, "field 'ivZheng'", ImageView.class);
    target.ivZhengDelete = Utils.findRequiredViewAsType(source, R.id.iv_zheng_delete, "field 'ivZhengDelete'", ImageView.class);
    target.ivFan = Utils.findRequiredViewAsType(source, R.id.iv_fan, "field 'ivFan'", ImageView.class);
    target.ivFanAdd = Utils.findRequiredViewAsType(source, R.id.iv_fan_add, "field 'ivFanAdd'", ImageView.class);
    target.ivFanDelete = Utils.findRequiredViewAsType(source, R.id.iv_fan_delete, "field 'ivFanDelete'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // etAddress is looked up as a TextView, so the layout view need only be a TextView; an
    // EditText passes as well.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.checkBoxAutosave = Utils.findRequiredViewAsType(source, R.id.checkBox_autosave, "field 'checkBoxAutosave'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCardRequestActivity target = this.target;
    // Calling unbind twice throws. this.target is cleared first, so the binding no longer refers
    // to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZheng = null;
    target.ivZhengDelete = null;
    target.ivFan = null;
    target.ivFanAdd = null;
    target.ivFanDelete = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.checkBoxAutosave = null;
    target.tvProtocol = null;
    target.btnSubmit = null;
    target.topView = null;
  }
}
