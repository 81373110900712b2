/*
 * Wires PayWayActivity's views. The constructor looks up each required view in the given root,
 * casts it, and stores it in the activity's fields. Seven payment rows also get a debounced click
 * listener that passes the clicked view to the activity's onViewClicked, while six more views are
 * only looked up and assigned. The binder keeps its own references to the seven clickable views so
 * unbind can detach their listeners, and unbind works once only.
 */
package com.example.boya.importproject.activity.my_info.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.PersonalNoIconView;
import com.example.boya.importproject.activity.view.TopView;

public class PayWayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields get filled; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private PayWayActivity target;

  /**
   * Kept only so unbind can remove the click listener, and the same holds for the six view fields
   * below; each object is also stored in the matching activity field.
   */
  private View szrmbBankJiaotongPayView;

  private View alipayView;

  private View weixinPayView;

  private View bankPayView;

  private View defaultPayView;

  private View hebaoPayView;

  private View qlBankPayView;

  @UiThread
  public PayWayActivity_ViewBinding(PayWayActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWayActivity_ViewBinding(final PayWayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // absent, and castView throws if the view is not a PersonalNoIconView; the same find, cast,
    // remember, listen steps repeat for the six rows below.
    view = Utils.findRequiredView(source, R.id.szrmb_bank_jiaotong_pay, "field 'szrmb_bank_jiaotong_pay' and method 'onViewClicked'");
    target.szrmb_bank_jiaotong_pay = Utils.castView(view, R.id.szrmb_bank_jiaotong_pay, "field 'szrmb_bank_jiaotong_pay'", PersonalNoIconView.class);
    szrmbBankJiaotongPayView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, so a fast
    // double tap does not reach onViewClicked twice; the activity tells the rows apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onViewClicked'");
    target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", PersonalNoIconView.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_pay, "field 'weixinPay' and method 'onViewClicked'");
    target.weixinPay = Utils.castView(view, R.id.weixin_pay, "field 'weixinPay'", PersonalNoIconView.class);
    weixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_pay, "field 'bankPay' and method 'onViewClicked'");
    target.bankPay = Utils.castView(view, R.id.bank_pay, "field 'bankPay'", PersonalNoIconView.class);
    bankPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_pay, "field 'defaultPay' and method 'onViewClicked'");
    target.defaultPay = Utils.castView(view, R.id.default_pay, "field 'defaultPay'", PersonalNoIconView.class);
    defaultPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hebao_pay, "field 'hebaoPay' and method 'onViewClicked'");
    target.hebaoPay = Utils.castView(view, R.id.hebao_pay, "field 'hebaoPay'", PersonalNoIconView.class);
    hebaoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qilu_bank_pay, "field 'qlBankPay' and method 'onViewClicked'");
    target.qlBankPay = Utils.castView(view, R.id.qilu_bank_pay, "field 'qlBankPay'", PersonalNoIconView.class);
    qlBankPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views get no listener, so the binder keeps no reference to them and unbind only nulls
    // the activity fields.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.llPayManager = Utils.findRequiredViewAsType(source, R.id.ll_pay_manager, "field 'llPayManager'", LinearLayout.class);
    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", TopView.class);
    // Looked up without a type, so the field receives a plain View and no cast check is made.
    target.ll_expand_close = Utils.findRequiredView(source, R.id.ll_expand_close, "field 'll_expand_close'");
    target.txt_open_or_close = Utils.findRequiredViewAsType(source, R.id.txt_open_or_close, "field 'txt_open_or_close'", TextView.class);
    target.txt_open_or_close2 = Utils.findRequiredViewAsType(source, R.id.txt_open_or_close2, "field 'txt_open_or_close2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayActivity target = this.target;
    // A second unbind fails fast here instead of going on to touch fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.szrmb_bank_jiaotong_pay = null;
    target.alipay = null;
    target.weixinPay = null;
    target.bankPay = null;
    target.defaultPay = null;
    target.hebaoPay = null;
    target.qlBankPay = null;
    target.swipe = null;
    target.llPayManager = null;
    target.topview = null;
    target.ll_expand_close = null;
    target.txt_open_or_close = null;
    target.txt_open_or_close2 = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and would keep it reachable through its view.
    szrmbBankJiaotongPayView.setOnClickListener(null);
    szrmbBankJiaotongPayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    weixinPayView.setOnClickListener(null);
    weixinPayView = null;
    bankPayView.setOnClickListener(null);
    bankPayView = null;
    defaultPayView.setOnClickListener(null);
    defaultPayView = null;
    hebaoPayView.setOnClickListener(null);
    hebaoPayView = null;
    qlBankPayView.setOnClickListener(null);
    qlBankPayView = null;
  }
}
