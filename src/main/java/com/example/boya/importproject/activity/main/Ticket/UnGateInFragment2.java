/*
 * Shows the user's usable tickets, one TicketDetailFragment page per ticket, in a vertical pager
 * with a vertical tab strip, and lets the user refund a ticket. onActivityCreated creates the
 * pager adapter and the refresh and page listeners, then loads the data. initData queries the
 * ticket URL, rebuilds typed transactions and stores the full list on the login user. It keeps
 * only status-2 tickets in unGateInTickets, each with a matching page. A refund starts from a
 * detail page, is confirmed in a TicketCancelDialog and posted by refundTic; on success the ticket
 * is removed and the pages are rebuilt. After each rebuild, the host activity receives the page
 * count.
 */
package com.example.boya.importproject.activity.main.Ticket;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryresult.AccountResult;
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
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketRefundBean;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.TicketListResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Ticket.adapter.TicketPagerAdapter;
import com.example.boya.importproject.activity.main.Ticket.vertialpager.VerticalPager;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.TicketCancelDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.BroadcastUtils;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SM2Util;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * 未出入站的票列表展示
 *
 */
public class UnGateInFragment2 extends Fragment {



    /**
     * 纵向标签栏
     */
    @BindView(R.id.tablayout)
    VerticalTabLayout tablayout;
    /**
     * 下拉刷新控件
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshlayout;
    /**
     * 显示的viewpager
     */
    @BindView(R.id.viewPager)
    VerticalPager viewPager;

    /**
     * Kept in the same order as unGateInTickets, so page i shows ticket i; both lists are cleared
     * and refilled together.
     */
    private List<TicketDetailFragment> fragments;
    /**
     * 数据适配器
     */
    private TicketPagerAdapter ticketListAdapter;
    /**
     * Set in onAttach by casting the host activity; the null checks before each use cover a host
     * that was never attached.
     */
    private BuyTicketSizeListener ticketSizeListener;
    /**
     * 票的拷贝
     *
     */
    private List<Ticket> unGateInTickets;
    /**
     * Shown when a refund is confirmed and dismissed in both refund callbacks.
     */
    private MyDialog myDialog;
    //初始化控件
    private void initValues() {
        // Runs from onActivityCreated, after onCreateView has bound the views it uses.
        myDialog = new MyDialog(getActivity());
        refreshlayout.setColorSchemeResources(R.color.main_theme);
        refreshlayout.setProgressViewOffset(false, 60, 120);
        fragments = new ArrayList<>();
        unGateInTickets = new ArrayList<>();
        // Uses the child fragment manager because the detail pages live inside this fragment; the
        // refund listener is given to the adapter, which reaches the detail pages.
        ticketListAdapter = new TicketPagerAdapter(getChildFragmentManager(), new TicketDetailFragment.OnRefundTicketListener() {
            @Override
            public void refundTicket(final Ticket ticket) {
                String refund = getActivity().getString(R.string.cancle_ticket_title);

                new TicketCancelDialog(getActivity(), refund, new TicketCancelDialog.OnDailogListener() {

                    @Override
                    public void confirm() {
                        // The loading dialog is shown before the request starts; refundTic
                        // dismisses it in both the failure and the response path.
                        myDialog.showLoadingDialog();
                        refundTic(ticket);
                    }
                }).showDialog();
            }
        });
        viewPager.setAdapter(ticketListAdapter);
        // The tab strip follows the pager, so there is one tab per detail page.
        tablayout.setupWithViewPager(viewPager);
    }

