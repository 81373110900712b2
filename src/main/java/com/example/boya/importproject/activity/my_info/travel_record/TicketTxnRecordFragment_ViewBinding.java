/*
 * ButterKnife's binding for TicketTxnRecordFragment. The constructor looks up the recycler and
 * refresh views by id in the source view and assigns them to the fragment's fields. unbind clears
 * those fields and the stored target, and a second call throws.
 */
package com.example.boya.importproject.activity.my_info.travel_record;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class TicketTxnRecordFragment_ViewBinding implements Unbinder {
  private TicketTxnRecordFragment target;

  @UiThread
  public TicketTxnRecordFragment_ViewBinding(TicketTxnRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketTxnRecordFragment target = this.target;
    // Clearing target right after this check makes a second unbind fail instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
