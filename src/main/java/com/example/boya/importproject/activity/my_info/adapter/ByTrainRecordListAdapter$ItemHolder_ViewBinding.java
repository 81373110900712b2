/*
 * Connects the view fields of one ByTrainRecordListAdapter.ItemHolder to children of its item view
 * and later releases them. The constructor finds each id in the source view and assigns it to the
 * matching field, covering the entry and exit text, the layout, the separator and the four gate
 * icons. unbind clears its holder reference before nulling each field, which makes the bind and
 * unbind pair one-shot.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class ByTrainRecordListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ByTrainRecordListAdapter.ItemHolder target;

  @UiThread
  public ByTrainRecordListAdapter$ItemHolder_ViewBinding(ByTrainRecordListAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the field if the id is missing from
    // the item layout. The AsType calls also require the view to be a TextView or a
    // RelativeLayout.
    target.tvStationNameIn = Utils.findRequiredViewAsType(source, R.id.tv_station_name_in, "field 'tvStationNameIn'", TextView.class);
    target.tvTimeIn = Utils.findRequiredViewAsType(source, R.id.tv_time_in, "field 'tvTimeIn'", TextView.class);
    target.tvStatusOut = Utils.findRequiredViewAsType(source, R.id.tv_status_out, "field 'tvStatusOut'", TextView.class);
    target.tvStationNameOut = Utils.findRequiredViewAsType(source, R.id.tv_station_name_out, "field 'tvStationNameOut'", TextView.class);
    target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tvTimeOut'", TextView.class);
    target.rlOut = Utils.findRequiredViewAsType(source, R.id.rl_out, "field 'rlOut'", RelativeLayout.class);
    // The separator and the gate icons use plain findRequiredView, so they are typed only as View.
    target.lineOut = Utils.findRequiredView(source, R.id.line_out, "field 'lineOut'");
    target.img_gate_in = Utils.findRequiredView(source, R.id.img_gate_in, "field 'img_gate_in'");
    target.img_gate_out = Utils.findRequiredView(source, R.id.img_gate_out, "field 'img_gate_out'");
    target.img_gate_in_bu = Utils.findRequiredView(source, R.id.img_gate_in_bu, "field 'img_gate_in_bu'");
    target.img_gate_out_bu = Utils.findRequiredView(source, R.id.img_gate_out_bu, "field 'img_gate_out_bu'");
    target.tv_face_in = Utils.findRequiredViewAsType(source, R.id.tv_face_in, "field 'tv_face_in'", TextView.class);
    target.tv_face_out = Utils.findRequiredViewAsType(source, R.id.tv_face_out, "field 'tv_face_out'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ByTrainRecordListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a repeated unbind throws instead of running a
    // second time.
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the row's views.
    target.tvStationNameIn = null;
    target.tvTimeIn = null;
    target.tvStatusOut = null;
    target.tvStationNameOut = null;
    target.tvTimeOut = null;
    target.rlOut = null;
    target.lineOut = null;
    target.img_gate_in = null;
    target.img_gate_out = null;
    target.img_gate_in_bu = null;
    target.img_gate_out_bu = null;
    target.tv_face_in = null;
    target.tv_face_out = null;
  }
}
