/*
 * Connects a PersonalCardListAdapter.ItemHolder to the views of its row and later releases them.
 * The constructor fills each holder field by view id, and unbind sets every field back to null.
 * Unbinding can happen once per binding.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class PersonalCardListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PersonalCardListAdapter.ItemHolder target;

  /**
   * Each lookup is required: if an id is not found, or the view has the wrong class,
   * findRequiredViewAsType throws and names the quoted field in its message. lineOut is fetched as
   * a plain View, so no type check applies to it.
   */
  @UiThread
  public PersonalCardListAdapter$ItemHolder_ViewBinding(PersonalCardListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.ivPersonalCard = Utils.findRequiredViewAsType(source, R.id.iv_personal_card, "field 'ivPersonalCard'", ImageView.class);
    target.txtPersonalCardName = Utils.findRequiredViewAsType(source, R.id.txt_personal_card_name, "field 'txtPersonalCardName'", TextView.class);
    target.txtPersonalCardPhone = Utils.findRequiredViewAsType(source, R.id.txt_personal_card_phone, "field 'txtPersonalCardPhone'", TextView.class);
    target.txtPersonalCardEmailaddr = Utils.findRequiredViewAsType(source, R.id.txt_personal_card_emailaddr, "field 'txtPersonalCardEmailaddr'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.txt_cancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txt_cancel'", TextView.class);
    target.lineOut = Utils.findRequiredView(source, R.id.line_out, "field 'lineOut'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCardListAdapter.ItemHolder target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPersonalCard = null;
    target.txtPersonalCardName = null;
    target.txtPersonalCardPhone = null;
    target.txtPersonalCardEmailaddr = null;
    target.txtState = null;
    target.txtDelete = null;
    target.txt_cancel = null;
    target.lineOut = null;
  }
}
