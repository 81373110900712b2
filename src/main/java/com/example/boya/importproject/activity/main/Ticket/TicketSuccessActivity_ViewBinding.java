/*
 * Connects TicketSuccessActivity's seven bound view fields to its layout. The constructor looks up
 * each view by id under a root view and writes it straight into the activity's package-visible
 * field. unbind sets them all back to null and may run only once.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;

public class TicketSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that the bindings are gone.
     */
    private TicketSuccessActivity target;

    @UiThread
    public TicketSuccessActivity_ViewBinding(TicketSuccessActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TicketSuccessActivity_ViewBinding(TicketSuccessActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has a different type.
        target.txtStartTeminalStationName = Utils.findRequiredViewAsType(source, R.id.txt_start_teminal_station_name, "field 'txtStartTeminalStationName'", TextView.class);
        target.txtTicketPriceAmount = Utils.findRequiredViewAsType(source, R.id.txt_ticket_price_amount, "field 'txtTicketPriceAmount'", TextView.class);
        target.txtRemind = Utils.findRequiredViewAsType(source, R.id.txt_remind, "field 'txtRemind'", TextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.lvTickets = Utils.findRequiredViewAsType(source, R.id.lv_tickets, "field 'lvTickets'", ListView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshlayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TicketSuccessActivity target = this.target;
        // A second call to unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtStartTeminalStationName = null;
        target.txtTicketPriceAmount = null;
        target.txtRemind = null;
        target.ivQrcode = null;
        target.lvTickets = null;
        target.topView = null;
        target.refreshlayout = null;
    }
}
