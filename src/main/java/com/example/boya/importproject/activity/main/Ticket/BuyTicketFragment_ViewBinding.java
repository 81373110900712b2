package com.example.boya.importproject.activity.main.Ticket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.PersonalPayView;

/**
 * Fills BuyTicketFragment view fields from source in the constructor and nulls them in unbind.
 * Each instance can unbind only once.
 */
public class BuyTicketFragment_ViewBinding implements Unbinder {
    private BuyTicketFragment target;

    @UiThread
    public BuyTicketFragment_ViewBinding(BuyTicketFragment target, View source) {
        this.target = target;

        // Each call passes source, the view ID, the field label and the expected view class.
        target.ppvAlipay = c_2.c(source, R.id.ppv_alipay, "field 'ppvAlipay'", PersonalPayView.class);
        target.ppvWechat = c_2.c(source, R.id.ppv_wechat, "field 'ppvWechat'", PersonalPayView.class);
        target.ppv_wallet = c_2.c(source, R.id.ppv_wallet, "field 'ppv_wallet'", PersonalPayView.class);
        // ll_expand_close passes no class and goes through c_2.b instead.
        target.ll_expand_close = c_2.b(source, R.id.ll_expand_close, "field 'll_expand_close'");
        target.txt_open_or_close = c_2.c(source, R.id.txt_open_or_close, "field 'txt_open_or_close'", TextView.class);
        target.txt_open_or_close2 = c_2.c(source, R.id.txt_open_or_close2, "field 'txt_open_or_close2'", TextView.class);

        target.ppv_szrmb_bank_jiaotong = c_2.c(source, R.id.ppv_szrmb_bank_jiaotong, "field 'ppv_szrmb_bank_jiaotong'", PersonalPayView.class);

        target.txt_pay_title = c_2.c(source, R.id.txt_pay_title, "field 'txt_pay_title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BuyTicketFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind sees null and throws.
        this.target = null;

        // Every field assigned in the constructor is nulled here. Add new bindings in both places.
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
