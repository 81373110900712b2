/*
 * Connects PersonalCardFragment's recycler_view and refresh_layout fields to views found under the
 * given source view, and nulls them on unbind. Each lookup throws an exception naming the field if
 * the id is missing or the view has the wrong type. A second unbind throws because target is
 * already cleared.
 */
package com.example.boya.importproject.activity.my_info.personalcard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class PersonalCardFragment_ViewBinding implements Unbinder {
  private PersonalCardFragment target;

  @UiThread
  public PersonalCardFragment_ViewBinding(PersonalCardFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
