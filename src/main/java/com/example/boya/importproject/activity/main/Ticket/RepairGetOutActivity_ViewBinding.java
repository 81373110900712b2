/*
 * Binds RepairGetOutActivity's station text and submit button to their layout ids and clears both
 * on unbind; a missing or wrongly typed view fails at bind time.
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

public class RepairGetOutActivity_ViewBinding implements Unbinder {
  private RepairGetOutActivity target;

  @UiThread
  public RepairGetOutActivity_ViewBinding(RepairGetOutActivity target) {
    // Without an explicit view, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairGetOutActivity_ViewBinding(RepairGetOutActivity target, View source) {
    this.target = target;

    target.txtSelectStation = Utils.findRequiredViewAsType(source, R.id.txt_select_station, "field 'txtSelectStation'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairGetOutActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSelectStation = null;
    target.btnSubmit = null;
  }
}
