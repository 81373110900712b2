/*
 * Connects the listview and refreshlayout fields of InvoiceHistoryActivity to their views by id,
 * and clears them again. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType looks up each id and casts the view to the field's type, and the quoted
 * field name identifies which binding failed. unbind nulls both fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.example.boya.importproject.activity.my_info.invoice;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class InvoiceHistoryActivity_ViewBinding implements Unbinder {
    private InvoiceHistoryActivity target;

    @UiThread
    public InvoiceHistoryActivity_ViewBinding(InvoiceHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceHistoryActivity_ViewBinding(InvoiceHistoryActivity target, View source) {
        this.target = target;

        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.swpe, "field 'refreshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.refreshlayout = null;
    }
}
