/*
 * Binds PushSetActivity's seven views, five title TextViews and two SwitchViews, by id into its
 * fields and nulls them on unbind; no listeners are set here, so only the target is kept.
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

public class PushSetActivity_ViewBinding implements Unbinder {
  private PushSetActivity target;

  @UiThread
  public PushSetActivity_ViewBinding(PushSetActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSetActivity_ViewBinding(PushSetActivity target, View source) {
    this.target = target;

    // Same ids as PushSetActivity2's binder minus sv_ten and sv_nfc; a missing or wrongly typed
    // view throws IllegalStateException naming the field.
    target.txtTitleZixunlei = Utils.findRequiredViewAsType(source, R.id.txt_title_zixunlei, "field 'txtTitleZixunlei'", TextView.class);
    target.txtTitleGuanggaolei = Utils.findRequiredViewAsType(source, R.id.txt_title_guanggaolei, "field 'txtTitleGuanggaolei'", TextView.class);
    target.txtTitleGonggaolei = Utils.findRequiredViewAsType(source, R.id.txt_title_gonggaolei, "field 'txtTitleGonggaolei'", TextView.class);
    target.txtTitleJinchuzhanlei = Utils.findRequiredViewAsType(source, R.id.txt_title_jinchuzhanlei, "field 'txtTitleJinchuzhanlei'", TextView.class);
    target.txtTitleWurao = Utils.findRequiredViewAsType(source, R.id.txt_title_wurao, "field 'txtTitleWurao'", TextView.class);
    target.ads = Utils.findRequiredViewAsType(source, R.id.ads, "field 'ads'", SwitchView.class);
    target.gonggao = Utils.findRequiredViewAsType(source, R.id.gonggao, "field 'gonggao'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSetActivity target = this.target;
    // Clearing target first makes any later unbind call hit the check above and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleZixunlei = null;
    target.txtTitleGuanggaolei = null;
    target.txtTitleGonggaolei = null;
    target.txtTitleJinchuzhanlei = null;
    target.txtTitleWurao = null;
    target.ads = null;
    target.gonggao = null;
  }
}
