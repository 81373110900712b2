/*
 * Binds four views of the GateInFragment2 layout into its fields: the swipe refresh layout, the
 * buy-ticket button, a text view and the vertical view pager. unbind clears them after checking
 * that they have not already been cleared.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class GateInFragment2_ViewBinding implements Unbinder {
    private GateInFragment2 target;

    @UiThread
    public GateInFragment2_ViewBinding(GateInFragment2 target, View source) {
        this.target = target;

        // The refreshlayout field is bound to the view whose id is swipe; this is the only field
        // here whose name differs from its id.
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshlayout'", SwipeRefreshLayout.class);
        target.bt_buy_ticket = Utils.findRequiredViewAsType(source, R.id.bt_buy_ticket, "field 'bt_buy_ticket'", Button.class);
        target.txt_cencode = Utils.findRequiredViewAsType(source, R.id.txt_cencode, "field 'txt_cencode'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", VerticalViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GateInFragment2 target = this.target;
        // A repeated unbind throws rather than silently nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshlayout = null;
        target.bt_buy_ticket = null;
        target.txt_cencode = null;
        target.viewpager = null;
    }
}
