/*
 * Binds views from the inflated layout passed as source into BuyTicketFragment fields, and clears
 * them again. The constructor looks up each required view by id and assigns it to the matching
 * field, and unbind nulls the same eight fields. Each binding can be unbound once only, because a
 * second unbind throws.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.PersonalPayView;

public class BuyTicketFragment_ViewBinding implements Unbinder {
    private BuyTicketFragment target;

    @UiThread
    public BuyTicketFragment_ViewBinding(BuyTicketFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception whose message uses the quoted field description if the
        // id is absent from source or the view has a different type.
        target.ppvAlipay = Utils.findRequiredViewAsType(source, R.id.ppv_alipay, "field 'ppvAlipay'", PersonalPayView.class);
        target.ppvWechat = Utils.findRequiredViewAsType(source, R.id.ppv_wechat, "field 'ppvWechat'", PersonalPayView.class);
        target.ppv_wallet = Utils.findRequiredViewAsType(source, R.id.ppv_wallet, "field 'ppv_wallet'", PersonalPayView.class);
        // ll_expand_close passes no class and goes through Utils.findRequiredView instead.
        target.ll_expand_close = Utils.findRequiredView(source, R.id.ll_expand_close, "field 'll_expand_close'");
        target.txt_open_or_close = Utils.findRequiredViewAsType(source, R.id.txt_open_or_close, "field 'txt_open_or_close'", TextView.class);
        target.txt_open_or_close2 = Utils.findRequiredViewAsType(source, R.id.txt_open_or_close2, "field 'txt_open_or_close2'", TextView.class);

        target.ppv_szrmb_bank_jiaotong = Utils.findRequiredViewAsType(source, R.id.ppv_szrmb_bank_jiaotong, "field 'ppv_szrmb_bank_jiaotong'", PersonalPayView.class);

        target.txt_pay_title = Utils.findRequiredViewAsType(source, R.id.txt_pay_title, "field 'txt_pay_title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BuyTicketFragment target = this.target;
        // The target field doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer holds references into the old view tree.
        target.ppvAlipay = null;
        target.ppvWechat = null;
        target.ppv_wallet = null;
        target.ll_expand_close = null;
        target.txt_open_or_close = null;
        target.txt_open_or_close2 = null;

        target.ppv_szrmb_bank_jiaotong = null;

        target.txt_pay_title = null;
    }
}
