/*
 * Connects FeedBackFragment's recyclerView field to the ListView with id list under the given root
 * view, and sets the field back to null on unbind.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
    private FeedBackFragment target;

    @UiThread
    public FeedBackFragment_ViewBinding(FeedBackFragment target, View source) {
        this.target = target;

        // The quoted field description goes into the exception raised when no view has this id or
        // the view is not a ListView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
