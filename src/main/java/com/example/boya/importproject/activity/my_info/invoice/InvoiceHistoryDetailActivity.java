/*
 * Shows the transactions of one invoiced bill received from the history screen and, on request,
 * fetches a URL for viewing its invoice. inValues reads the list, amount and sequence-number
 * extras once. Tapping the view-invoice text calls getBillUrl, which posts the user id and pass
 * code with the bill's sequence number and amount. The isGetUrling flag makes taps during a
 * running request do nothing. A successful reply opens the URL in a web-view screen and closes
 * this one.
 */
package com.example.boya.importproject.activity.my_info.invoice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryresult.InvoiceHistoryResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.InvoiceUrlParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.InvoiceUrlResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.BankPayWebViewActivity;
import com.example.boya.importproject.activity.my_info.adapter.InvoiceHistoryDetailAdapter;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;

public class InvoiceHistoryDetailActivity extends BaseActivity{
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.txt_look_invoice)
    TextView txtLookInvoice;
    /**
     * Both arrive as String extras from the history screen and are sent unchanged in the invoice
     * URL request.
     */
    private String billAmount,billSeqNo;
    /**
     * Set while the URL request runs; both callbacks clear it so the view-invoice text works
     * again.
     */
    private boolean isGetUrling;
    private MyDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history_detail);
        ButterKnife.bind(this);
        inValues();
        initListener();
    }

    private void inValues(){
        myDialog = new MyDialog(this);
        billAmount = getIntent().getStringExtra("billAmount");
        billSeqNo = getIntent().getStringExtra("billSeqNo");
        // The history screen put an ArrayList of transactions under "list"; it comes back as a
        // Serializable and is cast back to that list type.
        ArrayList<InvoiceHistoryResult.BillListBean.BillTxnListBean> list = (ArrayList<InvoiceHistoryResult.BillListBean.BillTxnListBean>) getIntent().getSerializableExtra("list");
        InvoiceHistoryDetailAdapter adapter = new InvoiceHistoryDetailAdapter(InvoiceHistoryDetailActivity.this,list);
        listview.setAdapter(adapter);
    }

    private void initListener(){
        txtLookInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBillUrl();
            }
        });
    }

    private void getBillUrl(){
        if (isGetUrling){
            return;
        }
        isGetUrling = true;
        LoginUserResult loginUserResult = MetroApplication.instants.getLoginUser();
        InvoiceUrlParam invoiceUrlParam = new InvoiceUrlParam();
        invoiceUrlParam.setUserId(loginUserResult.getAppUser().getUserId());
        invoiceUrlParam.setPassCode(loginUserResult.getPassCodeHexStr());
        invoiceUrlParam.setBillSeqNo(billSeqNo);
        // The bill amount is sent in the discount amount field.
        invoiceUrlParam.setDiscountAmount(billAmount);
        // Both callbacks dismiss this loading dialog before they handle the result.
        myDialog.showLoadingDialog();
        OkHttpUtils okHttpUtils = new OkHttpUtils(this);
        okHttpUtils.postJson(invoiceUrlParam, Constant.url_invoice_look_url, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMessage) {
                myDialog.dismissLoadingDialog();
                isGetUrling = false;
                ToastUtils.show(InvoiceHistoryDetailActivity.this,getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                isGetUrling = false;
                InvoiceUrlResult result = JSON.toJavaObject(response,InvoiceUrlResult.class);
                // On error code 0, the returned URL is passed as the "data" extra to the web-view
                // screen, and finish() below then closes this screen.
                if (result.getErrorCode() == 0){
                    Intent intent = new Intent(InvoiceHistoryDetailActivity.this,BankPayWebViewActivity.class);
                    intent.putExtra("data",result.getUrl());
                    startActivity(intent);
                }else {
                    CommonUtils.showToastLong(InvoiceHistoryDetailActivity.this,result.getErrorMessage());
                    // For other errors the screen stays open after the long toast; only the
                    // login-expired code falls through to clear the session, open the login screen
                    // and reach finish().
                    if (result.getErrorCode() != Constant.LOGIN_OVERDDATE) {
                        return;
                    }
                    MetroApplication.instants.logoutAndClear();
                    Intent intent = new Intent(InvoiceHistoryDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }
}
