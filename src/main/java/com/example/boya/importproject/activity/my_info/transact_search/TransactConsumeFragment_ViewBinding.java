/*
 * Generated ButterKnife binder for TransactConsumeFragment. The constructor finds the expandable
 * list and the refresh layout by id in the inflated view and assigns them to the fragment. unbind
 * clears them again, and only one call is accepted.
 */
package com.example.boya.importproject.activity.my_info.transact_search;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class TransactConsumeFragment_ViewBinding implements Unbinder {
  private TransactConsumeFragment target;

  @UiThread
  public TransactConsumeFragment_ViewBinding(TransactConsumeFragment target, View source) {
    this.target = target;

    // Required lookups: if the layout lacks either id, binding fails at this point rather than
    // leaving a null field.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TransactConsumeFragment target = this.target;
    // Calling unbind twice throws IllegalStateException, so the fragment must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment's reply handlers see that the view is gone by
    // checking refreshlayout.
    target.expandableListView = null;
    target.refreshlayout = null;
  }
}
