/*
 * Lists the user's used SightseeingTicket tickets in a pull-to-refresh ListView. onCreate binds
 * the views, attaches the adapter over an empty list and starts the first load. Each refresh sends
 * the same query as the QR screen but to the used-ticket endpoint, rebuilds typed GGTicket objects
 * and hands them to the adapter, showing a status text only when none come back. An error shows
 * the server's message, and an expired login clears the session and opens the login screen.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.common.dto.enums.TxnType;
import com.welravio.huateng.itp.common.dto.object.GGTicket;
import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGateOutTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGetTxn;
import com.welravio.huateng.itp.common.dto.object.TicketLockTxn;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.GGQPParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.GGTicketApplyResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.adapter.GGPUsedAdapter;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened from the top-bar action of GGPOldACtivity; unlike that screen it has no timer and reloads
 * only on creation or on a pull.
 */
public class GGPUsedActivity extends BaseActivity {
    @BindView(R.id.lv_ggp)
    ListView lvGgp;
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.topView)
    TopView topView;
    @BindView(R.id.txt_staus)
    TextView txtStaus;

    private GGPUsedAdapter adapter;
    /**
     * Starts empty and is given to the adapter in initValues; later results reach the adapter
     * through setData, not through this list.
     */
    private List<GGTicket> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggpused);
        ButterKnife.bind(this);

        // Order matters: the adapter must be attached before initData starts a query whose
        // callback calls adapter.setData.
        initValues();

        initListener();

        initData();
    }

    private void initData() {
        // Shows the spinner for the first load; both callbacks of querryGGP turn it off.
        refreshlayout.setRefreshing(true);
        querryGGP();
    }

    private void initListener() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                querryGGP();
            }
        });
    }

    private void initValues() {
        refreshlayout.setColorSchemeResources(R.color.main_theme);
        // Draws the spinner between 60 and 120 pixels from the top.
        refreshlayout.setProgressViewOffset(false, 60, 120);
        list = new ArrayList<>();
        adapter = new GGPUsedAdapter(this, list);
        lvGgp.setAdapter(adapter);
    }

    /**
     * Reads the pass code and user id from the logged-in user held by MetroApplication.
     */
    private void querryGGP() {
        GGQPParam fp = new GGQPParam();
        fp.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        fp.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        fp.setActivityType("SightseeingTicket");
        OkHttpUtils<GGQPParam> okHttpUtils = new OkHttpUtils<>(this);
        okHttpUtils.postJson(fp, Constant.url_qp_querry_ticket_used, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                // A failed request stops the spinner and shows the network error string, leaving
                // the list as it was.
                refreshlayout.setRefreshing(false);
                ToastUtils.show(GGPUsedActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject object) {
                refreshlayout.setRefreshing(false);
                // The typed result supplies only the error code and message; the ticket list is
                // rebuilt from the raw JSON.
                GGTicketApplyResult result = JSON.toJavaObject(object, GGTicketApplyResult.class);
                if (result.getErrorCode() == 0) {
                    JSONArray ticketJsons = object.getJSONArray("tickets");
                    List<GGTicket> tickets = new ArrayList<>();
                    for (int i = 0; i < ticketJsons.size(); i++) {
                        GGTicket ticket = new GGTicket();
                        JSONObject httpResponse = JSON.parseObject(ticketJsons.get(i).toString());
                        // ticketCoreInfo is read as a string and parsed again into a
                        // TicketCoreInfoBean.
                        ticket.setTicketCoreInfo(JSON.toJavaObject(JSON.parseObject(httpResponse.getString("ticketCoreInfo")), GGTicket.TicketCoreInfoBean.class));
                        List<Transact> transacts = new ArrayList<>();
                        JSONArray transactJson = httpResponse.getJSONArray("transacts");
                        for (int j = 0; j < transactJson.size(); j++) {
                            Transact transact = null;
                            JSONObject transactResponse = JSON.parseObject(transactJson.get(j).toString());
                            Integer txnType = transactResponse.getInteger("txnType");
                            // Each transaction becomes the subclass picked by txnType. FILL is
                            // read as TicketGateInTxn, like IN, while RECHARGE and unknown types
                            // are dropped, so a ticket may carry fewer transactions than its JSON.
                            if (txnType == TxnType.pay.value) {
                                transact = JSON.toJavaObject(transactResponse, TicketSaleTxn.class);
                            } else if (txnType == TxnType.RECHARGE.value) {
                                continue;
                            } else if (txnType == TxnType.GET.value) {
                                transact = JSON.toJavaObject(transactResponse, TicketGetTxn.class);
                            } else if (txnType == TxnType.IN.value) {
                                transact = JSON.toJavaObject(transactResponse, TicketGateInTxn.class);
                            } else if (txnType == TxnType.OUT.value) {
                                transact = JSON.toJavaObject(transactResponse, TicketGateOutTxn.class);
                            } else if (txnType == TxnType.FILL.value) {
                                transact = JSON.toJavaObject(transactResponse, TicketGateInTxn.class);
                            } else if (txnType == TxnType.LOCK.value) {
                                transact = JSON.toJavaObject(transactResponse, TicketLockTxn.class);
                            } else {
                                continue;
                            }

                            transacts.add(transact);
                        }
                        ticket.setTransacts(transacts);
                        tickets.add(ticket);
                    }

                    // Every successful load passes the whole new list to the adapter.
                    adapter.setData(tickets);
                    // For example, zero tickets makes txtStaus visible, and one or more tickets
                    // hides it.
                    txtStaus.setVisibility(tickets.size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    // Any non-zero code shows the server's message; LOGIN_OVERDDATE also logs out
                    // and opens LoginActivity.
                    CommonUtils.showToastLong(GGPUsedActivity.this, result.getErrorMessage());
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(GGPUsedActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
