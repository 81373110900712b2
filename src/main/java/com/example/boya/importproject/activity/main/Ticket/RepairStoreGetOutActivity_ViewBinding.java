/*
 * Binds RepairStoreGetOutActivity's station text view and submit button by resource id, and unbind
 * clears both fields. ButterKnife's findRequiredViewAsType throws, naming the field, if a view is
 * missing or of the wrong type.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class RepairStoreGetOutActivity_ViewBinding implements Unbinder {
  private RepairStoreGetOutActivity target;

  @UiThread
  public RepairStoreGetOutActivity_ViewBinding(RepairStoreGetOutActivity target) {
    // The decor view is the search root, so the ids can sit anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairStoreGetOutActivity_ViewBinding(RepairStoreGetOutActivity target, View source) {
    this.target = target;

    target.txtSelectStation = Utils.findRequiredViewAsType(source, R.id.txt_select_station, "field 'txtSelectStation'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks bindings as already cleared; unbind can succeed once only.
    RepairStoreGetOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSelectStation = null;
    target.btnSubmit = null;
  }
}
