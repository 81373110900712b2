/*
 * Looks up the views of the generic record row and stores them on the ItemHolder fields, then
 * clears them on unbind. The row has seven views: an icon ImageView, four TextViews, a
 * LinearLayout container and an untyped divider. It follows the same look-up-then-clear pattern as
 * the purchase-row binding.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class TicketTxnRecordListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private TicketTxnRecordListAdapter.ItemHolder target;

  @UiThread
  public TicketTxnRecordListAdapter$ItemHolder_ViewBinding(
      TicketTxnRecordListAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup searches within source, the inflated row, and fails with the quoted field
    // description if that id is missing or has a different view type.
    target.imageOut = Utils.findRequiredViewAsType(source, R.id.image_out, "field 'imageOut'", ImageView.class);
    target.tvNameOut = Utils.findRequiredViewAsType(source, R.id.tv_name_out, "field 'tvNameOut'", TextView.class);
    target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tvTimeOut'", TextView.class);
    target.tvStatusOut = Utils.findRequiredViewAsType(source, R.id.tv_status_out, "field 'tvStatusOut'", TextView.class);
    target.tvStationNo = Utils.findRequiredViewAsType(source, R.id.tv_station_no, "field 'tvStationNo'", TextView.class);
    target.llOut = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'llOut'", LinearLayout.class);
    // lineOut is found without a type, so it stays a plain View.
    target.lineOut = Utils.findRequiredView(source, R.id.line_out, "field 'lineOut'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketTxnRecordListAdapter.ItemHolder target = this.target;
    // Throws on a repeated unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageOut = null;
    target.tvNameOut = null;
    target.tvTimeOut = null;
    target.tvStatusOut = null;
    target.tvStationNo = null;
    target.llOut = null;
    target.lineOut = null;
  }
}
