/*
 * Connects a settings screen's layout to the SetActivity fields for its rows, labels, version text
 * and update-notice views. The constructor finds each view by resource id under a root view and
 * stores it on the activity, and unbind clears the same fields. A binding serves one activity and
 * may be unbound once, after which those fields are null again.
 */
package com.example.boya.importproject.activity.my_info.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the search root, so this is meant to run after
    // setContentView, when the ids below can be found anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    // Stored before the lookups so unbind knows which activity to clear.
    this.target = target;

    // Each lookup is required: Butter Knife's helper throws IllegalStateException naming the
    // quoted field when the id is missing under source or the view is not of the given class. A
    // layout edit that drops or retypes a view therefore fails here at bind time, not later as a
    // null field.
    target.rlPayWay = Utils.findRequiredViewAsType(source, R.id.rl_pay_way, "field 'rlPayWay'", RelativeLayout.class);
    target.rlPushSet = Utils.findRequiredViewAsType(source, R.id.rl_push_set, "field 'rlPushSet'", RelativeLayout.class);
    target.rlClearCache = Utils.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    target.txtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'txtCache'", TextView.class);
    target.rlCancellation = Utils.findRequiredViewAsType(source, R.id.rl_cancellation, "field 'rlCancellation'", RelativeLayout.class);
    target.rl_update_version = Utils.findRequiredViewAsType(source, R.id.rl_update_version, "field 'rl_update_version'", RelativeLayout.class);
    target.rlPayPwd = Utils.findRequiredViewAsType(source, R.id.rl_pay_pwd, "field 'rlPayPwd'", RelativeLayout.class);
    target.txtPayPwd = Utils.findRequiredViewAsType(source, R.id.txt_pay_pwd, "field 'txtPayPwd'", TextView.class);
    target.rlSizeSet = Utils.findRequiredViewAsType(source, R.id.rl_size_set, "field 'rlSizeSet'", RelativeLayout.class);
    target.txtTextSize = Utils.findRequiredViewAsType(source, R.id.txt_text_size, "field 'txtTextSize'", TextView.class);
    target.txtTitlePayWay = Utils.findRequiredViewAsType(source, R.id.txt_title_pay_way, "field 'txtTitlePayWay'", TextView.class);
    target.txtTitleSetTextSize = Utils.findRequiredViewAsType(source, R.id.txt_title_set_text_size, "field 'txtTitleSetTextSize'", TextView.class);
    target.txtTitlePushSet = Utils.findRequiredViewAsType(source, R.id.txt_title_push_set, "field 'txtTitlePushSet'", TextView.class);
    target.txtTitleClearCache = Utils.findRequiredViewAsType(source, R.id.txt_title_clear_cache, "field 'txtTitleClearCache'", TextView.class);
    target.txtVersionName = Utils.findRequiredViewAsType(source, R.id.txt_version_name, "field 'txtVersionName'", TextView.class);
    target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    target.txtTitleAboutUs = Utils.findRequiredViewAsType(source, R.id.txt_title_about_us, "field 'txtTitleAboutUs'", TextView.class);
    target.txt_cancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    target.txt_update_version = Utils.findRequiredViewAsType(source, R.id.txt_update_version, "field 'txt_update_version'", TextView.class);
    target.txtTitlePushSet2 = Utils.findRequiredViewAsType(source, R.id.txt_title_push_set2, "field 'txtTitlePushSet2'", TextView.class);
    target.rlPushSet2 = Utils.findRequiredViewAsType(source, R.id.rl_push_set2, "field 'rlPushSet2'", RelativeLayout.class);
    target.rl_personal_info_collection = Utils.findRequiredViewAsType(source, R.id.rl_personal_info_collection, "field 'rl_personal_info_collection'", RelativeLayout.class);
    target.txt_personal_info_collection = Utils.findRequiredViewAsType(source, R.id.txt_personal_info_collection, "field 'txt_personal_info_collection'", TextView.class);
    target.rl_share_sdk = Utils.findRequiredViewAsType(source, R.id.rl_share_sdk, "field 'rl_share_sdk'", RelativeLayout.class);
    target.txt_share_sdk = Utils.findRequiredViewAsType(source, R.id.txt_share_sdk, "field 'txt_share_sdk'", TextView.class);
    target.notificationUpdateImgLogo = Utils.findRequiredViewAsType(source, R.id.notification_update_img_logo, "field 'notificationUpdateImgLogo'", ImageView.class);
    target.notificationUpdateImgDelete = Utils.findRequiredViewAsType(source, R.id.notification_update_img_delete, "field 'notificationUpdateImgDelete'", ImageView.class);
    target.notificationUpdateTextHint = Utils.findRequiredViewAsType(source, R.id.notification_update_text_hint, "field 'notificationUpdateTextHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second call finds target null and throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops holding the activity as soon as it is released.
    this.target = null;

    // Nulling every field drops the activity's references to its views so the view tree can be
    // collected; code touching these fields after unbind sees null.
    target.rlPayWay = null;
    target.rlPushSet = null;
    target.rlClearCache = null;
    target.txtCache = null;
    target.rlCancellation = null;
    target.rl_update_version = null;
    target.rlPayPwd = null;
    target.txtPayPwd = null;
    target.rlSizeSet = null;
    target.txtTextSize = null;
    target.txtTitlePayWay = null;
    target.txtTitleSetTextSize = null;
    target.txtTitlePushSet = null;
    target.txtTitleClearCache = null;
    target.txtVersionName = null;
    target.rlAboutUs = null;
    target.txtTitleAboutUs = null;
    target.txt_cancel = null;
    target.txt_update_version = null;
    target.txtTitlePushSet2 = null;
    target.rlPushSet2 = null;
    target.rl_personal_info_collection = null;
    target.txt_personal_info_collection = null;
    target.rl_share_sdk = null;
    target.txt_share_sdk = null;
    target.notificationUpdateImgLogo = null;
    target.notificationUpdateImgDelete = null;
    target.notificationUpdateTextHint = null;
  }
}
