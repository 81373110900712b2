/*
 * Binds UserInfoDetailActivity's fields to the views of its layout by id, and clears them again on
 * unbind. The constructor and unbind cover the same twelve fields; if a field is added to one, it
 * must be added to the other. This binding registers no listeners; the activity sets its own click
 * handlers once binding is complete.
 */
package com.example.boya.importproject.activity.my_info.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class UserInfoDetailActivity_ViewBinding implements Unbinder {
  private UserInfoDetailActivity target;

  @UiThread
  public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target, View source) {
    // Every lookup is required: a missing id or a view of another type throws here, naming the
    // field in the message.
    this.target = target;

    target.ivPersonaliconNewMsgNumber = Utils.findRequiredViewAsType(source, R.id.iv_personalicon_new_msg_number, "field 'ivPersonaliconNewMsgNumber'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.tvTrueNameAuth = Utils.findRequiredViewAsType(source, R.id.tv_true_name_auth, "field 'tvTrueNameAuth'", TextView.class);
    target.rlTrueNameAuth = Utils.findRequiredViewAsType(source, R.id.rl_true_name_auth, "field 'rlTrueNameAuth'", RelativeLayout.class);
    target.rlChangeNickname = Utils.findRequiredViewAsType(source, R.id.rl_change_nickname, "field 'rlChangeNickname'", RelativeLayout.class);
    target.rlUserInfoAvatar = Utils.findRequiredViewAsType(source, R.id.rl_user_info_avatar, "field 'rlUserInfoAvatar'", RelativeLayout.class);
    target.imgUserInfoAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_info_avatar, "field 'imgUserInfoAvatar'", ImageView.class);
    target.txtTitleAvar = Utils.findRequiredViewAsType(source, R.id.txt_title_avar, "field 'txtTitleAvar'", TextView.class);
    target.txtTitleNickname = Utils.findRequiredViewAsType(source, R.id.txt_title_nickname, "field 'txtTitleNickname'", TextView.class);
    target.txtTitlePhonenum = Utils.findRequiredViewAsType(source, R.id.txt_title_phonenum, "field 'txtTitlePhonenum'", TextView.class);
    target.txtTitleNameAuth = Utils.findRequiredViewAsType(source, R.id.txt_title_name_auth, "field 'txtTitleNameAuth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoDetailActivity target = this.target;
    // Throws on a second unbind, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity's view hierarchy be freed even while the activity
    // object is still referenced.
    target.ivPersonaliconNewMsgNumber = null;
    target.tvNickname = null;
    target.tvPhonenum = null;
    target.tvTrueNameAuth = null;
    target.rlTrueNameAuth = null;
    target.rlChangeNickname = null;
    target.rlUserInfoAvatar = null;
    target.imgUserInfoAvatar = null;
    target.txtTitleAvar = null;
    target.txtTitleNickname = null;
    target.txtTitlePhonenum = null;
    target.txtTitleNameAuth = null;
  }
}
