/*
 * Connects PayManagerDetailActivity's annotated fields to its layout views and wires the cancel
 * button to onViewClicked; unbind undoes both. Lookups are required, so a missing view or a wrong
 * type fails as soon as binding runs. The one-argument constructor searches the decor view, so
 * setContentView must run first.
 */
package com.example.boya.importproject.activity.my_info.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

/**
 * Provides unbinding from instances of {@link PayManagerDetailActivity}
 */
public class PayManagerDetailActivity_ViewBinding implements Unbinder {
  private PayManagerDetailActivity target;

  /**
   * Kept so unbind can detach the listener after the target's button field is set to null.
   */
  private View btnCancleView;

  @UiThread
  public PayManagerDetailActivity_ViewBinding(PayManagerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayManagerDetailActivity_ViewBinding(final PayManagerDetailActivity target, View source) {
    this.target = target;

    target.payIcon = Utils.findRequiredViewAsType(source, R.id.pay_icon, "field 'payIcon'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    btnCancleView = view;
    // Debouncing drops quick repeated taps, so one burst of taps sends at most one cancellation
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayManagerDetailActivity target = this.target;
    // A second unbind call fails here instead of acting on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payIcon = null;
    target.tvPayType = null;
    target.tvName = null;
    target.tvTime = null;
    target.btnCancle = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
  }
}
