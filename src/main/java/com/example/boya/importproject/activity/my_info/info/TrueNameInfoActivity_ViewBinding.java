/*
 * Connects TrueNameInfoActivity's eight TextView fields to the views in its layout and releases
 * them on unbind. The activity's initValues and initTextSize rely on these fields, so binding has
 * to happen in onCreate before either of them runs.
 */
package com.example.boya.importproject.activity.my_info.info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class TrueNameInfoActivity_ViewBinding implements Unbinder {
  private TrueNameInfoActivity target;

  @UiThread
  public TrueNameInfoActivity_ViewBinding(TrueNameInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrueNameInfoActivity_ViewBinding(TrueNameInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is not a TextView, rather than leaving the field null.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCredentialsType = Utils.findRequiredViewAsType(source, R.id.tv_credentials_type, "field 'tvCredentialsType'", TextView.class);
    target.tvCredentialsNumber = Utils.findRequiredViewAsType(source, R.id.tv_credentials_number, "field 'tvCredentialsNumber'", TextView.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvNameContent = Utils.findRequiredViewAsType(source, R.id.tv_name_content, "field 'tvNameContent'", TextView.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.tvCredentialsTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_credentials_type_title, "field 'tvCredentialsTypeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrueNameInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw; the fields are then nulled so the
    // activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvCredentialsType = null;
    target.tvCredentialsNumber = null;
    target.tvTypeTitle = null;
    target.tvNameTitle = null;
    target.tvNameContent = null;
    target.tvPhoneTitle = null;
    target.tvCredentialsTypeTitle = null;
  }
}
