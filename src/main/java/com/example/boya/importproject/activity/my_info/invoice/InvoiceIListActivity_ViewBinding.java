/*
 * Connects the three menu-row fields of InvoiceIListActivity (tour, history and help) to their
 * PersonalNoIconView views by id, and clears them again. The one-argument constructor searches the
 * activity's window decor view. findRequiredViewAsType looks up each id and casts the view to
 * PersonalNoIconView, and the quoted field name identifies which binding failed. unbind nulls all
 * three fields and the stored target.
 */
package com.example.boya.importproject.activity.my_info.invoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.PersonalNoIconView;

public class InvoiceIListActivity_ViewBinding implements Unbinder {
    private InvoiceIListActivity target;

    @UiThread
    public InvoiceIListActivity_ViewBinding(InvoiceIListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceIListActivity_ViewBinding(InvoiceIListActivity target, View source) {
        this.target = target;

        target.pivInvoiceTour = Utils.findRequiredViewAsType(source, R.id.piv_invoice_tour, "field 'pivInvoiceTour'", PersonalNoIconView.class);
        target.pivInvoiceHistory = Utils.findRequiredViewAsType(source, R.id.piv_invoice_history, "field 'pivInvoiceHistory'", PersonalNoIconView.class);
        target.pivInvoiceHelp = Utils.findRequiredViewAsType(source, R.id.piv_invoice_help, "field 'pivInvoiceHelp'", PersonalNoIconView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceIListActivity target = this.target;
        // The stored target doubles as the bound flag, so a second unbind finds it null and throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pivInvoiceTour = null;
        target.pivInvoiceHistory = null;
        target.pivInvoiceHelp = null;
    }
}
