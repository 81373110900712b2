/*
 * Connects each view field of InvoiceTourActivity to the view with the matching id and clears
 * those fields again on unbind. The one-argument constructor searches the activity's window decor
 * view, while the two-argument one searches the given root. Each lookup throws with the field
 * named in the message when the id is not found, or when a typed lookup finds a view of another
 * type.
 */
package com.example.boya.importproject.activity.my_info.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;

/**
 * Provides unbinding from butter knife.
 */
public class InvoiceTourActivity_ViewBinding implements Unbinder {
  /**
   * Set during binding and nulled by unbind. A null value marks the bindings as already cleared.
   */
  private InvoiceTourActivity target;

  @UiThread
  public InvoiceTourActivity_ViewBinding(InvoiceTourActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceTourActivity_ViewBinding(InvoiceTourActivity target, View source) {
    this.target = target;

    // Typed lookups cast to the declared field type. For example, a view with id swpe that is not
    // a SwipeRefreshLayout makes binding fail right here, not later at first use.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.swpe, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.btnInvoice = Utils.findRequiredViewAsType(source, R.id.btn_invoice, "field 'btnInvoice'", Button.class);
    target.iv_select_un = Utils.findRequiredViewAsType(source, R.id.iv_select_un, "field 'iv_select_un'", ImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.ll_select_all = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'll_select_all'", LinearLayout.class);
    target.txt_all_money = Utils.findRequiredViewAsType(source, R.id.txt_all_money, "field 'txt_all_money'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    // ll_all, ll_date and rl_all use the untyped lookup because the activity declares them as
    // plain View fields.
    target.ll_all = Utils.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_date = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date'");
    target.rl_all = Utils.findRequiredView(source, R.id.rl_all, "field 'rl_all'");
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.txt_reset = Utils.findRequiredViewAsType(source, R.id.txt_reset, "field 'txt_reset'", TextView.class);
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", TextView.class);
    target.llShuoming = Utils.findRequiredViewAsType(source, R.id.ll_shuoming, "field 'llShuoming'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.ll_bottom_apply = Utils.findRequiredViewAsType(source, R.id.ll_bottom_apply, "field 'll_bottom_apply'", LinearLayout.class);
    target.txt_remark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txt_remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceTourActivity target = this.target;
    // A second call to unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that still reads these fields, such as a late network
    // callback, sees null.
    target.listview = null;
    target.refreshlayout = null;
    target.btnInvoice = null;
    target.iv_select_un = null;
    target.iv_select = null;
    target.ll_select_all = null;
    target.txt_all_money = null;
    target.topView = null;
    target.ll_all = null;
    target.ll_date = null;
    target.rl_all = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.txt_reset = null;
    target.txt_search = null;
    target.llShuoming = null;
    target.llNoData = null;
    target.ll_bottom_apply = null;
    target.txt_remark = null;
  }
}
