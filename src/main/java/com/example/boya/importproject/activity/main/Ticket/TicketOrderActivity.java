/*
 * Shows the logged-in user's current ticket as an order summary and lets the user refund it while
 * it is still unused. onCreate binds the views, and initValues then reads the ticket from the
 * application's login user. It scans the ticket's transactions for the sale, gate-in and gate-out
 * records and fills the status, station and payment fields from them. The refund button opens a
 * confirmation dialog; confirming shows a loading dialog and calls refundTicket, which posts an
 * encrypted request and closes that dialog in either callback. A successful refund opens a success
 * screen, and a result code of 1 from it closes this screen with the same result.
 */
package com.example.boya.importproject.activity.main.Ticket;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravio.huateng.itp.app.feign.dto.queryresult.AccountResult;
import com.welravio.huateng.itp.common.dto.enums.TicketStatus;
import com.welravio.huateng.itp.common.dto.enums.TxnType;
import com.welravio.huateng.itp.common.dto.object.PayInfo;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGateOutTxn;
import com.welravio.huateng.itp.common.dto.object.TicketSaleInfo;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketRefundBean;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.TicketCancelDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.BroadcastUtils;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SM2Util;
import com.example.boya.importproject.util.ToastUtils;

import java.util.List;

public class TicketOrderActivity extends BaseActivity {

