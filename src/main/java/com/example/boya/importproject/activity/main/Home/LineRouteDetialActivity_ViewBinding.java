/*
 * Links LineRouteDetialActivity's title bar, header text and station list fields to the views with
 * matching ids, and clears them in unbind. The single-argument constructor looks under the
 * window's decor view, so the content view must already be set.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;

public class LineRouteDetialActivity_ViewBinding implements Unbinder {
  private LineRouteDetialActivity target;

  @UiThread
  public LineRouteDetialActivity_ViewBinding(LineRouteDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineRouteDetialActivity_ViewBinding(LineRouteDetialActivity target, View source) {
    this.target = target;

    // Lookups throw when an id is absent or of the wrong view type, naming the quoted field in the
    // message.
    target.txtStartTeminalStationName = Utils.findRequiredViewAsType(source, R.id.txt_start_teminal_station_name, "field 'txtStartTeminalStationName'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview_line_stations, "field 'listview'", ListView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineRouteDetialActivity target = this.target;
    // target is nulled before the fields, so calling unbind twice throws rather than repeating the
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStartTeminalStationName = null;
    target.listview = null;
    target.topView = null;
  }
}
