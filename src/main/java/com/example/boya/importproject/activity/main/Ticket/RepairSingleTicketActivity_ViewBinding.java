/*
 * Binds RepairSingleTicketActivity's two buttons and four text views by resource id into its
 * fields, and unbind sets the same six fields back to null. ButterKnife's findRequiredViewAsType
 * throws if a view is missing or has another type, and the field name passed in goes into that
 * error message.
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

public class RepairSingleTicketActivity_ViewBinding implements Unbinder {
  private RepairSingleTicketActivity target;

  @UiThread
  public RepairSingleTicketActivity_ViewBinding(RepairSingleTicketActivity target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairSingleTicketActivity_ViewBinding(RepairSingleTicketActivity target, View source) {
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
    // The target field doubles as the bound flag: it is null only after unbind has run, so a
    // second unbind throws instead of running twice.
    RepairSingleTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCanNotGetIn = null;
    target.btnCanNotGetOut = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
  }
}
