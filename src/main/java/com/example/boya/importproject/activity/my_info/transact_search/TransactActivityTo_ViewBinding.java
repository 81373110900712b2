/*
 * Binds TransactActivityTo's three annotated view fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument one does the lookups. unbind works once: it nulls the target reference first, so a
 * second call throws IllegalStateException.
 */
package com.example.boya.importproject.activity.my_info.transact_search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;
import com.google.android.material.tabs.TabLayout;

public class TransactActivityTo_ViewBinding implements Unbinder {
    private TransactActivityTo target;

    @UiThread
    public TransactActivityTo_ViewBinding(TransactActivityTo target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactActivityTo_ViewBinding(TransactActivityTo target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.tabLayoutRecord = Utils.findRequiredViewAsType(source, R.id.tab_layout_record, "field 'tabLayoutRecord'", TabLayout.class);
        target.viewPagerRecord = Utils.findRequiredViewAsType(source, R.id.view_pager_record, "field 'viewPagerRecord'", ViewPager.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactActivityTo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's view references once the bindings are no
        // longer needed.
        target.tabLayoutRecord = null;
        target.viewPagerRecord = null;
        target.topView = null;
    }
}
