/*
 * Butter Knife-style view binder for RepairStoreTicketActivity. The constructor finds six required
 * views (two buttons and four text views) in the source view and assigns them to the activity's
 * fields. The one-argument form uses the window's decor view as the source. unbind() clears those
 * fields and drops the target, so a second call throws.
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

public class RepairStoreTicketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); unbind() uses it to tell whether
   * bindings were already cleared.
   */
  private RepairStoreTicketActivity target;

  @UiThread
  public RepairStoreTicketActivity_ViewBinding(RepairStoreTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairStoreTicketActivity_ViewBinding(RepairStoreTicketActivity target, View source) {
    this.target = target;

    target.btnCanNotGetIn = Utils.findRequiredViewAsType(source, R.id.btn_can_not_get_in, "field 'btnCanNotGetIn'", Button.class);
    target.btnCanNotGetOut = Utils.findRequiredViewAsType(source, R.id.btn_can_not_get_out, "field 'btnCanNotGetOut'", Button.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'txt4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairStoreTicketActivity target = this.target;
    // Clearing twice is treated as a usage error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binder no longer holds the
    // activity.
    this.target = null;

    target.btnCanNotGetIn = null;
    target.btnCanNotGetOut = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
  }
}
