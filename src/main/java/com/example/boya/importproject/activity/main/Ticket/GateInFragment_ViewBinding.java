/*
 * Binds the swipe refresh layout, a text view and the vertical view pager of GateInFragment into
 * its fields; these are the same lookups as GateInFragment2_ViewBinding without the buy-ticket
 * button.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class GateInFragment_ViewBinding implements Unbinder {
    private GateInFragment target;

    @UiThread
    public GateInFragment_ViewBinding(GateInFragment target, View source) {
        this.target = target;

        // Required lookups throw an exception naming the field, so the layout must contain the ids
        // swipe, txt_cencode and viewpager.
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshlayout'", SwipeRefreshLayout.class);
        target.txt_cencode = Utils.findRequiredViewAsType(source, R.id.txt_cencode, "field 'txt_cencode'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", VerticalViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GateInFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the fields means any later unbind fails the check above.
        this.target = null;

        target.refreshlayout = null;
        target.txt_cencode = null;
        target.viewpager = null;
    }
}
