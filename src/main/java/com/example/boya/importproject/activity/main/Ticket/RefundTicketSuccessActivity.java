package com.example.boya.importproject.activity.main.Ticket;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.view.TopView;

/**
 * Shown after a ticket was refunded. However it is left, it returns result code 1, on which
 * TicketOrderActivity passes the result up and closes too.
 */
public class RefundTicketSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.top_view)
    TopView topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_ticket_success);
        ButterKnife.bind(this);
        tvContent.setText(R.string.refund_ticket_success);
        // Set once here, so the back key and the TopView's back both deliver it.
        setResult(1);
    }
}
