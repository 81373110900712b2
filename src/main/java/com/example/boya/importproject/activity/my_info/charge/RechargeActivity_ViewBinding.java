/*
 * Binds RechargeActivity's seventeen view fields to views found by resource ID under a root view,
 * and sets them all back to null on unbind. The one-argument constructor uses the activity's
 * window decor view as the root, so the content view must already be set. Lookups run in field
 * order, and the first missing or mistyped view stops binding with an error naming that field,
 * leaving later fields unset.
 */
package com.example.boya.importproject.activity.my_info.charge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.MyGridView;
import com.example.boya.importproject.activity.view.PersonalPayView;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.ivWorkbeanPatientListAvar = Utils.findRequiredViewAsType(source, R.id.iv_workbean_patient_list_avar, "field 'ivWorkbeanPatientListAvar'", ImageView.class);
    target.txtWorkbeanPatientListName = Utils.findRequiredViewAsType(source, R.id.txt_workbean_patient_list_name, "field 'txtWorkbeanPatientListName'", TextView.class);
    target.txtWorkbeanPatientListMark = Utils.findRequiredViewAsType(source, R.id.txt_workbean_patient_list_mark, "field 'txtWorkbeanPatientListMark'", TextView.class);
    // gvMoneys is bound as MyGridView, so the view at gv_moneys must be that class or a subclass.
    target.gvMoneys = Utils.findRequiredViewAsType(source, R.id.gv_moneys, "field 'gvMoneys'", MyGridView.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    // ll_expand_close is bound as a plain View with no cast, so any view type under that ID is
    // accepted.
    target.ll_expand_close = Utils.findRequiredView(source, R.id.ll_expand_close, "field 'll_expand_close'");
    target.txt_open_or_close = Utils.findRequiredViewAsType(source, R.id.txt_open_or_close, "field 'txt_open_or_close'", TextView.class);
    target.txt_open_or_close2 = Utils.findRequiredViewAsType(source, R.id.txt_open_or_close2, "field 'txt_open_or_close2'", TextView.class);
    // Six PersonalPayView fields follow, and each ID must resolve to a PersonalPayView.
    target.ppv_szrmb_bank_jiaotong = Utils.findRequiredViewAsType(source, R.id.ppv_szrmb_bank_jiaotong, "field 'ppv_szrmb_bank_jiaotong'", PersonalPayView.class);
    target.ppvAlipay = Utils.findRequiredViewAsType(source, R.id.ppv_alipay, "field 'ppvAlipay'", PersonalPayView.class);
    target.ppvWechat = Utils.findRequiredViewAsType(source, R.id.ppv_wechat, "field 'ppvWechat'", PersonalPayView.class);
    target.ppvBankcard = Utils.findRequiredViewAsType(source, R.id.ppv_bankcard, "field 'ppvBankcard'", PersonalPayView.class);
    target.ppvQiluBank = Utils.findRequiredViewAsType(source, R.id.ppv_qilu_bank, "field 'ppvQiluBank'", PersonalPayView.class);
    target.ppvHebao = Utils.findRequiredViewAsType(source, R.id.ppv_hebao, "field 'ppvHebao'", PersonalPayView.class);
    // The amount input must be an EditText.
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    target.txtTitleMoney = Utils.findRequiredViewAsType(source, R.id.txt_title_money, "field 'txtTitleMoney'", TextView.class);
    target.txt_pay_shuzi = Utils.findRequiredViewAsType(source, R.id.txt_pay_shuzi, "field 'txt_pay_shuzi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so this binding keeps no reference to the activity
    // afterward.
    this.target = null;

    // Setting each field to null lets the views be released even while the activity object is
    // still referenced.
    target.ivWorkbeanPatientListAvar = null;
    target.txtWorkbeanPatientListName = null;
    target.txtWorkbeanPatientListMark = null;
    target.gvMoneys = null;
    target.btnRecharge = null;
    target.ll_expand_close = null;
    target.txt_open_or_close = null;
    target.txt_open_or_close2 = null;
    target.ppv_szrmb_bank_jiaotong = null;
    target.ppvAlipay = null;
    target.ppvWechat = null;
    target.ppvBankcard = null;
    target.ppvQiluBank = null;
    target.ppvHebao = null;
    target.etInputMoney = null;
    target.txtTitleMoney = null;
    target.txt_pay_shuzi = null;
  }
}
