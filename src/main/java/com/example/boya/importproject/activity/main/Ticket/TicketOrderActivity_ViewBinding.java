/*
 * Connects TicketOrderActivity's annotated fields to the views in its layout and routes clicks on
 * the refund button to onViewClicked. The one-argument constructor binds against the activity's
 * decor view. unbind later clears every field and the click listener, and it can run only once.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class TicketOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private TicketOrderActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's button field has been nulled.
   */
  private View orderReturnView;

  @UiThread
  public TicketOrderActivity_ViewBinding(TicketOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketOrderActivity_ViewBinding(final TicketOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has another view type. The quoted
    // description is used in that error message.
    target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
    target.tvTicketContent = Utils.findRequiredViewAsType(source, R.id.tv_ticket_content, "field 'tvTicketContent'", TextView.class);
    target.tvPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_price_count, "field 'tvPriceCount'", TextView.class);
    target.tvTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_count, "field 'tvTicketCount'", TextView.class);
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    target.tvTicketAmount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_amount, "field 'tvTicketAmount'", TextView.class);
    target.tvPayAccout = Utils.findRequiredViewAsType(source, R.id.tv_pay_accout, "field 'tvPayAccout'", TextView.class);
    target.tvPaySque = Utils.findRequiredViewAsType(source, R.id.tv_pay_sque, "field 'tvPaySque'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvTicketStatus = Utils.findRequiredViewAsType(source, R.id.tv_ticket_status, "field 'tvTicketStatus'", TextView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    target.tvStationInTime = Utils.findRequiredViewAsType(source, R.id.tv_station_in_time, "field 'tvStationInTime'", TextView.class);
    // One lookup serves both the field and the click handler, so its description names both.
    view = Utils.findRequiredView(source, R.id.btn_order_return, "field 'btnOrderReturn' and method 'onViewClicked'");
    target.btnOrderReturn = Utils.castView(view, R.id.btn_order_return, "field 'btnOrderReturn'", Button.class);
    orderReturnView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so one tap opens one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketOrderActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTicketType = null;
    target.tvTicketContent = null;
    target.tvPriceCount = null;
    target.tvTicketCount = null;
    target.tvValidDate = null;
    target.tvTicketAmount = null;
    target.tvPayAccout = null;
    target.tvPaySque = null;
    target.tvPayTime = null;
    target.tvTicketStatus = null;
    target.tvStation = null;
    target.tvStationInTime = null;
    target.btnOrderReturn = null;

    orderReturnView.setOnClickListener(null);
    orderReturnView = null;
  }
}
