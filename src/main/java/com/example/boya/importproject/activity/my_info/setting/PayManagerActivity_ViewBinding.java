/*
 * Connects PayManagerActivity's annotated fields to the views in its layout and routes clicks on
 * the method row to onViewClicked; unbind undoes both. Every lookup is required, so a missing or
 * wrongly typed view fails as soon as binding runs. The one-argument constructor searches the
 * activity's decor view, so it only works after setContentView.
 */
package com.example.boya.importproject.activity.my_info.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.PersonalNoIconView;
import com.example.boya.importproject.activity.view.TopView;

/**
 * Provides unbinding from instances of {@link PayManagerActivity}
 */
public class PayManagerActivity_ViewBinding implements Unbinder {
  private PayManagerActivity target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after that field is
   * set to null.
   */
  private View pnivView;

  @UiThread
  public PayManagerActivity_ViewBinding(PayManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayManagerActivity_ViewBinding(final PayManagerActivity target, View source) {
    this.target = target;

    target.payBg = Utils.findRequiredViewAsType(source, R.id.pay_bg, "field 'payBg'", ImageView.class);
    target.payIcon = Utils.findRequiredViewAsType(source, R.id.pay_icon, "field 'payIcon'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tv_pay_account_num = Utils.findRequiredViewAsType(source, R.id.tv_pay_account_num, "field 'tv_pay_account_num'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.pniv_pay, "field 'pniv_pay' and method 'onViewClicked'");
    target.pniv_pay = Utils.castView(view, R.id.pniv_pay, "field 'pniv_pay'", PersonalNoIconView.class);
    pnivView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // start the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayManagerActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payBg = null;
    target.payIcon = null;
    target.tvPayType = null;
    target.tv_pay_account_num = null;
    target.pniv_pay = null;
    target.tvTip = null;
    target.topView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    pnivView.setOnClickListener(null);
    pnivView = null;
  }
}
