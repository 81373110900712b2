/*
 * Connects the listview and txtLookInvoice fields of InvoiceHistoryDetailActivity to their views
 * by id, and clears them again. The one-argument constructor searches the activity's window decor
 * view. findRequiredViewAsType looks up each id and casts the view to the field's type, and the
 * quoted field name identifies which binding failed. unbind nulls both fields and the stored
 * target, so calling it a second time throws IllegalStateException.
 */
package com.example.boya.importproject.activity.my_info.invoice;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class InvoiceHistoryDetailActivity_ViewBinding implements Unbinder {
    private InvoiceHistoryDetailActivity target;

    @UiThread
    public InvoiceHistoryDetailActivity_ViewBinding(InvoiceHistoryDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceHistoryDetailActivity_ViewBinding(InvoiceHistoryDetailActivity target, View source) {
        this.target = target;

        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.txtLookInvoice = Utils.findRequiredViewAsType(source, R.id.txt_look_invoice, "field 'txtLookInvoice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceHistoryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.txtLookInvoice = null;
    }
}
