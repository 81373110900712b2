/*
 * Connects ByTrainRecordActivity's remark text, tab layout and pager fields to views found by id,
 * and clears them in unbind. Unbinding a second time throws.
 */
package com.example.boya.importproject.activity.my_info.travel_record;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.google.android.material.tabs.TabLayout;

public class ByTrainRecordActivity_ViewBinding implements Unbinder {
    private ByTrainRecordActivity target;

    @UiThread
    public ByTrainRecordActivity_ViewBinding(ByTrainRecordActivity target) {
        // When only the activity is given, the lookup root is the window's decor view, so views
        // anywhere in the content layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ByTrainRecordActivity_ViewBinding(ByTrainRecordActivity target, View source) {
        this.target = target;

        // Each required lookup fails if its id is missing from the layout or the view has another
        // type.
        target.txt_remark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txt_remark'", TextView.class);
        target.tabLayoutRecord = Utils.findRequiredViewAsType(source, R.id.tab_layout_record, "field 'tabLayoutRecord'", TabLayout.class);
        target.viewPagerRecord = Utils.findRequiredViewAsType(source, R.id.view_pager_record, "field 'viewPagerRecord'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ByTrainRecordActivity target = this.target;
        // target is nulled on the first call, which is what makes a repeat call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, the activity holds no reference to the three bound views.
        target.txt_remark = null;
        target.tabLayoutRecord = null;
        target.viewPagerRecord = null;
    }
}
