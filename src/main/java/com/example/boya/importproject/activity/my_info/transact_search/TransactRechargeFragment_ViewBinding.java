/*
 * Connects TransactRechargeFragment's list and refresh layout fields to views found by id in the
 * given root, and sets them back to null in unbind. ButterKnife.bind(this, contentView) in the
 * fragment's onCreateView supplies that root.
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

public class TransactRechargeFragment_ViewBinding implements Unbinder {
    private TransactRechargeFragment target;

    @UiThread
    public TransactRechargeFragment_ViewBinding(TransactRechargeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType uses the quoted description in its error if the view is missing
        // or of another type.
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TransactRechargeFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fields so the fragment holds no views after onDestroyView; this is why the
        // fragment's callbacks check getView() before using them.
        target.expandableListView = null;
        target.refreshlayout = null;
    }
}
