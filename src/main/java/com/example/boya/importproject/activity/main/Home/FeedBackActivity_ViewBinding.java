/*
 * Fills FeedBackActivity's top view, TabPageIndicator and ViewPager fields by looking up their ids
 * and checking their types. unbind clears them, and a second call throws.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.Home.indicator.TabPageIndicator;
import com.example.boya.importproject.activity.view.TopView;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Without an explicit root, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", TopView.class);
        // The tab_indicator id is looked up as a TabPageIndicator, so the layout must use that
        // view type there.
        target.tab_indicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tab_indicator'", TabPageIndicator.class);
        target.viewPagerRecord = Utils.findRequiredViewAsType(source, R.id.view_pager_record, "field 'viewPagerRecord'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topview = null;
        target.tab_indicator = null;
        target.viewPagerRecord = null;
    }
}
