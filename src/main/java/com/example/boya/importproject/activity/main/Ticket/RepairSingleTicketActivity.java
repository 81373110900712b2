/*
 * Shows the self-service repair instructions for a single-journey ticket. Its one listener opens
 * RepairGetOutActivity with the card's centerCode and cardNo. When that screen reports success,
 * this one also finishes with RESULT_OK, so its own caller sees the repair result. No click
 * listener is set on the "cannot get in" button here.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;

public class RepairSingleTicketActivity extends BaseActivity {

    @BindView( R.id.txt1 )
    TextView txt1;
    @BindView( R.id.txt2 )
    TextView txt2;
    @BindView( R.id.txt3 )
    TextView txt3;
    @BindView( R.id.txt4 )
    TextView txt4;

    @BindView( R.id.btn_can_not_get_in )
    Button btnCanNotGetIn;
    @BindView( R.id.btn_can_not_get_out )
    Button btnCanNotGetOut;

    private String centerCode;
    private String cardNo;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_single_ticket);
        ButterKnife.bind(this);
        initValues();
        initListener();
    }

    private void initValues( )
    {
        // These extras are read here only so they can be passed through to RepairGetOutActivity.
        centerCode = getIntent().getStringExtra("centerCode");
        cardNo = getIntent().getStringExtra("cardNo");

        // The instruction texts are set in code, not from string resources, so editing them means
        // changing this method.
        txt1.setText("1、当使用二维码过程中，如果出现无法正常出站的情况，您可以前往客服中心，在客服人员的指导下，使用自助补票/更新功能自助补票。\n" +
                "2、请您按照实际情况填写出站信息。\n" +
                "3、当您使用自助补票/更新功能后，系统会按照您自助更新的出站信息进行扣款。");

        txt2.setText("请注意：\n" +
                "1、请谨慎使用自助补票/更新功能，在乘车功能正常情况下请勿使用此功能。\n" +
                "2、使用自助补票/更新功能后，根据您提交的信息，系统处理后，可能产生乘车费用。");

        txt3.setText("3、如对自助补票/更新后产生的费用有异议，可拨打0000-00000000进行反馈，" +
                "经核实后符合退款条件的，将为您办理退款。");

        txt4.setText("提示：单程票自助处理【无法出站】，只针对超时、超乘情况进行处理，若是需要补进站信息，" +
                "请前往客服中心人工办理。");

    }

    private void initListener( )
    {
        btnCanNotGetOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                Intent i = new Intent(RepairSingleTicketActivity.this, RepairGetOutActivity.class);
                i.putExtra("centerCode", centerCode);
                i.putExtra("cardNo", cardNo);
                // Request code 1 is the value onActivityResult checks to recognise this screen's
                // result.
                startActivityForResult(i, 1);
            }
        });
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful repair closes this screen; backing out of RepairGetOutActivity or a
        // failed repair leaves it open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
