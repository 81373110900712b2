/*
 * Binds TicketListActivity's top bar, two radio buttons and fragment container by ID. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor does the lookups and fails on a missing or wrongly typed view. unbind sets the
 * fields and the target to null and throws if the binding was already cleared.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;

public class TicketListActivity_ViewBinding implements Unbinder {
  private TicketListActivity target;

  @UiThread
  public TicketListActivity_ViewBinding(TicketListActivity target) {
    // Passes the decor view to the two-argument constructor, so activity bindings and custom-root
    // bindings share the same lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketListActivity_ViewBinding(TicketListActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    target.personalRbPublish = Utils.findRequiredViewAsType(source, R.id.personal_rb_publish, "field 'personalRbPublish'", RadioButton.class);
    target.personalRbCollection = Utils.findRequiredViewAsType(source, R.id.personal_rb_collection, "field 'personalRbCollection'", RadioButton.class);
    target.personalFlTopic = Utils.findRequiredViewAsType(source, R.id.personal_fl_topic, "field 'personalFlTopic'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any second unbind fail the null check above.
    this.target = null;

    target.topView = null;
    target.personalRbPublish = null;
    target.personalRbCollection = null;
    target.personalFlTopic = null;
  }
}
