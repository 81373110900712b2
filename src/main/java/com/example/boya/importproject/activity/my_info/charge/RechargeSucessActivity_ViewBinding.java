/*
 * Binds RechargeSucessActivity's single txt_sure field to the TextView with that ID, and sets it
 * back to null on unbind. The search runs under the window's decor view unless a root view is
 * passed, and binding fails with an error naming the field when no such TextView exists.
 */
package com.example.boya.importproject.activity.my_info.charge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class RechargeSucessActivity_ViewBinding implements Unbinder {
  private RechargeSucessActivity target;

  @UiThread
  public RechargeSucessActivity_ViewBinding(RechargeSucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeSucessActivity_ViewBinding(RechargeSucessActivity target, View source) {
    this.target = target;

    target.txt_sure = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'txt_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeSucessActivity target = this.target;
    // Calling unbind a second time throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_sure = null;
  }
}
