/*
 * Wires the views of GGPUsedActivity's layout into its fields and clears them again on unbind.
 * Either constructor assigns the target and then looks up each view by id, so the activity's
 * content view must already be set, and unbind may be called only once.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;

public class GGPUsedActivity_ViewBinding implements Unbinder {
  private GGPUsedActivity target;

  @UiThread
  public GGPUsedActivity_ViewBinding(GGPUsedActivity target) {
    // An activity is bound against its window's decor view, which holds the whole inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GGPUsedActivity_ViewBinding(GGPUsedActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // type, naming the field in the message.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    target.lvGgp = Utils.findRequiredViewAsType(source, R.id.lv_ggp, "field 'lvGgp'", ListView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.txtStaus = Utils.findRequiredViewAsType(source, R.id.txt_staus, "field 'txtStaus'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GGPUsedActivity target = this.target;
    // A second unbind call fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.lvGgp = null;
    target.refreshlayout = null;
    target.txtStaus = null;
  }
}
