/*
 * Binds the real-name authentication screen's views to the fields of TrueNameInfoAuthActivity, and
 * sends clicks on the ll_identy_type row to the activity's onViewClicked. The constructor looks up
 * each view by id and stores it in the activity. unbind later clears those same fields and
 * detaches the one listener, so the two lists must stay in step. Binding can be undone only once:
 * a second unbind finds target already null and throws.
 */
package com.example.boya.importproject.activity.my_info.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.RoundImageView;

public class TrueNameInfoAuthActivity_ViewBinding implements Unbinder {
  private TrueNameInfoAuthActivity target;

  /**
   * Kept so unbind can still reach the row and remove its click listener after the activity's
   * llIdentyType field has been nulled.
   */
  private View llIdentyTypeView;

  @UiThread
  public TrueNameInfoAuthActivity_ViewBinding(TrueNameInfoAuthActivity target) {
    // Searches from the window's decor view, so this must run after setContentView; otherwise the
    // required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrueNameInfoAuthActivity_ViewBinding(final TrueNameInfoAuthActivity target, View source) {
    this.target = target;

    target.btnAuthName = Utils.findRequiredViewAsType(source, R.id.btn_auth_name, "field 'btnAuthName'", Button.class);
    target.txt_upload_img = Utils.findRequiredViewAsType(source, R.id.txt_upload_img, "field 'txt_upload_img'", TextView.class);
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", RoundImageView.class);
    target.etIdentyNum = Utils.findRequiredViewAsType(source, R.id.et_identy_num, "field 'etIdentyNum'", EditText.class);
    target.txtPhoneNum = Utils.findRequiredViewAsType(source, R.id.txt_phone_num, "field 'txtPhoneNum'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdentyType = Utils.findRequiredViewAsType(source, R.id.et_identy_type, "field 'etIdentyType'", TextView.class);
    target.selectImage = Utils.findRequiredViewAsType(source, R.id.select_image, "field 'selectImage'", ImageView.class);
    target.tvIdentyType = Utils.findRequiredViewAsType(source, R.id.tv_identy_type, "field 'tvIdentyType'", TextView.class);
    target.txtTitleName = Utils.findRequiredViewAsType(source, R.id.txt_title_name, "field 'txtTitleName'", TextView.class);
    View view;
    // Looked up as a plain View first so that one instance can be both cast into the field and
    // given the listener. The description names both uses for the error message if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.ll_identy_type, "field 'llIdentyType' and method 'onViewClicked'");
    target.llIdentyType = Utils.castView(view, R.id.ll_identy_type, "field 'llIdentyType'", LinearLayout.class);
    llIdentyTypeView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.txtTitlePhonenum = Utils.findRequiredViewAsType(source, R.id.txt_title_phonenum, "field 'txtTitlePhonenum'", TextView.class);
    target.txtIdentyType = Utils.findRequiredViewAsType(source, R.id.txt_identy_type, "field 'txtIdentyType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrueNameInfoAuthActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAuthName = null;
    target.txt_upload_img = null;
    target.iv_face = null;
    target.etIdentyNum = null;
    target.txtPhoneNum = null;
    target.etName = null;
    target.etIdentyType = null;
    target.selectImage = null;
    target.tvIdentyType = null;
    target.txtTitleName = null;
    target.llIdentyType = null;
    target.txtTitlePhonenum = null;
    target.txtIdentyType = null;

    // Clearing the listener drops the anonymous class, which holds a reference to the activity
    // through target.
    llIdentyTypeView.setOnClickListener(null);
    llIdentyTypeView = null;
  }
}
