/*
 * Connects LineRouteDetialActivity2's three view fields to their layout views by id and releases
 * them on unbind. The one-argument constructor searches the activity's window decor view, so it
 * must run after setContentView.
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

public class LineRouteDetialActivity2_ViewBinding implements Unbinder {
  private LineRouteDetialActivity2 target;

  @UiThread
  public LineRouteDetialActivity2_ViewBinding(LineRouteDetialActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineRouteDetialActivity2_ViewBinding(LineRouteDetialActivity2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name goes into that error message.
    target.txtStartTeminalStationName = Utils.findRequiredViewAsType(source, R.id.txt_start_teminal_station_name, "field 'txtStartTeminalStationName'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview_line_stations, "field 'listview'", ListView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineRouteDetialActivity2 target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStartTeminalStationName = null;
    target.listview = null;
    target.topView = null;
  }
}
