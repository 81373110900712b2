/*
 * Shows the logged-in user's purchased tickets in a list with pull-to-refresh. onCreate binds the
 * views, creates the adapter and refresh listener, then shows the spinner and calls initData. Each
 * pull gesture, and each activity result with request code 1 while a user is logged in, calls
 * initData again. initData posts the user's login fields to the ticket query URL and rebuilds each
 * Ticket with a typed transaction list from the raw JSON. It stores the full list on the
 * application's login user and gives only tickets with status 2 to the adapter and the title
 * count; an expired login sends the user back to LoginActivity.
 */
package com.example.boya.importproject.activity.main.Ticket;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.common.dto.enums.TxnType;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;
import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGateOutTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGetTxn;
import com.welravio.huateng.itp.common.dto.object.TicketLockTxn;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketDataBean;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.TicketListResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Ticket.adapter.TicketListAdapter;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SM2Util;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购票列表显示
 */
public class TicketSuccessActivity  extends  BaseActivity{

    @BindView(R.id.txt_start_teminal_station_name)
    TextView txtStartTeminalStationName;
    @BindView(R.id.txt_ticket_price_amount)
    TextView txtTicketPriceAmount;
    @BindView(R.id.txt_remind)
    TextView txtRemind;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.lv_tickets)
    ListView lvTickets;
    @BindView(R.id.topView)
    TopView topView;
    /**
     * Filled by ButterKnife.bind in onCreate, so none of the bound fields may be used before that
     * call.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshlayout;

    /**
     * Created once in initValues with an empty list; each successful query replaces its contents
     * through setData instead of creating a new adapter.
     */
    private TicketListAdapter ticketListAdapter;

    private void initValues() {

        refreshlayout.setColorSchemeResources(R.color.main_theme);
        // Not scaled; the spinner moves from 60 to 120 pixels below the top of the layout.
        refreshlayout.setProgressViewOffset(false, 60, 120);
        // Starting with an empty list gives the ListView a valid adapter before the first response
        // arrives.
        ticketListAdapter = new TicketListAdapter(this, new ArrayList<Ticket>());
        lvTickets.setAdapter(ticketListAdapter);
    }

    private void initListener() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-runs the whole query; the layout shows its own spinner, and both
                // callbacks of initData turn it off.
                initData();
            }
        });
    }

    private void initData() {

        TicketParam param = new TicketParam();
        TicketDataBean loginData = new TicketDataBean();
        // Reads four values from the application's login user, so getLoginUser(), its app user and
        // its account must all be non-null when this runs.
        loginData.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        loginData.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        loginData.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        loginData.setAcctId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        // The bean is serialized to JSON with fastjson and passed through SM2Util.encrypt; only
        // that result goes into the request's data field.
        param.setData(SM2Util.encrypt(JSON.toJSONString(loginData)));
        //保存数据到全局变量中
        OkHttpUtils<TicketListResult> okHttpUtils = new OkHttpUtils<TicketListResult>(TicketSuccessActivity.this);
        // Both callbacks stop the refresh spinner first, so it is cleared whatever the outcome.
        okHttpUtils.postJson(param, Constant.url_query_tickets, new OkHttpUtils.HttpCallBack() {

            @Override
            public void onFailure(String msg) {
                refreshlayout.setRefreshing(false);
                ToastUtils.show(TicketSuccessActivity.this.getApplicationContext(), getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject result_response) {
                refreshlayout.setRefreshing(false);
                // The typed result is read only for the error code and message; the tickets are
                // read again from the raw JSON because each transaction's class depends on its
                // txnType.
                TicketListResult resultObj = JSON.toJavaObject(result_response, TicketListResult.class);

                if (resultObj != null) {
                    if (resultObj.getErrorCode() == 0) {


                        JSONArray ticketArray = result_response.getJSONArray("tickets");
                        List<Ticket> tickets = new ArrayList<>();

                        for(int i = 0; i < ticketArray.size(); i++) {

                            Ticket ticket = new Ticket();
                            String ticketString = ticketArray.get(i).toString();

                            JSONObject ticketJsonObj = JSON.parseObject(ticketString);

                            // ticketCoreInfo is read as a string and parsed again into a
                            // TicketCoreInfo.
                            ticket.setTicketCoreInfo(JSON.toJavaObject(JSON.parseObject(ticketJsonObj.getString("ticketCoreInfo")), TicketCoreInfo.class));

                            List<Transact> transactList = new ArrayList<>();
                            JSONArray transactArray = ticketJsonObj.getJSONArray("transacts");
                            for(int j = 0; j < transactArray.size(); j++) {

                                String transactString = transactArray.get(j).toString();
                                Transact transact = null;

                                JSONObject transactJSON = JSON.parseObject(transactString);
                                // Picks the Transact subclass from txnType: pay gives
                                // TicketSaleTxn, GET gives TicketGetTxn, IN and FILL give
                                // TicketGateInTxn, OUT gives TicketGateOutTxn and LOCK gives
                                // TicketLockTxn. RECHARGE and any other value hit continue and
                                // never reach the list. For example, the types pay, RECHARGE, IN
                                // give two entries: a TicketSaleTxn, then a TicketGateInTxn.
                                Integer txnType = transactJSON.getInteger("txnType");

                                if(txnType.intValue() == TxnType.pay.value) {
                                    transact = JSON.toJavaObject(transactJSON, TicketSaleTxn.class);

                                } else if (txnType.intValue() == TxnType.RECHARGE.value) {
                                    continue;

                                } else if (txnType.intValue() == TxnType.GET.value) {
                                    transact = JSON.toJavaObject(transactJSON, TicketGetTxn.class);

                                } else if (txnType.intValue() == TxnType.IN.value) {//进站
                                    transact = JSON.toJavaObject(transactJSON, TicketGateInTxn.class);

                                } else if (txnType.intValue() == TxnType.OUT.value) {//出站
                                    transact = JSON.toJavaObject(transactJSON, TicketGateOutTxn.class);

                                } else if (txnType.intValue() == TxnType.FILL.value) {
                                    transact = JSON.toJavaObject(transactJSON, TicketGateInTxn.class);

                                } else if (txnType.intValue() == TxnType.LOCK.value) {
                                    transact = JSON.toJavaObject(transactJSON, TicketLockTxn.class);
                                } else {
                                    continue;
                                }

                                transactList.add(transact);
                            }
                            ticket.setTransacts(transactList);

                            tickets.add(ticket);
                        }

                        // The unfiltered list, with every status, replaces the one held on the app
                        // user before the display list is filtered.
                        MetroApplication.instants.getLoginUser().getAppUser().setTicketList(tickets);

                        List<Ticket> ticketList = new ArrayList<>();

                        // Keeps the server order. For example, statuses 1, 2, 2, 3 give a list of
                        // two tickets and the title shows 2.
                        for (Ticket ticket : tickets) {
                            int status = ticket.getTicketCoreInfo().getStatus();
                            if (status == 2) {//只加载可以使用的票种
                                ticketList.add(ticket);
                            }
                        }
                        topView.setTitle("已购票（"+ticketList.size()+"张）");
                        ticketListAdapter.setData(ticketList);
                    } else {
                        // 显示服务器返回错误消息
                        ToastUtils.show(TicketSuccessActivity.this.getApplicationContext(), resultObj.getErrorMessage());

                        // Only the login-expired code leads to logout; any other error code just
                        // shows the server's message.
                        if(resultObj.getErrorCode() == Constant.LOGIN_OVERDDATE) {//登录状态过期，重新登录

                            MetroApplication.instants.logoutAndClear();

                            Intent intent = new Intent(TicketSuccessActivity.this, LoginActivity.class);
                            TicketSuccessActivity.this.startActivity(intent);
                            // Finishing removes this screen, so going back from the login screen
                            // does not return to a list for a user who is no longer logged in.
                            TicketSuccessActivity.this.finish();
                        }
                    }
                } else {
                    // A response that cannot be parsed is reported with the same message as a
                    // connection failure.
                    ToastUtils.show(TicketSuccessActivity.this.getApplicationContext(), getString(R.string.error_connect_net));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_success);

        ButterKnife.bind(this);

        initValues();

        initListener();

        // setRefreshing(true) only shows the spinner and does not call the refresh listener, so
        // the first load must call initData directly.
        refreshlayout.setRefreshing(true);
        initData();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only for request code 1, and only while a login user exists, because initData
        // reads that user's fields.
        if (requestCode == 1 && MetroApplication.instants.getLoginUser() != null ) {
            refreshlayout.setRefreshing(true);
            initData();
        }
    }
}
