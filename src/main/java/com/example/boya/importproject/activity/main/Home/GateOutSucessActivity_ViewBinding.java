/*
 * Binds the image and station-name text view of GateOutSucessActivity's layout to its fields and
 * clears them on unbind.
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

public class GateOutSucessActivity_ViewBinding implements Unbinder {
  private GateOutSucessActivity target;

  @UiThread
  public GateOutSucessActivity_ViewBinding(GateOutSucessActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GateOutSucessActivity_ViewBinding(GateOutSucessActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.txtStationName = Utils.findRequiredViewAsType(source, R.id.txt_station_name, "field 'txtStationName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GateOutSucessActivity target = this.target;
    // A repeated unbind throws because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.txtStationName = null;
  }
}
