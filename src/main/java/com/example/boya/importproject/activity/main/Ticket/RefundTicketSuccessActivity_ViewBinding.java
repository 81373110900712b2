/*
 * Binds the content text view and the top bar of RefundTicketSuccessActivity to its fields, either
 * from a given root view or from the activity's own window.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;

public class RefundTicketSuccessActivity_ViewBinding implements Unbinder {
  private RefundTicketSuccessActivity target;

  @UiThread
  public RefundTicketSuccessActivity_ViewBinding(RefundTicketSuccessActivity target) {
    // For an activity the search root is the window's decor view, which holds the content set by
    // setContentView, so this must run after setContentView or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundTicketSuccessActivity_ViewBinding(RefundTicketSuccessActivity target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RefundTicketSuccessActivity target = this.target;
    // Each binding can be unbound only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.topView = null;
  }
}
