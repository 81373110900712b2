/*
 * Binds SearchTransactActivity's annotated fields to views in its layout and routes clicks from
 * five views to onViewClicked. The one-argument constructor searches from the window's decor view,
 * so setContentView must already have run. Each clickable view is also kept in its own field, so
 * that unbind can detach its listener. unbind nulls the target's fields and those references, and
 * a second call throws IllegalStateException.
 */
package com.example.boya.importproject.activity.my_info.transact_search;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class SearchTransactActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null afterward marks the binding as released.
   */
  private SearchTransactActivity target;

  /**
   * The start-date view, kept so unbind can remove its click listener; the next four fields do the
   * same for the end-date, search, 7-day and 30-day views.
   */
  private View view7f080372;

  private View view7f080341;

  private View view7f08006b;

  private View view7f0803ef;

  private View view7f0803fb;

  @UiThread
  public SearchTransactActivity_ViewBinding(SearchTransactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTransactActivity_ViewBinding(final SearchTransactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.txt_remark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txt_remark'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // A clickable view is looked up once, cast into its field, stored for unbind and then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    view7f080372 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view7f080341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioCharge = Utils.findRequiredViewAsType(source, R.id.radio_charge, "field 'radioCharge'", RadioButton.class);
    target.radioConsume = Utils.findRequiredViewAsType(source, R.id.radio_consume, "field 'radioConsume'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'tvAccountTitle'", TextView.class);
    target.tvStartDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_start_date_title, "field 'tvStartDateTitle'", TextView.class);
    target.llStartDate = Utils.findRequiredViewAsType(source, R.id.ll_start_date, "field 'llStartDate'", LinearLayout.class);
    target.tvEndDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_date_title, "field 'tvEndDateTitle'", TextView.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, R.id.ll_end_date, "field 'llEndDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", Button.class);
    view7f08006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_seven_days, "field 'txtSevenDays' and method 'onViewClicked'");
    target.txtSevenDays = Utils.castView(view, R.id.txt_seven_days, "field 'txtSevenDays'", TextView.class);
    view7f0803ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_thirty_days, "field 'txtThirtyDays' and method 'onViewClicked'");
    target.txtThirtyDays = Utils.castView(view, R.id.txt_thirty_days, "field 'txtThirtyDays'", TextView.class);
    view7f0803fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTransactActivity target = this.target;
    // This guard makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.txt_remark = null;
    target.tvAccount = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.radioCharge = null;
    target.radioConsume = null;
    target.radioGroup = null;
    target.tvAccountTitle = null;
    target.tvStartDateTitle = null;
    target.llStartDate = null;
    target.tvEndDateTitle = null;
    target.llEndDate = null;
    target.btSearch = null;
    target.txtSevenDays = null;
    target.txtThirtyDays = null;

    // Listeners are removed before each reference is dropped, because afterward there is no handle
    // left to reach the view.
    view7f080372.setOnClickListener(null);
    view7f080372 = null;
    view7f080341.setOnClickListener(null);
    view7f080341 = null;
    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
    view7f0803ef.setOnClickListener(null);
    view7f0803ef = null;
    view7f0803fb.setOnClickListener(null);
    view7f0803fb = null;
  }
}
