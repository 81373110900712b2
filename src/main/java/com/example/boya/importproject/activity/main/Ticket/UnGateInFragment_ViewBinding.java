/*
 * Fills the fragment's refresh layout, vertical view pager and tab layout fields from the root
 * view by id, and unbind releases them. A binding instance can be unbound once.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class UnGateInFragment_ViewBinding implements Unbinder {
  private UnGateInFragment target;

  @UiThread
  public UnGateInFragment_ViewBinding(UnGateInFragment target, View source) {
    this.target = target;

    // Each call throws on a missing id or a type mismatch, and fields assigned on earlier lines
    // stay set when a later lookup fails.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", VerticalViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnGateInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any repeat call throw above instead of nulling an already
    // released fragment.
    this.target = null;

    target.refreshlayout = null;
    target.viewpager = null;
    target.tablayout = null;
  }
}