    public static final String FROM = "from";
    /**
     * The fields below are filled by the generated binding class when ButterKnife.bind runs in
     * onCreate, and they are null before that.
     */
    @BindView(R.id.tv_ticket_type)
    TextView tvTicketType;
    @BindView(R.id.tv_ticket_content)
    TextView tvTicketContent;
    @BindView(R.id.tv_price_count)
    TextView tvPriceCount;
    @BindView(R.id.tv_ticket_count)
    TextView tvTicketCount;
    @BindView(R.id.tv_valid_date)
    TextView tvValidDate;
    @BindView(R.id.tv_ticket_amount)
    TextView tvTicketAmount;
    @BindView(R.id.tv_pay_accout)
    TextView tvPayAccout;
    @BindView(R.id.tv_pay_sque)
    TextView tvPaySque;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_ticket_status)
    TextView tvTicketStatus;
    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.tv_station_in_time)
    TextView tvStationInTime;
    @BindView(R.id.btn_order_return)
    Button btnOrderReturn;
    private int mFrom = 1;
    private String tag = TicketOrderActivity.class.getName();
    /**
     * Loading dialog shown when a refund is confirmed and dismissed by both network callbacks.
     */
    private MyDialog myDialog;

    /**
     * Fills the screen from the ticket held by the login user. With no login user or app user it
     * leaves every view as inflated. With no ticket it only hides the refund button.
     */
    private void initValues() {
        // Created before the early returns, so the dialog is set on every path that reaches the
        // refund button.
        myDialog = new MyDialog(this);
        if ((MetroApplication.instants.getLoginUser() == null)
                || (MetroApplication.instants.getLoginUser().getAppUser() == null)) {
            return;
        }
        Ticket ticket = MetroApplication.instants.getLoginUser().getAppUser().getTicket();
        if (ticket == null) {
            btnOrderReturn.setVisibility(View.GONE);
            return;
        }
        btnOrderReturn.setVisibility(View.VISIBLE);
        List<Transact> transacts = ticket.getTransacts();
        TicketSaleTxn ticketSaleTxn = null;
        TicketGateInTxn ticketGateInTxn = null;
        TicketGateOutTxn ticketGateOutTxn = null;
        // Later matches overwrite earlier ones, so the last transaction of each type is kept, and
        // a type that never appears leaves its variable null. Each cast depends on a transaction's
        // type code matching its subclass.
        for (int i = 0; i < transacts.size(); i++) {
            Transact transact = transacts.get(i);
            if (transact.getTxnType() == TxnType.pay.value) {
                ticketSaleTxn = (TicketSaleTxn) transact;
            }
            if (transact.getTxnType() == TxnType.IN.value) {
                ticketGateInTxn = (TicketGateInTxn) transact;
            }
            if (transact.getTxnType() == TxnType.OUT.value) {
                ticketGateOutTxn = (TicketGateOutTxn) transact;
            }
        }

        // Only the sold-but-unused state leaves the refund button visible. The entered, exited and
        // any unknown states hide it, so a ticket can be refunded only before gate entry.
        if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.SALE.value) {
            btnOrderReturn.setVisibility(View.VISIBLE);
            tvTicketStatus.setText("未进站");
            tvStation.setVisibility(View.GONE);
            tvStationInTime.setVisibility(View.GONE);
        } else if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.GATEIN.value) {
            tvTicketStatus.setText("已进站");
            btnOrderReturn.setVisibility(View.GONE);
            // When the status is entered but no gate-in record was found, the station lines keep
            // their inflated visibility and text.
            if (ticketGateInTxn != null) {
                tvStation.setVisibility(View.VISIBLE);
                tvStationInTime.setVisibility(View.VISIBLE);
                tvStation.setText(String.format("进站站点:%s", ticketGateInTxn.getGateInStation().getStationName()));
                tvStationInTime.setText(String.format("进站时间:%s", DateUtils.getDate(ticketGateInTxn.getTxnTime().toString())));
            }
        } else if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.GATEOUT.value) {
            btnOrderReturn.setVisibility(View.GONE);
            //出站状态
            tvTicketStatus.setText("已出站");
            // As for entry, the exit station lines are filled only when a gate-out record exists.
            if (ticketGateOutTxn != null) {
                tvStation.setVisibility(View.VISIBLE);
                tvStationInTime.setVisibility(View.VISIBLE);
                tvStation.setText(String.format("出站站点:%s",
                        ticketGateOutTxn.getGetOutStation().getStationName()));
                tvStationInTime.setText(String.format("出站时间:%s",
                        DateUtils.getDate(ticketGateOutTxn.getTxnTime().toString())));
            }
        } else {
            btnOrderReturn.setVisibility(View.GONE);
        }
        // Payment details depend only on finding a sale record, not on which status branch ran
        // above.
        if (ticketSaleTxn != null) {
            TicketSaleInfo ticketSaleInfo = ticketSaleTxn.getTicketSaleInfo();
            PayInfo pInfo = ticketSaleTxn.getPayInfo();
            tvTicketContent.setText(ticketSaleInfo.getStartStation().getStationName()
                    + "-" + ticketSaleInfo.getTerminalStation().getStationName());
            // Amounts are divided by 100 and shown with two decimals: a price of 350 with 2 usable
            // tickets formats as 单价¥3.50*2张.
            tvPriceCount.setText(String.format("单价¥%.2f*%d张", ticketSaleInfo.getPrice()/100.0,
                    ticketSaleTxn.getTicketSaleInfo().getTicketUseablenum()));
            LogUtils.d("-----PayAmt:",pInfo.getPayAmt()+"");
            // The paid total uses the same scaling, so a pay amount of 700 shows as ¥7.00.
            tvTicketAmount.setText(String.format("¥%.2f", pInfo.getPayAmt()/100.0));
            tvValidDate.setText(DateUtils.getYearMonthDayTime(ticketSaleInfo.getValidDate().toString()));
            tvPayAccout.setText(String.format("支付账号:%s", ticketSaleTxn.getPayInfo().getPayAccount()));
            tvPaySque.setText(String.format("支付流水号:%s", ticketSaleTxn.getPayInfo().getSeqPayNo()));
            tvPayTime.setText(String.format("支付时间:%s",
                    DateUtils.getDate(ticketSaleTxn.getPayInfo().getPayTime().toString())));
            tvTicketCount.setText(String.format("%d张", ticketSaleTxn.getTicketSaleInfo().getTicketUseablenum()));
        }
    }

    /**
     * Only the dialog's confirm callback starts the loading dialog and the refund, so cancelling
     * sends nothing.
     */
    @OnClick(R.id.btn_order_return)
    public void onViewClicked() {
        String message = getString(R.string.cancle_ticket_title);
        new TicketCancelDialog(this, message, new TicketCancelDialog.OnDailogListener() {
            @Override
            public void confirm() {
                myDialog.showLoadingDialog();
                refundTicket();
            }
        }).showDialog();
    }

    /**
     * Builds a refund bean from the login user's card number, pass code, user id and account id
     * and the ticket's center code. It serialises the bean to JSON, encrypts that string with
     * SM2Util and sends the ciphertext as the param's only data before posting to the refund URL.
     */
    private void refundTicket() {
        Ticket ticket = MetroApplication.instants.getLoginUser().getAppUser().getTicket();
        TicketParam param = new TicketParam();
        TicketRefundBean bean = new TicketRefundBean();
        bean.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        bean.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        bean.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        bean.setAcctId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        bean.setCenterCode(ticket.getTicketCoreInfo().getCenterCode());

        //加密
        String enstr = SM2Util.encrypt(JSON.toJSONString(bean));
        param.setData(enstr);
        OkHttpUtils<TicketParam> okHttpUtils = new OkHttpUtils<>(this);
        okHttpUtils.postJson(param, Constant.url_ticket_refund, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                // The loading dialog is closed first in both callbacks, so it never stays open
                // whatever the outcome.
                myDialog.dismissLoadingDialog();
                ToastUtils.show(TicketOrderActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                // An error code of 0 means success. Any other code shows the server's message.
                // Constant.LOGIN_OVERDDATE also clears the login, opens LoginActivity and finishes
                // this screen. A null result is reported as a connection error.
                AccountResult accountResult = JSON.toJavaObject(response, AccountResult.class);
                if (accountResult != null) {
                    if (accountResult.getErrorCode() == 0) {
                        ToastUtils.show(TicketOrderActivity.this, "退票成功");
                        // Other screens listening for this action are told the account balance
                        // changed after the refund.
                        BroadcastUtils.sendAccountBalanceBroadcast("action_accout_balance_broadcast");
                        Intent intent = new Intent(TicketOrderActivity.this, RefundTicketSuccessActivity.class);
                        // Uses request code 1, which onActivityResult pairs with result code 1 to
                        // close this screen.
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtils.show(TicketOrderActivity.this, accountResult.getErrorMessage());
                        if (accountResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            MetroApplication.instants.logoutAndClear();
                            Intent intent = new Intent(TicketOrderActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    ToastUtils.show(TicketOrderActivity.this, getString(R.string.error_connect_net));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked, not the request code. A result of 1 is passed on to this
        // screen's own caller before it finishes.
        if (1 == resultCode) {
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order);
        // Binding must come before initValues, which writes to the bound views.
        ButterKnife.bind(this);
        initValues();
    }
}
