/*
 * Binds the four views of GateInSucessActivity's layout, including the reminder and countdown
 * text, to its fields and clears them on unbind.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class GateInSucessActivity_ViewBinding implements Unbinder {
  private GateInSucessActivity target;

  @UiThread
  public GateInSucessActivity_ViewBinding(GateInSucessActivity target) {
    // Uses the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GateInSucessActivity_ViewBinding(GateInSucessActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.txtStationName = Utils.findRequiredViewAsType(source, R.id.txt_station_name, "field 'txtStationName'", TextView.class);
    // Throws if the id is missing or the view is not a TextView.
    target.txtRemind = Utils.findRequiredViewAsType(source, R.id.txt_remind, "field 'txtRemind'", TextView.class);
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GateInSucessActivity target = this.target;
    // A second unbind throws because the first nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txtStationName = null;
    target.txtRemind = null;
    target.txtBack = null;
  }
}
