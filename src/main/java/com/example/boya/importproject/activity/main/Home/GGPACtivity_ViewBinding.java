/*
 * Binds the activity's four annotated view fields. The constructor looks each view up by id under
 * a root view and assigns it to the target, and unbind sets them back to null.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class GGPACtivity_ViewBinding implements Unbinder {
  private GGPACtivity target;

  @UiThread
  public GGPACtivity_ViewBinding(GGPACtivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GGPACtivity_ViewBinding(GGPACtivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type; the
    // quoted field name goes into that message.
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    target.txtStaus = Utils.findRequiredViewAsType(source, R.id.txt_staus, "field 'txtStaus'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GGPACtivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.txtStaus = null;
    target.swipe = null;
    target.viewpager = null;
  }
}
