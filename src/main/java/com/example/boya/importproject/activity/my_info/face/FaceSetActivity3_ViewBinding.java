/*
 * Fills fifteen view fields of FaceSetActivity3 from its layout and clears them on unbind. Each
 * lookup starts at the window decor view unless a source view is supplied, and a missing id stops
 * binding with an error. Thirteen fields are checked against their declared view type, and two are
 * bound as plain views. unbind drops the target reference first, so calling it twice throws
 * instead of clearing again.
 */
package com.example.boya.importproject.activity.my_info.face;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.RadioButton;
import com.example.boya.importproject.activity.view.TopView;

public class FaceSetActivity3_ViewBinding implements Unbinder {
  private FaceSetActivity3 target;

  @UiThread
  public FaceSetActivity3_ViewBinding(FaceSetActivity3 target) {
    // Uses the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceSetActivity3_ViewBinding(FaceSetActivity3 target, View source) {
    this.target = target;

    target.txt_face_id = Utils.findRequiredViewAsType(source, R.id.txt_face_id, "field 'txt_face_id'", TextView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.txtUploadImg = Utils.findRequiredViewAsType(source, R.id.txt_upload_img, "field 'txtUploadImg'", TextView.class);
    target.txtTitleFace = Utils.findRequiredViewAsType(source, R.id.txt_title_face, "field 'txtTitleFace'", TextView.class);
    // RadioButton here is the app's own view class from activity.view, not the Android widget, so
    // the layout must use that class under this id.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.rlFaceid = Utils.findRequiredViewAsType(source, R.id.rl_faceid, "field 'rlFaceid'", RelativeLayout.class);
    target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.checkBoxAgree, "field 'checkBoxAgree'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.llFaceReigst = Utils.findRequiredViewAsType(source, R.id.ll_face_reigst, "field 'llFaceReigst'", LinearLayout.class);
    // SwitchView comes from the ch.ielse library; any other switch class under this id would fail
    // the type check.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    // txt_remind is the same id that ChangePhoneActivity binds, but here it fills this activity's
    // field txtRemind.
    target.txtRemind = Utils.findRequiredViewAsType(source, R.id.txt_remind, "field 'txtRemind'", TextView.class);
    // These two use findRequiredView without a type, so any view class under rl_cancel and
    // txt_free_by is accepted and the fields hold plain View references.
    target.rl_cancel = Utils.findRequiredView(source, R.id.rl_cancel, "field 'rl_cancel'");
    target.txt_free_by = Utils.findRequiredView(source, R.id.txt_free_by, "field 'txt_free_by'");
    target.txt_free_remind = Utils.findRequiredViewAsType(source, R.id.txt_free_remind, "field 'txt_free_remind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceSetActivity3 target = this.target;
    // A second unbind reaches this line because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_face_id = null;
    target.ivFace = null;
    target.txtUploadImg = null;
    target.txtTitleFace = null;
    target.radioButton = null;
    target.rlFaceid = null;
    target.checkBoxAgree = null;
    target.tvProtocol = null;
    target.llFaceReigst = null;
    target.switchView = null;
    target.topView = null;
    target.txtRemind = null;
    // Every field bound in the constructor is nulled here, including the two untyped ones, so the
    // activity keeps no view references after unbinding.
    target.rl_cancel = null;
    target.txt_free_by = null;
    target.txt_free_remind = null;
  }
}
