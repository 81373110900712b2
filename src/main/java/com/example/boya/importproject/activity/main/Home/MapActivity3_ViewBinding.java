/*
 * Sets MapActivity3's four view fields by looking each ID up in a source view and casting it to
 * the field's type, and clears them again in unbind. The one-argument constructor uses the
 * activity window's decor view as the source. unbind may run only once: a second call throws
 * because the target is already cleared.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.example.boya.importproject.R;
import com.shopgun.android.zoomlayout.ZoomLayout;

public class MapActivity3_ViewBinding implements Unbinder {
  private MapActivity3 target;

  @UiThread
  public MapActivity3_ViewBinding(MapActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity3_ViewBinding(MapActivity3 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing from the layout or the view has the
    // wrong type, so the layout must contain all four.
    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.metroMapView = Utils.findRequiredViewAsType(source, R.id.metroMapView, "field 'metroMapView'", MetroMapView.class);
    target.zoomLayout = Utils.findRequiredViewAsType(source, R.id.zoomLayout, "field 'zoomLayout'", ZoomLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call hits the check
    // above.
    this.target = null;

    target.photoview = null;
    target.gridview = null;
    target.metroMapView = null;
    target.zoomLayout = null;
  }
}
