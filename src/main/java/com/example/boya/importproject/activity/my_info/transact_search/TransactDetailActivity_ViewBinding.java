/*
 * Connects TransactDetailActivity's eight PersonalNoIconView fields to views found by resource id,
 * and sets them back to null in unbind. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which uses the quoted field description in its error if a view is absent
 * or of the wrong type.
 */
package com.example.boya.importproject.activity.my_info.transact_search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.PersonalNoIconView;

public class TransactDetailActivity_ViewBinding implements Unbinder {
    private TransactDetailActivity target;

    @UiThread
    public TransactDetailActivity_ViewBinding(TransactDetailActivity target) {
        // Searches from the window's decor view, so it can find only views that already exist. The
        // activity therefore calls ButterKnife.bind after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactDetailActivity_ViewBinding(TransactDetailActivity target, View source) {
        this.target = target;

        target.pnvBillDetailWay = Utils.findRequiredViewAsType(source, R.id.pnv_bill_detail_way, "field 'pnvBillDetailWay'", PersonalNoIconView.class);
        target.pnvBillDetailAccountId = Utils.findRequiredViewAsType(source, R.id.pnv_bill_detail_account_id, "field 'pnvBillDetailAccountId'", PersonalNoIconView.class);
        target.pnvBillDetailDate = Utils.findRequiredViewAsType(source, R.id.pnv_bill_detail_date, "field 'pnvBillDetailDate'", PersonalNoIconView.class);
        target.pnvBillDetailLocalSno = Utils.findRequiredViewAsType(source, R.id.pnv_bill_detail_local_sno, "field 'pnvBillDetailLocalSno'", PersonalNoIconView.class);
        target.pnvBillDetailPay = Utils.findRequiredViewAsType(source, R.id.pnv_bill_detail_pay, "field 'pnvBillDetailPay'", PersonalNoIconView.class);
        target.pnvBillDetailMayPay = Utils.findRequiredViewAsType(source, R.id.pnv_bill_detail_may_pay, "field 'pnvBillDetailMayPay'", PersonalNoIconView.class);
        target.pnvSqePay = Utils.findRequiredViewAsType(source, R.id.pnv_sqe_pay, "field 'pnvSqePay'", PersonalNoIconView.class);
        target.pnvBillRefund = Utils.findRequiredViewAsType(source, R.id.pnv_bill_refund, "field 'pnvBillRefund'", PersonalNoIconView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TransactDetailActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views so they are not held after unbinding.
        target.pnvBillDetailWay = null;
        target.pnvBillDetailAccountId = null;
        target.pnvBillDetailDate = null;
        target.pnvBillDetailLocalSno = null;
        target.pnvBillDetailPay = null;
        target.pnvBillDetailMayPay = null;
        target.pnvSqePay = null;
        target.pnvBillRefund = null;
    }
}
