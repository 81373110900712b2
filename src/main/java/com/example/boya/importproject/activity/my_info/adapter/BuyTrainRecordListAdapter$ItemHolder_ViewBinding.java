/*
 * Connects the view fields of one BuyTrainRecordListAdapter.ItemHolder to children of its item
 * view and later releases them. The constructor finds each id in the source view and assigns the
 * result to the matching holder field. unbind drops its own holder reference first and then nulls
 * every field, so the holder no longer keeps those views.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class BuyTrainRecordListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private BuyTrainRecordListAdapter.ItemHolder target;

  @UiThread
  public BuyTrainRecordListAdapter$ItemHolder_ViewBinding(BuyTrainRecordListAdapter.ItemHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the source view, and the error message
    // includes the quoted field name. The AsType variant also checks that the found view is a
    // TextView.
    target.image_out = Utils.findRequiredView(source, R.id.image_out, "field 'image_out'");
    target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.txt_pay_account_title = Utils.findRequiredViewAsType(source, R.id.txt_pay_account_title, "field 'txt_pay_account_title'", TextView.class);
    target.txt_discount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txt_discount'", TextView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    target.tv_ticket_number = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'tv_ticket_number'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTrainRecordListAdapter.ItemHolder target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_out = null;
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
