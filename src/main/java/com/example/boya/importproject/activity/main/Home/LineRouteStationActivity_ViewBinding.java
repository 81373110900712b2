/*
 * Wires LineRouteStationActivity's topView, swipe and expandableListView fields to their views by
 * id and releases them in unbind. The one-argument constructor looks them up under the window's
 * decor view, so the layout must already be set.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.MyExListView;
import com.example.boya.importproject.activity.view.TopView;

public class LineRouteStationActivity_ViewBinding implements Unbinder {
  private LineRouteStationActivity target;

  @UiThread
  public LineRouteStationActivity_ViewBinding(LineRouteStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineRouteStationActivity_ViewBinding(LineRouteStationActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // The expandable list is cast to MyExListView, and a view of another type under this id throws
    // at bind time.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", MyExListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineRouteStationActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.swipe = null;
    target.expandableListView = null;
  }
}
