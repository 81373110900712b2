/*
 * Fills FeedBackActivityNew's top view, tab indicator and pager fields from the layout, checking
 * each id and type. unbind sets them back to null.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class FeedBackActivityNew_ViewBinding implements Unbinder {
    private FeedBackActivityNew target;

    @UiThread
    public FeedBackActivityNew_ViewBinding(FeedBackActivityNew target) {
        // Without an explicit root, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivityNew_ViewBinding(FeedBackActivityNew target, View source) {
        this.target = target;

        target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", TopView.class);
        target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_record, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivityNew target = this.target;
        // A second unbind throws, because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topview = null;
        target.scrollIndicatorView = null;
        target.viewPager = null;
    }
}
