/*
 * Generated ButterKnife binder for TransactAllFragment. The constructor looks up the list and the
 * refresh layout by id and stores them in the fragment's fields. unbind sets those fields back to
 * null, and only one unbind is allowed.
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

public class TransactAllFragment_ViewBinding implements Unbinder {
  private TransactAllFragment target;

  @UiThread
  public TransactAllFragment_ViewBinding(TransactAllFragment target, View source) {
    this.target = target;

    // These are required lookups: a layout without either id fails here instead of leaving the
    // field null.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TransactAllFragment target = this.target;
    // A second unbind throws IllegalStateException, so onDestroyView must call it only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is what lets the fragment's network callbacks detect a destroyed view
    // by checking refreshlayout for null.
    target.expandableListView = null;
    target.refreshlayout = null;
  }
}
