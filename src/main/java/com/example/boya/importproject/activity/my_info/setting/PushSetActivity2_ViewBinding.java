/*
 * Binds PushSetActivity2's nine views by id into its fields and clears them again on unbind. None
 * of the views gets a listener here, so the binder holds only the target; the switch listeners are
 * attached by the activity after binding.
 */
package com.example.boya.importproject.activity.my_info.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.example.boya.importproject.R;

public class PushSetActivity2_ViewBinding implements Unbinder {
  private PushSetActivity2 target;

  @UiThread
  public PushSetActivity2_ViewBinding(PushSetActivity2 target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSetActivity2_ViewBinding(PushSetActivity2 target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type; the first failure stops binding and leaves the later fields unset.
    target.txtTitleZixunlei = Utils.findRequiredViewAsType(source, R.id.txt_title_zixunlei, "field 'txtTitleZixunlei'", TextView.class);
    target.txtTitleGuanggaolei = Utils.findRequiredViewAsType(source, R.id.txt_title_guanggaolei, "field 'txtTitleGuanggaolei'", TextView.class);
    target.txtTitleGonggaolei = Utils.findRequiredViewAsType(source, R.id.txt_title_gonggaolei, "field 'txtTitleGonggaolei'", TextView.class);
    target.txtTitleJinchuzhanlei = Utils.findRequiredViewAsType(source, R.id.txt_title_jinchuzhanlei, "field 'txtTitleJinchuzhanlei'", TextView.class);
    target.txtTitleWurao = Utils.findRequiredViewAsType(source, R.id.txt_title_wurao, "field 'txtTitleWurao'", TextView.class);
    target.ads = Utils.findRequiredViewAsType(source, R.id.ads, "field 'ads'", SwitchView.class);
    target.gonggao = Utils.findRequiredViewAsType(source, R.id.gonggao, "field 'gonggao'", SwitchView.class);
    target.svTen = Utils.findRequiredViewAsType(source, R.id.sv_ten, "field 'svTen'", SwitchView.class);
    target.svNfc = Utils.findRequiredViewAsType(source, R.id.sv_nfc, "field 'svNfc'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSetActivity2 target = this.target;
    // A second unbind throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleZixunlei = null;
    target.txtTitleGuanggaolei = null;
    target.txtTitleGonggaolei = null;
    target.txtTitleJinchuzhanlei = null;
    target.txtTitleWurao = null;
    target.ads = null;
    target.gonggao = null;
    target.svTen = null;
    target.svNfc = null;
  }
}
