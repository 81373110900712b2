/*
 * Binds and clears TicketDetailFragment's view fields. The constructor looks up each view by ID
 * under the given root and assigns it to the matching fragment field, failing if a view is missing
 * or has the wrong type. unbind sets the same fields and the held target to null. A second unbind
 * throws IllegalStateException, so each binding can be cleared only once.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class TicketDetailFragment_ViewBinding implements Unbinder {
  private TicketDetailFragment target;

  @UiThread
  public TicketDetailFragment_ViewBinding(TicketDetailFragment target, View source) {
    this.target = target;

    // Each lookup must succeed; the field description string goes into the error raised when a
    // view is absent or of the wrong type.
    target.iv_logo_gate_in = Utils.findRequiredViewAsType(source, R.id.iv_logo_gate_in, "field 'iv_logo_gate_in'", ImageView.class);
    target.txt_start_teminal_station_name = Utils.findRequiredViewAsType(source, R.id.txt_start_teminal_station_name, "field 'txt_start_teminal_station_name'", TextView.class);
    target.txt_ticket_price_amount = Utils.findRequiredViewAsType(source, R.id.txt_ticket_price_amount, "field 'txt_ticket_price_amount'", TextView.class);
    target.txt_ticket_refund = Utils.findRequiredViewAsType(source, R.id.txt_ticket_refund, "field 'txt_ticket_refund'", TextView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.txt_remind = Utils.findRequiredViewAsType(source, R.id.txt_remind, "field 'txt_remind'", TextView.class);
    target.txtCanNotGetInOut = Utils.findRequiredViewAsType(source, R.id.txt_can_not_get_in_out, "field 'txtCanNotGetInOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated call fail the null check above.
    this.target = null;

    target.iv_logo_gate_in = null;
    target.txt_start_teminal_station_name = null;
    target.txt_ticket_price_amount = null;
    target.txt_ticket_refund = null;
    target.iv_qrcode = null;
    target.txt_remind = null;
    target.txtCanNotGetInOut = null;
  }
}
