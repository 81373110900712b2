/*
 * Binds the topView field of a BankPayWebViewActivity to the R.id.topView view found under a root
 * view, and clears it again on unbind.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;

public class BankPayWebViewActivity_ViewBinding implements Unbinder {
    private BankPayWebViewActivity target;

    @UiThread
    public BankPayWebViewActivity_ViewBinding(BankPayWebViewActivity target) {
        // The one-argument form searches the activity window's decor view, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankPayWebViewActivity_ViewBinding(BankPayWebViewActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankPayWebViewActivity target = this.target;
        // unbind works once; a second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
    }
}
