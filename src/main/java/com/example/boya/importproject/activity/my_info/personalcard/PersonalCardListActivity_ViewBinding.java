/*
 * Looks up the two views of PersonalCardListActivity by id and casts them into its fields, then
 * nulls those fields again on unbind; findRequiredViewAsType fails at once if a view is absent or
 * of another type.
 */
package com.example.boya.importproject.activity.my_info.personalcard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.google.android.material.tabs.TabLayout;

public class PersonalCardListActivity_ViewBinding implements Unbinder {
  private PersonalCardListActivity target;

  @UiThread
  public PersonalCardListActivity_ViewBinding(PersonalCardListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCardListActivity_ViewBinding(PersonalCardListActivity target, View source) {
    this.target = target;

    target.tabLayoutRecord = Utils.findRequiredViewAsType(source, R.id.tab_layout_record, "field 'tabLayoutRecord'", TabLayout.class);
    target.viewPagerRecord = Utils.findRequiredViewAsType(source, R.id.view_pager_record, "field 'viewPagerRecord'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PersonalCardListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutRecord = null;
    target.viewPagerRecord = null;
  }
}
