/*
 * Connects TransactActivity's expandable list and refresh-layout fields to views by id, and sets
 * them back to null in unbind. When only the activity is given, the lookup searches its window's
 * decor view. A second unbind throws IllegalStateException because the first one clears the target
 * reference.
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

public class TransactActivity_ViewBinding implements Unbinder {
    private TransactActivity target;

    @UiThread
    public TransactActivity_ViewBinding(TransactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactActivity_ViewBinding(TransactActivity target, View source) {
        this.target = target;

        // Both ids must exist in the content view, so binding has to come after setContentView, as
        // it does in TransactActivity.onCreate.
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandableListView = null;
        target.refreshlayout = null;
    }
}
