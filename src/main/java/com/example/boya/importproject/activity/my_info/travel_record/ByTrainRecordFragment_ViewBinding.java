/*
 * Connects ByTrainRecordFragment's recyclerView and refreshLayout to views found by id in the
 * given root, and clears them in unbind, which works only once.
 */
package com.example.boya.importproject.activity.my_info.travel_record;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class ByTrainRecordFragment_ViewBinding implements Unbinder {
    private ByTrainRecordFragment target;

    @UiThread
    public ByTrainRecordFragment_ViewBinding(ByTrainRecordFragment target, View source) {
        this.target = target;

        // Required lookups fail at bind time if the id is missing from the layout or the view has
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ByTrainRecordFragment target = this.target;
        // The first unbind nulls target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no reference to either view.
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
