/*
 * Presents the invoice menu as three PersonalNoIconView rows, which ButterKnife binds after the
 * layout is set. initListener then attaches click handlers that each start a new screen. The tour
 * row opens InvoiceTourActivity, and the history row opens InvoiceHistoryActivity, which loads the
 * user's paged bill list.
 */
package com.example.boya.importproject.activity.my_info.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.view.PersonalNoIconView;

/**
 * 开票历史，开票指南列表
 */
public class InvoiceIListActivity extends BaseActivity{

    @BindView(R.id.piv_invoice_tour)
    PersonalNoIconView pivInvoiceTour;
    @BindView(R.id.piv_invoice_history)
    PersonalNoIconView pivInvoiceHistory;
    @BindView(R.id.piv_invoice_help)
    PersonalNoIconView pivInvoiceHelp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoicelist);
        ButterKnife.bind(this);
        // Binding must come before initListener; otherwise the row fields would still be null when
        // the listeners are attached.
        initListener();
    }

    private void initListener(){
        pivInvoiceTour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceIListActivity.this,InvoiceTourActivity.class);
                startActivity(intent);
            }
        });
        pivInvoiceHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceIListActivity.this,InvoiceHistoryActivity.class);
                startActivity(intent);
            }
        });
    }
}
