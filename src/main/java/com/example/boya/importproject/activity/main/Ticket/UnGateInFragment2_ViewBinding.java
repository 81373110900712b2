/*
 * Looks up the fragment's refresh layout, vertical tab layout and pager by id in the given root
 * view and stores them in its fields. unbind later nulls those fields and can be called only once.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.Ticket.vertialpager.VerticalPager;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class UnGateInFragment2_ViewBinding implements Unbinder {
  private UnGateInFragment2 target;

  @UiThread
  public UnGateInFragment2_ViewBinding(UnGateInFragment2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so the layout and the
    // field types must match.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", VerticalPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnGateInFragment2 target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlayout = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}
