/*
 * Fills MyInfoHelpFragment's list and refresh layout fields from the given root view, failing with
 * an exception naming the field when an id is missing or has a different type; unbind sets both
 * fields to null.
 */
package com.example.boya.importproject.activity.my_info.help;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class MyInfoHelpFragment_ViewBinding implements Unbinder {
  private MyInfoHelpFragment target;

  @UiThread
  public MyInfoHelpFragment_ViewBinding(MyInfoHelpFragment target, View source) {
    this.target = target;

    target.lvHelp = Utils.findRequiredViewAsType(source, R.id.lv_help, "field 'lvHelp'", ListView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoHelpFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHelp = null;
    target.refreshlayout = null;
  }
}
