/*
 * Connects NewsGroupActivity's three bound fields to views in its layout and sets them back to
 * null on unbind. Each view is looked up by id with a required-type check, following the
 * ButterKnife binding pattern.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.MySwipeRefreshLayout;
import com.example.boya.importproject.activity.view.TopView;

public class NewsGroupActivity_ViewBinding implements Unbinder {
  private NewsGroupActivity target;

  @UiThread
  public NewsGroupActivity_ViewBinding(NewsGroupActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsGroupActivity_ViewBinding(NewsGroupActivity target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    target.listviewNews = Utils.findRequiredViewAsType(source, R.id.listview_news, "field 'listviewNews'", ListView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshlayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsGroupActivity target = this.target;
    // A second unbind throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.listviewNews = null;
    target.refreshlayout = null;
  }
}
