/*
 * Looks up the views of a purchase-record row and stores them on the fields of
 * ItemBuyTicketHolder, then clears them again on unbind. The constructor searches for each id
 * inside the row view passed as source and stores the typed view on the holder. unbind drops the
 * holder reference and every stored view, so it works only once for each binding.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class TicketTxnRecordListAdapter$ItemBuyTicketHolder_ViewBinding implements Unbinder {
  private TicketTxnRecordListAdapter.ItemBuyTicketHolder target;

  @UiThread
  public TicketTxnRecordListAdapter$ItemBuyTicketHolder_ViewBinding(
      TicketTxnRecordListAdapter.ItemBuyTicketHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field from the description string, when the id is
    // absent from the inflated layout. A layout without these ids therefore breaks when the holder
    // is created, not later when a row is bound.
    target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.txt_pay_account_title = Utils.findRequiredViewAsType(source, R.id.txt_pay_account_title, "field 'txt_pay_account_title'", TextView.class);
    target.txt_discount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txt_discount'", TextView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    target.tv_ticket_number = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'tv_ticket_number'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // line is looked up with no type, so it stays a plain View and no cast is checked.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketTxnRecordListAdapter.ItemBuyTicketHolder target = this.target;
    // A second unbind finds target already null from the first call and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTicketType = null;
    target.tvTime = null;
    target.txt_pay_account_title = null;
    target.txt_discount = null;
    target.tvStation = null;
    target.tv_ticket_number = null;
    target.tvPrice = null;
    target.line = null;
  }
}