    /**
     * 退票逻辑
     */
    private void refundTic(final Ticket ticket) {
        TicketParam param = new TicketParam();
        TicketRefundBean loginData = new TicketRefundBean();
        loginData.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        loginData.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        loginData.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        loginData.setAcctId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        // Uses the same four login fields as the ticket query, plus the center code of the ticket
        // being refunded.
        loginData.setCenterCode(ticket.getTicketCoreInfo().getCenterCode());
        param.setData(SM2Util.encrypt(JSON.toJSONString(loginData)));

        OkHttpUtils<AccountResult> okHttpUtils = new OkHttpUtils<AccountResult>(getActivity());
        okHttpUtils.postJson(param, Constant.url_ticket_refund, new OkHttpUtils.HttpCallBack() {

            @Override
            public void onFailure(String msg) {
                myDialog.dismissLoadingDialog();
                ToastUtils.show(getActivity(), getActivity().getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject result_response) {
                myDialog.dismissLoadingDialog();

                // Parsed as an AccountResult, but only its error code and message are read here.
                AccountResult resultObj = JSON.toJavaObject(result_response, AccountResult.class);
                if (resultObj != null) {
                    if (resultObj.getErrorCode() == 0) {

                        ToastUtils.show(getActivity(), "退票成功");

                        // List.remove matches by equals, and the list holds only the tickets from
                        // the most recent query.
                        MetroApplication.instants.getLoginUser().getAppUser().getTicketList().remove(ticket);

                        // Every page is rebuilt from the remaining tickets rather than one being
                        // dropped, so pages and tickets keep the same order. For example, with
                        // tickets A, B, C, refunding B leaves A and C, creates two new pages and
                        // reports "2".
                        fragments.clear();
                        unGateInTickets.remove(ticket);

                        for (Ticket ticket : unGateInTickets) {
                            TicketDetailFragment fragment = TicketDetailFragment.getInstance(ticket);
                            fragments.add(fragment);
                        }
                        // The tickets are handed to the adapter before the pages.
                        ticketListAdapter.setTickets(unGateInTickets);
                        ticketListAdapter.setData(fragments);

                        if(ticketSizeListener != null){
                            // The count is passed as a decimal string, so zero pages are reported
                            // as "0".
                            ticketSizeListener.ticketsizeListener(fragments.size() + "");
                        }

                        //发送广播，改变显示的余额
                        BroadcastUtils.sendAccountBalanceBroadcast(
                                "action_accout_balance_broadcast");
                    } else {
                        // 显示服务器返回错误消息
                        ToastUtils.show(getActivity(), resultObj.getErrorMessage());

                        // Only this code logs the user out; any other error just shows the
                        // server's message.
                        if (resultObj.getErrorCode() == Constant.LOGIN_OVERDDATE) {//登录状态过期，重新登录

                            MetroApplication.instants.logoutAndClear();

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                            // The host activity is finished, so the back stack does not return to
                            // the logged-out ticket screen.
                            getActivity().finish();
                        }
                    }
                } else {
                    // A response that cannot be parsed is reported like a connection failure.
                    ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                }
            }
        });
    }

    /**
     * 显示数据
     */
    private void initData() {
        TicketParam param = new TicketParam();
        TicketDataBean loginData = new TicketDataBean();
        // Requires getLoginUser(), its app user and its account to be non-null, because each
        // getter is chained without a check.
        loginData.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        loginData.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        loginData.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        loginData.setAcctId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        // Only the output of SM2Util.encrypt over the fastjson text of the bean is sent.
        param.setData(SM2Util.encrypt(JSON.toJSONString(loginData)));
        //保存数据到全局变量中
        OkHttpUtils<TicketListResult> okHttpUtils = new OkHttpUtils<TicketListResult>(getActivity());
        okHttpUtils.postJson(param, Constant.url_query_tickets, new OkHttpUtils.HttpCallBack() {

            @Override
            public void onFailure(String msg) {
                // Both callbacks turn off the spinner first, whether it was started by a pull or
                // by the code.
                refreshlayout.setRefreshing(false);
                ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject result_response) {
                refreshlayout.setRefreshing(false);
                // The typed result supplies the error code and message; tickets are rebuilt from
                // the raw JSON because each transaction's class depends on txnType.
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
                                // pay maps to TicketSaleTxn, GET to TicketGetTxn, IN and FILL to
                                // TicketGateInTxn, OUT to TicketGateOutTxn and LOCK to
                                // TicketLockTxn. RECHARGE and any other value are skipped by
                                // continue and never added.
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

                        // The stored list holds every ticket of every status and replaces the one
                        // held on the app user.
                        MetroApplication.instants.getLoginUser().getAppUser().setTicketList(tickets);

                        //设置数据
                        fragments.clear();
                        // Both lists are cleared before the refill so they stay aligned. For
                        // example, statuses 2, 3, 2 give two tickets and two pages, in server
                        // order.
                        unGateInTickets.clear();
                        for (Ticket ticket : tickets) {
                            int status = ticket.getTicketCoreInfo().getStatus();
                            if (status == 2) {//只加载可以使用的票种

                                unGateInTickets.add(ticket);

                                TicketDetailFragment fragment = TicketDetailFragment.getInstance(ticket);
                                fragments.add(fragment);
                            }
                        }
                        // The tickets are handed to the adapter before the pages, in the same
                        // order as on a refund.
                        ticketListAdapter.setTickets(unGateInTickets);
                        ticketListAdapter.setData(fragments);

                        if(ticketSizeListener != null){
                            ticketSizeListener.ticketsizeListener(fragments.size() + "");
                        }

                    } else {
                        // 显示服务器返回错误消息
                        ToastUtils.show(getActivity(), resultObj.getErrorMessage());

                        if(resultObj.getErrorCode() == Constant.LOGIN_OVERDDATE) {//登录状态过期，重新登录

                            MetroApplication.instants.logoutAndClear();

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // Starts the login screen from this fragment, then finishes the host
                            // activity.
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                } else {
                    ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                }
            }
        });
    }
    //刷新逻辑的处理
    private void initListener() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-runs the full query and replaces every page.
                initData();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //第一个的时候在顶部可以刷新
                LogUtils.e("UnGateInFragment","onPageSelected:"+position);
                // Pull-to-refresh works only while page 0 is shown; on any later page the gesture
                // is left to the pager.
                refreshlayout.setEnabled(position==0?true:false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_un_gate_in_tickets, container, false);
        // The bound fields are valid only after this call, which is why setup waits for
        // onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initValues();

        initListener();

        // setRefreshing(true) does not call the refresh listener, so the first load calls initData
        // directly.
        refreshlayout.setRefreshing(true);
        initData();
    }

    /**
     * The host activity must implement this interface; it receives the number of pages as a string
     * after each load and each successful refund.
     */
    public interface BuyTicketSizeListener{
        public void ticketsizeListener(String ticketSize);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only for request code 1, and only while a login user exists, because initData
        // reads that user's fields.
        if (requestCode == 1 && MetroApplication.instants.getLoginUser() != null ) {
            refreshlayout.setRefreshing(true);
            initData();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement BuyTicketSizeListener.
        ticketSizeListener = (BuyTicketSizeListener) getActivity();
    }
}
