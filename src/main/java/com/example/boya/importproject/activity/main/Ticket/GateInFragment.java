/*
 * Shows the logged-in user's tickets with status GATEIN or SALE as vertical pages of detail
 * fragments, and polls the server for the status of the ticket on screen. Ticket lists come from
 * the in-memory user object, from the local database, or from an encrypted server query that
 * replaces both. Each list passes through sortTickets, which keeps tickets valid today and one per
 * payment sequence, and then through updateUi, which rebuilds the pages. A Timer started in
 * onResume and stopped in onPause runs querryPiaoStatus every second on the UI thread, with at
 * most one request in flight; a changed status updates and saves the ticket, then opens a result
 * screen whose return reloads the list. A pending transaction reported for an unchanged status is
 * acknowledged, stops polling and raises a dialog whose buttons cancel or confirm it; refunds go
 * through a confirmation dialog and refundTic.
 */
package com.example.boya.importproject.activity.main.Ticket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryresult.AccountResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.enums.TicketStatus;
import com.welravio.huateng.itp.common.dto.enums.TxnType;
import com.welravio.huateng.itp.common.dto.object.AppUser;
import com.welravio.huateng.itp.common.dto.object.PayInfo;
import com.welravio.huateng.itp.common.dto.object.StationInfo;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;
import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGateOutTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGetTxn;
import com.welravio.huateng.itp.common.dto.object.TicketLockTxn;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.BomTicketParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketDataBean;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketRefundBean;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketStatusParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.object.TicketFillTxn;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.RepairTicketResult;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.TicketListResult;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.TicketStatusResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.GateExchangeSucessActivity;
import com.example.boya.importproject.activity.main.Home.GateInClearSucessActivity;
import com.example.boya.importproject.activity.main.Home.GateInSucessActivity;
import com.example.boya.importproject.activity.main.Home.GateOutSucessActivity;
import com.example.boya.importproject.activity.main.Ticket.adapter.TicketPagerAdapter;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.TicketCancelDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.BrightnessUtils;
import com.example.boya.importproject.util.BroadcastUtils;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SM2Util;
import com.example.boya.importproject.util.ToastUtils;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The host activity must implement UnGateInFragment.BuyTicketSizeListener, because onAttach casts
 * it to that type and sortTickets reports each count to it.
 */
public class GateInFragment extends Fragment {
    /**
     * Tickets currently shown, in page order; index i matches page i of the pager and entry i of
     * fragments, which lets onPageSelected map a page position to its ticket.
     */
    private List<Ticket> gateInTickets;

    /**
     * Vertical pager with one TicketDetailFragment page per shown ticket; bound in onCreateView,
     * so it is usable from onActivityCreated on.
     */
    @BindView(R.id.viewpager)
    VerticalViewPager viewpager;

    /**
     * Pull-to-refresh wrapper; its refresh runs the server query, and both server callbacks stop
     * its spinner.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshlayout;

    @BindView(R.id.txt_cencode)
    TextView txt_cencode;

    /**
     * One detail fragment per entry of gateInTickets, built in the same loop in updateUi so the
     * two lists stay the same length and order.
     */
    private List<TicketDetailFragment> fragments;
    private TicketPagerAdapter ticketListAdapter;
    /**
     * Ticket whose page is on screen and the only ticket polled; set to the first ticket by
     * updateUi, changed on page selection, and null when no ticket is shown, which makes every
     * timer tick do nothing.
     */
    private Ticket curShowTicket;

    /**
     * True while a status request is in flight; the timer skips ticks while it is set and both
     * request callbacks clear it, so a slow response never overlaps the next request.
     */
    private boolean isQuerrying;

    /**
     * Created in onResume and cancelled and cleared in onPause; the dialog buttons clear it so
     * that the next onResume builds a fresh one.
     */
    private Timer timer;

    /**
     * Polling task; receiveDeductionsWith cancels it to stop polling while the dialog is open, and
     * it is cleared afterwards because java.util.Timer refuses to schedule a cancelled task again.
     */
    private TimerTask timerTask;
    /**
     * Set when the confirmation dialog opens and cleared by either of its buttons, so later poll
     * results with the same pending transaction do not open a second dialog.
     */
    private boolean isShowMessage;
    /**
     * The host activity, assigned in onAttach; receives the count of today's usable tickets as a
     * string each time sortTickets runs.
     */
    private UnGateInFragment.BuyTicketSizeListener ticketSizeListener;

    /**
     * Loading dialog shown from the refund confirmation and dismissed in both refund callbacks.
     */
    private MyDialog myDialog;

    /**
     * Static and shared across instances; whenever it differs from Constant.NORMAL_BRIGHT_FLOAT,
     * an empty ticket list or onPause restores the window brightness and resets it to that
     * constant.
     */
    public static float Brigntness = Constant.NORMAL_BRIGHT_FLOAT;

    private static final String TAG = "GateInFragment";

    /**
     * The refresh flag travels in the arguments bundle so it survives recreation;
     * onActivityCreated reads it to decide whether to query the server after the local load.
     */
    public static GateInFragment newInstance(boolean isOnresult) {

        GateInFragment fragment = new GateInFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", isOnresult);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Redraws from the in-memory list or the database only; no network request is made.
     */
    public void fresh() {
        initData2();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initValues(); //初始化变量

        initListener(); //设置监听器

        initData2();

        // With the flag set, the server list is also fetched and replaces the locally loaded pages
        // when it arrives; without arguments or with the flag false, only local data is shown.
        if (getArguments() != null && getArguments().getBoolean("refresh")) {
            initData();
        }
    }

    /**
     * Prefers the in-memory ticket list of the logged-in user; when that list is null, loads all
     * of the user's stored tickets from the database. Both paths are filtered and grouped by
     * sortTickets before updateUi rebuilds the pages.
     */
    private void initData2() {

        MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
        List<Ticket> ticketlist = MetroApplication.instants.getLoginUser().getAppUser().getTicketList();
        if (ticketlist == null) {
            ticketlist = appDatabase.getAllTicket(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
            ticketlist = sortTickets(ticketlist);
        } else {
            ticketlist = sortTickets(ticketlist);
        }
        updateUi(ticketlist);
    }

    private void initListener() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A pull always goes to the server; the local copy is replaced only on a
                // successful response.
                initData();
            }
        });

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.e("UnGateInFragment", "onPageSelected:" + position);

                // The position is checked against the list size because the pager and list are
                // rebuilt together; an out-of-range position leaves curShowTicket unchanged.
                if (gateInTickets != null && gateInTickets.size() > 0) {
                    if (position < gateInTickets.size()) {
                        curShowTicket = gateInTickets.get(position);
                    }
                }
                // Refresh is enabled only on the first page, so a downward swipe on later pages
                // moves the vertical pager back instead of starting a server refresh.
                if (position == 0) {
                    refreshlayout.setEnabled(true);
                } else {
                    refreshlayout.setEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs once from onActivityCreated; the lists made here are reused and cleared, never
     * replaced, by updateUi.
     */
    private void initValues() {
        myDialog = new MyDialog(getActivity());
        refreshlayout.setColorSchemeResources(R.color.main_theme);
        // Spinner start and end offsets, 60 and 120 pixels, without scaling.
        refreshlayout.setProgressViewOffset(false, 60, 120);
        fragments = new ArrayList<>();
        gateInTickets = new ArrayList<>();

        // Detail pages report a refund request through this listener; a confirmation dialog opens
        // first, and only its confirm shows the loading dialog and sends the refund, whose
        // callbacks dismiss it.
        ticketListAdapter = new TicketPagerAdapter(getChildFragmentManager(), new TicketDetailFragment.OnRefundTicketListener() {
            @Override
            public void refundTicket(final Ticket ticket) {

                String cancle_ticket_title = getActivity().getString(R.string.cancle_ticket_title);
                TicketCancelDialog dialog = new TicketCancelDialog(getActivity(), cancle_ticket_title, new TicketCancelDialog.OnDailogListener() {
                    @Override
                    public void confirm() {
                        myDialog.showLoadingDialog();
                        refundTic(ticket);
                    }
                });

                dialog.showDialog();

            }
        });
        viewpager.setAdapter(ticketListAdapter);
    }

    /**
     * Sends card number, passcode hex string, user id and account id as JSON encrypted with
     * SM2Util into TicketParam.data; on success the parsed list becomes the user's in-memory list,
     * the pages and the database rows.
     */
    private void initData() {
        TicketParam ticketParam = new TicketParam();
        TicketDataBean dataBean = new TicketDataBean();
        dataBean.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        dataBean.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());//密码字符串
        dataBean.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        dataBean.setAcctId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        ticketParam.setData(SM2Util.encrypt(JSON.toJSONString(dataBean)));
        new OkHttpUtils<>(getActivity()).postJson(ticketParam, Constant.url_query_tickets, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMessage) {
                refreshlayout.setRefreshing(false);
                ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject r) {
                // Stopped first so that the spinner ends whatever the outcome, including a null
                // parse result.
                refreshlayout.setRefreshing(false);
                // The typed result is used only for the error code and message; tickets are
                // rebuilt by hand from the raw JSON so that each transaction gets the subclass
                // matching its txnType.
                TicketListResult ticketListResult = JSON.toJavaObject(r, TicketListResult.class);
                if (ticketListResult != null) {
                    int ect = ticketListResult.getErrorCode();
                    if (ect == 0) {
                        JSONArray jsonArray = r.getJSONArray("tickets");
                        List<Ticket> tickets = new ArrayList<>();
                        // Each entry yields a Ticket whose core info is parsed directly and whose
                        // transactions are dispatched by type below.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            Ticket ticket = new Ticket();
                            JSONObject josnObj = JSON.parseObject(jsonArray.get(i).toString());
                            String ticketCoreInfo_jSobj = josnObj.getString("ticketCoreInfo");
                            ticket.setTicketCoreInfo(JSON.toJavaObject(JSON.parseObject(ticketCoreInfo_jSobj), TicketCoreInfo.class));
                            List<Transact> transacts = new ArrayList<>();
                            JSONArray json_transacts = josnObj.getJSONArray("transacts");
                            for (int j = 0; j < json_transacts.size(); j++) {
                                JSONObject josnObj2 = JSON.parseObject(json_transacts.get(j).toString());
                                Integer txn_type = josnObj2.getInteger("txnType");

                                Transact transact = null;
                                // Type mapping: pay to TicketSaleTxn, GET to TicketGetTxn, IN and
                                // FILL to TicketGateInTxn, OUT to TicketGateOutTxn, LOCK to
                                // TicketLockTxn; RECHARGE and any other type are dropped.
                                if (txn_type == TxnType.pay.value) {

                                    transact = JSON.toJavaObject(josnObj2, TicketSaleTxn.class);

                                } else if (txn_type == TxnType.RECHARGE.value) {

                                    // Recharge entries are left out of the ticket's transaction
                                    // list altogether.
                                    continue;

                                } else if (txn_type == TxnType.GET.value) {

                                    transact = JSON.toJavaObject(josnObj2, TicketGetTxn.class);

                                } else if (txn_type == TxnType.IN.value) {

                                    transact = JSON.toJavaObject(josnObj2, TicketGateInTxn.class);

                                } else if (txn_type == TxnType.OUT.value) {

                                    transact = JSON.toJavaObject(josnObj2, TicketGateOutTxn.class);

                                } else {
                                    if (txn_type == TxnType.FILL.value) { //补票交易

                                        // Fill entries are stored as gate-in transactions but keep
                                        // their own txnType, so the searches for TxnType.IN
                                        // elsewhere do not find them.
                                        transact = JSON.toJavaObject(josnObj2, TicketGateInTxn.class);

                                    } else if (txn_type == TxnType.LOCK.value) {

                                        transact = JSON.toJavaObject(josnObj2, TicketLockTxn.class);
                                    } else {

                                        // Unknown types are skipped, so later casts keyed on
                                        // txnType only meet the subclasses chosen here.
                                        continue;
                                    }
                                }

                                transacts.add(transact);
                            }
                            ticket.setTransacts(transacts);
                            tickets.add(ticket);
                        }

                        AppUser appUser = MetroApplication.instants.getLoginUser().getAppUser();
                        // The in-memory list keeps every status the server sent; the status
                        // filtering happens later in sortTickets and updateUi.
                        appUser.setTicketList(tickets);

                        // Pages are rebuilt before the database write, so the screen does not wait
                        // for the inserts.
                        updateUi(sortTickets(tickets));

                        MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                        // Every stored ticket of the user is deleted, then only tickets with
                        // status SALE, GATEIN, GATEOUT or EXCHANGE are written back; tickets with
                        // any other status stay only in memory.
                        appDatabase.deleteTicket(appUser.getUserId()); //清除之前数据库的票
                        for (int i = 0; i < tickets.size(); i++) {
                            Ticket ticket = tickets.get(i);
                            if (ticket != null) {
                                TicketCoreInfo ticketCoreInfo = ticket.getTicketCoreInfo();
                                if (ticketCoreInfo.getStatus().intValue() == TicketStatus.SALE.value ||
                                        ticketCoreInfo.getStatus().intValue() == TicketStatus.GATEIN.value ||
                                        ticketCoreInfo.getStatus().intValue() == TicketStatus.GATEOUT.value ||
                                        ticketCoreInfo.getStatus().intValue() == TicketStatus.EXCHANGE.value
                                ) {
                                    //只插入售出过的票，退货的票不插入

                                    appDatabase.insertTicket(ticket, appUser.getUserId());
                                }
                            }


                        }
                    } else {

                        ToastUtils.show(getActivity(), ticketListResult.getErrorMessage());
                        // An expired login clears the session, opens the login screen and finishes
                        // the host activity if it is still running.
                        if (ticketListResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            MetroApplication.instants.logoutAndClear();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().finish();
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                }
            }
        });

    }

    //退票
    private void refundTic(final Ticket ticket) {
        TicketParam ticketParam = new TicketParam();
        TicketRefundBean dataBean = new TicketRefundBean();
        dataBean.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        dataBean.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());//密码字符串
        dataBean.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        dataBean.setAcctId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        //组装退票
        dataBean.setCenterCode(ticket.getTicketCoreInfo().getCenterCode());
        // 从售票交易中获取支付流水
        List<Transact> transacts = ticket.getTransacts();
        TicketSaleTxn ticketSaleTxn = null;
        for (int i = 0; i < transacts.size(); i++) {
            Transact transact = transacts.get(i);
            if (transact.getTxnType() == TxnType.pay.value) {
                ticketSaleTxn = (TicketSaleTxn) transact;
                break;
            }
        }
        // The payment sequence identifies the purchase being refunded; it is also matched against
        // the other tickets after success.
        dataBean.setPaySeq(ticketSaleTxn.getPayInfo().getSeqPayNo());
        ticketParam.setData(SM2Util.encrypt(JSON.toJSONString(dataBean)));
        // Final copy captured by the callback, which compares it with the other tickets' pay
        // transactions.
        final TicketSaleTxn finalRefundticketSaleTxn = ticketSaleTxn;
        new OkHttpUtils<>(getActivity()).postJson(ticketParam, Constant.url_ticket_refund, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMessage) {
                myDialog.dismissLoadingDialog();
                ToastUtils.show(getActivity(), getActivity().getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject r) {
                myDialog.dismissLoadingDialog();
                AccountResult refundResult = JSON.toJavaObject(r, AccountResult.class);
                if (refundResult != null) {
                    int ect = refundResult.getErrorCode();
                    if (ect == 0) {
                        ToastUtils.show(getActivity(), "退票成功");

                        AppUser appUser = MetroApplication.instants.getLoginUser().getAppUser();
                        List<Ticket> ticketList = appUser.getTicketList();
                        List<Ticket> inList = new ArrayList<>();
                        List<Ticket> temp = new ArrayList<>();
                        MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                        if (ticketList == null) {
                            ticketList = appDatabase.getAllTicket(appUser.getUserId());
                        }
                        // Example: status-2 tickets A1 and A2 paid under sequence P, B1 under Q
                        // and C1 with GATEIN; refunding P deletes A1 and A2 and redraws from B1
                        // and C1, which sortTickets then filters further.
                        for (Ticket ticket : ticketList) {
                            if (ticket.getTicketCoreInfo().getStatus().intValue() == 2) {
                                TicketSaleTxn ticketSaleTxn = null;
                                List<Transact> transacts = ticket.getTransacts();
                                for (int i = 0; i < transacts.size(); i++) {
                                    Transact transact = transacts.get(i);
                                    if (transact.getTxnType() == TxnType.pay.value) {
                                        ticketSaleTxn = (TicketSaleTxn) transact;
                                        break;
                                    }
                                }
                                if (finalRefundticketSaleTxn.getPayInfo().getSeqPayNo().equals(ticketSaleTxn.getPayInfo().getSeqPayNo())) {
                                    temp.add(ticket);
                                    appDatabase.deleteTicket(appUser.getUserId(), ticket.getTicketCoreInfo().getCenterCode());
                                } else {
                                    inList.add(ticket);
                                }
                            } else if (ticket.getTicketCoreInfo().getStatus().intValue() == TicketStatus.GATEIN.value) {
                                inList.add(ticket);
                            }
                        }
                        // temp holds the very objects taken from ticketList, so the removal
                        // updates the in-memory list in place; when the list came from the
                        // database, only that local copy changes.
                        ticketList.removeAll(temp);
                        updateUi(sortTickets(inList));

                        // Sends the account-balance broadcast so that receivers of that action can
                        // refresh after the refund.
                        BroadcastUtils.sendAccountBalanceBroadcast("action_accout_balance_broadcast");

                    } else {
                        ToastUtils.show(getActivity(), refundResult.getErrorMessage());

                        if (refundResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            MetroApplication.instants.logoutAndClear();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // Here the login screen is started only while the host activity is
                            // alive, and the host is finished right after.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }

                } else {
                    ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                }
            }
        });
    }

    //轮询需要
    private void querryPiaoStatus(final Ticket curShowTicket) {

        // After logout the polling stops itself: both timer and task are cancelled and no request
        // is sent.
        if (MetroApplication.instants.getLoginUser() == null) {
            if (timer != null) {
                timer.cancel();
            }
            if (timerTask != null) {
                timerTask.cancel();
            }
            return;
        }

        TicketStatusParam ticketStatusParam = new TicketStatusParam();
        ticketStatusParam.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        ticketStatusParam.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        TicketStatusParam.TicketGateInTxnBean ticketGateInTxn = new TicketStatusParam.TicketGateInTxnBean();
        ticketGateInTxn.setCenterCode(curShowTicket.getTicketCoreInfo().getCenterCode());
        LogUtils.e(TAG, "查询当前票CenterCode为：" + curShowTicket.getTicketCoreInfo().getCenterCode());
        ticketStatusParam.setTicketGateInTxn(ticketGateInTxn);
        //防止开一个定时器没结束前，又有新的开启
        isQuerrying = true;
        new OkHttpUtils<>(getActivity()).postJson(ticketStatusParam, Constant.Url_qp_querry_single_ticket_status, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMessage) {
                // Cleared on failure as well, so the next tick simply retries.
                isQuerrying = false;
            }

            @Override
            public void onResponse(JSONObject r) {
                isQuerrying = false;

                TicketStatusResult ticketStatusResult = JSON.toJavaObject(r, TicketStatusResult.class);
                // Any other error code is ignored unless it is the expired-login code; the next
                // tick tries again.
                if (ticketStatusResult.getErrorCode() == 0) {
                    TicketCoreInfo ticketCoreInfo = curShowTicket.getTicketCoreInfo();
                    // Status unchanged: the first entry of the pending list, if any, is
                    // acknowledged through receiveDeductionsWith, which also stops polling, and
                    // its message is shown once while isShowMessage is set.
                    if (ticketCoreInfo.getStatus().intValue() == ticketStatusResult.getTicketStatus()) {
                        //说明马上要进站或者出站
                        if (ticketStatusResult.getAblist() != null && ticketStatusResult.getAblist().size() > 0) {
                            TicketStatusResult.TimeBean timeBean = ticketStatusResult.getAblist().get(0);
                            receiveDeductionsWith(timeBean.getTxnSeq());
                            if (!isShowMessage) {
                                isShowMessage = true;
                                showMessage(timeBean.getMessage(), timeBean.getTxnSeq(), ticketCoreInfo.getCenterCode(), ticketCoreInfo.getCardNo());
                            }
                        }
                    } else {

                        // Server reports SALE: the ticket's gate-in transaction takes the server's
                        // entry time, verify code, PSAM code and station, the core info takes the
                        // valid exit time, centre code and MAC, and the ticket is saved before the
                        // result screen opens.
                        if (ticketStatusResult.getTicketStatus() == TicketStatus.SALE.value) {
                            ticketCoreInfo.setStatus(TicketStatus.SALE.value);
                            List<Transact> transacts = curShowTicket.getTransacts();
                            TicketGateInTxn ticketGateInTxn2 = null;
                            if (transacts != null) {
                                for (int i = 0; i < transacts.size(); i++) {
                                    Transact transact = transacts.get(i);
                                    if (transact.getTxnType() == TxnType.IN.value) {
                                        ticketGateInTxn2 = (TicketGateInTxn) transact;
                                        break;
                                    }
                                }
                            }
                            // When the ticket has no IN transaction yet, a new one is appended to
                            // its list so the entry data has somewhere to live.
                            if (ticketGateInTxn2 == null) {
                                ticketGateInTxn2 = new TicketGateInTxn();
                                transacts.add(ticketGateInTxn2);
                            }
                            ticketGateInTxn2.setTxnTime(ticketStatusResult.getInTime());
                            ticketGateInTxn2.setVerifyCode(ticketStatusResult.getInVerifyCode());

                            // Entry data uses the unsuffixed line, station and PSAM fields of the
                            // result; the exit branch uses the fields ending in 2.
                            StationInfo ticketGateInStationInfo = new StationInfo();
                            ticketGateInStationInfo.setLineCode(ticketStatusResult.getLineCode());
                            ticketGateInStationInfo.setLineName(ticketStatusResult.getLineName());
                            ticketGateInTxn2.setPsamCode(ticketStatusResult.getPsamCode());
                            ticketGateInStationInfo.setStationCode(ticketStatusResult.getStationCode());
                            ticketGateInStationInfo.setStationName(ticketStatusResult.getStationName());
                            ticketGateInTxn2.setGateInStation(ticketGateInStationInfo);

                            ticketCoreInfo.setValidOutTime(ticketStatusResult.getAvailOutTime());
                            // The centre code is replaced by the server's value before saving, so
                            // the stored row uses the new code.
                            ticketCoreInfo.setCenterCode(ticketStatusResult.getCenterCode());
                            ticketCoreInfo.setMac(ticketStatusResult.getMac());
                            //保存到本地数据库
                            MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                            appDatabase.insertTicket(curShowTicket, MetroApplication.instants.getLoginUser().getAppUser().getUserId());

                            ToastUtils.show(getActivity(), "清进站成功");
                            Intent newIntent = new Intent(getActivity(), GateInClearSucessActivity.class);
                            // Request code 1 makes onActivityResult reload the list when this
                            // screen returns.
                            startActivityForResult(newIntent, 1);
                        } else if (ticketStatusResult.getTicketStatus() == TicketStatus.GATEIN.value) {
                            ticketCoreInfo.setStatus(TicketStatus.GATEIN.value);
                            List<Transact> transacts = curShowTicket.getTransacts();
                            TicketGateInTxn ticketGateInTxn2 = null;
                            if (transacts != null) {
                                for (int i = 0; i < transacts.size(); i++) {
                                    Transact transact = transacts.get(i);
                                    if (transact.getTxnType() == TxnType.IN.value) {
                                        ticketGateInTxn2 = (TicketGateInTxn) transact;
                                        break;
                                    }
                                }
                            }
                            if (ticketGateInTxn2 == null) {
                                ticketGateInTxn2 = new TicketGateInTxn();
                                transacts.add(ticketGateInTxn2);
                            }
                            ticketGateInTxn2.setTxnTime(ticketStatusResult.getInTime());
                            ticketGateInTxn2.setVerifyCode(ticketStatusResult.getInVerifyCode());

                            StationInfo ticketGateInStationInfo = new StationInfo();
                            ticketGateInStationInfo.setLineCode(ticketStatusResult.getLineCode());
                            ticketGateInStationInfo.setLineName(ticketStatusResult.getLineName());
                            ticketGateInTxn2.setPsamCode(ticketStatusResult.getPsamCode());
                            ticketGateInStationInfo.setStationCode(ticketStatusResult.getStationCode());
                            ticketGateInStationInfo.setStationName(ticketStatusResult.getStationName());
                            ticketGateInTxn2.setGateInStation(ticketGateInStationInfo);

                            ticketCoreInfo.setCenterCode(ticketStatusResult.getCenterCode());
                            ticketCoreInfo.setMac(ticketStatusResult.getMac());
                            ticketCoreInfo.setValidOutTime(ticketStatusResult.getAvailOutTime());
                            //保存到本地数据库
                            MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                            appDatabase.insertTicket(curShowTicket, MetroApplication.instants.getLoginUser().getAppUser().getUserId());

                            Intent newIntent = new Intent(getActivity(), GateInSucessActivity.class);
                            startActivityForResult(newIntent, 1);
                        } else {
                            // Server reports GATEOUT: the OUT transaction, appended if missing,
                            // takes the exit time, exit verify code and the 2-suffixed station
                            // fields; only the valid exit time changes in core info. Because
                            // updateUi shows only GATEIN and SALE, the reload after the result
                            // screen drops this ticket's page.
                            if (ticketStatusResult.getTicketStatus() == TicketStatus.GATEOUT.value) {
                                ticketCoreInfo.setStatus(TicketStatus.GATEOUT.value);
                                List<Transact> transacts = curShowTicket.getTransacts();
                                TicketGateOutTxn ticketGateOutTxn = null;
                                if (transacts != null) {
                                    for (int i = 0; i < transacts.size(); i++) {
                                        Transact transact = transacts.get(i);
                                        if (transact.getTxnType() == TxnType.OUT.value) {
                                            ticketGateOutTxn = (TicketGateOutTxn) transact;
                                            break;
                                        }
                                    }
                                }
                                if (ticketGateOutTxn == null) {
                                    ticketGateOutTxn = new TicketGateOutTxn();
                                    transacts.add(ticketGateOutTxn);
                                }
                                ticketGateOutTxn.setTxnTime(ticketStatusResult.getOutTime());
                                ticketGateOutTxn.setVerifyCode(ticketStatusResult.getOutVerifyCode());


                                StationInfo ticketGateOutStationInfo = new StationInfo();
                                ticketGateOutStationInfo.setLineCode(ticketStatusResult.getLineCode2());

                                ticketGateOutStationInfo.setLineName(ticketStatusResult.getLineName2());
                                ticketGateOutTxn.setPsamCode(ticketStatusResult.getPsamCode2());
                                ticketGateOutStationInfo.setStationCode(ticketStatusResult.getStationCode2());
                                ticketGateOutStationInfo.setStationName(ticketStatusResult.getStationName2());
                                ticketGateOutTxn.setGetOutStation(ticketGateOutStationInfo);

                                ticketCoreInfo.setValidOutTime(ticketStatusResult.getAvailOutTime());
                                //保存到本地数据库
                                MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                                appDatabase.insertTicket(curShowTicket, MetroApplication.instants.getLoginUser().getAppUser().getUserId());
                                Intent newIntent = new Intent(getActivity(), GateOutSucessActivity.class);
                                startActivityForResult(newIntent, 1);
                            } else if (ticketStatusResult.getTicketStatus() == TicketStatus.EXCHANGE.value) {
                                //兑换成功
                                Intent newIntent;

                                // The status changes only in memory; this branch writes nothing
                                // new for the ticket to the database.
                                curShowTicket.getTicketCoreInfo().setStatus(TicketStatus.EXCHANGE.value);

                                //获取支付流水号：
                                List<Transact> transacts = curShowTicket.getTransacts();
                                TicketSaleTxn ticketSaleTxn = null;
                                for (int i = 0; i < transacts.size(); i++) {
                                    Transact transact = transacts.get(i);
                                    if (transact.getTxnType() == TxnType.pay.value) {
                                        ticketSaleTxn = (TicketSaleTxn) transact;
                                        break;
                                    }
                                }
                                // Status-2 tickets with the same payment sequence as the exchanged
                                // ticket are removed from the in-memory list and deleted from the
                                // database by centre code.
                                AppUser appUser = MetroApplication.instants.getLoginUser().getAppUser();
                                List<Ticket> ticketList = appUser.getTicketList();

                                List<Ticket> inList = new ArrayList<>();
                                List<Ticket> temp = new ArrayList<>();
                                MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                                if (ticketList == null) {
                                    ticketList = appDatabase.getAllTicket(appUser.getUserId());
                                }
                                for (Ticket ticket1 : ticketList) {
                                    TicketSaleTxn ticketSaleTxn2 = null;

                                    if (ticket1.getTicketCoreInfo().getStatus().intValue() == 2) {
                                        List<Transact> transacts1 = ticket1.getTransacts();
                                        for (int i = 0; i < transacts1.size(); i++) {
                                            Transact transact = transacts1.get(i);
                                            if (transact.getTxnType() == TxnType.pay.value) {
                                                ticketSaleTxn2 = (TicketSaleTxn) transact;
                                                break;
                                            }
                                        }
                                        if (ticketSaleTxn.getPayInfo().getSeqPayNo().equals(ticketSaleTxn2.getPayInfo().getSeqPayNo())) {
                                            temp.add(ticket1);
                                            appDatabase.deleteTicket(appUser.getUserId(), ticket1.getTicketCoreInfo().getCenterCode());
                                        } else {
                                            inList.add(ticket1);
                                        }
                                    }
                                }
                                ticketList.removeAll(temp);
                                newIntent = new Intent(getActivity(), GateExchangeSucessActivity.class);
                                startActivityForResult(newIntent, 1);
                            }
                        }
                    }
                } else {
                    // Expired login clears the session and opens the login screen; the host
                    // activity is not finished here.
                    if (ticketStatusResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }

        });
    }


    /**
     * Keeps GATEIN and SALE tickets valid today, one per payment sequence within each status, puts
     * the GATEIN group first, reports the count of every valid ticket including same-purchase
     * copies, and sets each kept ticket's usable count. Example: A1 and A2 SALE under P, B1 GATEIN
     * under Q, all valid today, give [B1, A1], report 3, and set A1 to 2 and B1 to 1.
     */
    private List<Ticket> sortTickets(List<Ticket> tickets) {

        int fillTicketSize = 0;
        List<Ticket> inList = new ArrayList<>();
        List<Ticket> outList = new ArrayList<>();
        // A null or empty input reports 0 and returns an empty list.
        if (tickets != null && tickets.size() > 0) {
            for (Ticket ticket : tickets) {
                if (ticket.getTicketCoreInfo().getStatus().intValue() == TicketStatus.GATEIN.value) {
                    List<Transact> transacts = ticket.getTransacts();
                    TicketSaleTxn ticketSaleTxn = null;
                    for (int i = 0; i < transacts.size(); i++) {
                        Transact transact = transacts.get(i);
                        if (transact.getTxnType() == TxnType.pay.value) {
                            ticketSaleTxn = (TicketSaleTxn) transact;
                            break;
                        }
                    }

                    boolean isContains = false;
                    for (Ticket ticket1 : inList) {
                        List<Transact> transacts1 = ticket1.getTransacts();
                        TicketSaleTxn ticketSaleTxn2 = null;
                        for (int i = 0; i < transacts1.size(); i++) {
                            Transact transact = transacts1.get(i);
                            if (transact.getTxnType() == TxnType.pay.value) {
                                ticketSaleTxn2 = (TicketSaleTxn) transact;
                                break;
                            }
                        }

                        if (ticketSaleTxn.getPayInfo().getSeqPayNo().equals(ticketSaleTxn2.getPayInfo().getSeqPayNo())) {
                            isContains = true;
                            break;
                        }
                    }

                    // The count rises for every valid ticket, duplicates included, but only the
                    // first ticket seen per payment sequence is added to the list.
                    if (!isOutOfDateTicket(ticket)) {
                        fillTicketSize++;
                        if (!isContains) {
                            inList.add(ticket);
                        }
                    }

                } else if (ticket.getTicketCoreInfo().getStatus().intValue() == TicketStatus.SALE.value) {

                    List<Transact> transacts = ticket.getTransacts();
                    TicketSaleTxn ticketSaleTxn = null;
                    for (int i = 0; i < transacts.size(); i++) {
                        Transact transact = transacts.get(i);
                        if (transact.getTxnType() == TxnType.pay.value) {
                            ticketSaleTxn = (TicketSaleTxn) transact;
                            break;
                        }
                    }
                    boolean isContains = false;
                    for (Ticket ticket1 : outList) {
                        List<Transact> transacts1 = ticket1.getTransacts();
                        TicketSaleTxn ticketSaleTxn2 = null;
                        for (int i = 0; i < transacts1.size(); i++) {
                            Transact transact = transacts1.get(i);
                            if (transact.getTxnType() == TxnType.pay.value) {
                                ticketSaleTxn2 = (TicketSaleTxn) transact;
                                break;
                            }
                        }

                        if (ticketSaleTxn.getPayInfo().getSeqPayNo().equals(ticketSaleTxn2.getPayInfo().getSeqPayNo())) {
                            isContains = true;

                            break;
                        }
                    }

                    if (!isOutOfDateTicket(ticket)) {
                        fillTicketSize++;
                        if (!isContains) {
                            outList.add(ticket);
                        }
                    }
                }
            }
        }
        // The count is passed as a decimal string.
        if (ticketSizeListener != null) {
            ticketSizeListener.ticketsizeListener(fillTicketSize + "");
        }
        ArrayList<Ticket> tempList = new ArrayList<>();
        tempList.addAll(inList);
        tempList.addAll(outList);

        // The original unfiltered list is passed so each kept ticket can count all of its
        // siblings.
        sort(tempList, tickets);
        return tempList;
    }

    /**
     * Does not reorder anything: for each kept ticket it counts the tickets in the second list
     * with the same status and the same payment sequence, the ticket itself included, and stores
     * that as its usable number. Because the second list is unfiltered, same-purchase tickets of
     * other dates are counted too.
     */
    private void sort(ArrayList<Ticket> tickets, List<Ticket> tickets1) {
        for (Ticket ticket : tickets) {

            List<Transact> transacts = ticket.getTransacts();
            TicketSaleTxn ticketSaleTxn = null;
            for (int i = 0; i < transacts.size(); i++) {
                Transact transact = transacts.get(i);
                if (transact.getTxnType() == TxnType.pay.value) {
                    ticketSaleTxn = (TicketSaleTxn) transact;
                    break;
                }
            }
            int size = 0;
            for (Ticket ticket1 : tickets1) {
                List<Transact> transacts1 = ticket1.getTransacts();
                TicketSaleTxn ticketSaleTxn2 = null;
                for (int i = 0; i < transacts1.size(); i++) {
                    Transact transact = transacts1.get(i);
                    if (transact.getTxnType() == TxnType.pay.value) {
                        ticketSaleTxn2 = (TicketSaleTxn) transact;
                        break;
                    }
                }
                if (ticket.getTicketCoreInfo().getStatus() == ticket1.getTicketCoreInfo().getStatus()) {
                    if (ticketSaleTxn2.getPayInfo().getSeqPayNo().equals(ticketSaleTxn.getPayInfo().getSeqPayNo())) {

                        size++;
                    }
                }
            }
            ticket.setShowUseableNum(size);
        }
    }

    /**
     * Clears and rebuilds the page fragments and gateInTickets together from the tickets with
     * status GATEIN or SALE, hands both to the adapter and returns the pager to page 0 with the
     * first ticket as the one polled.
     */
    private void updateUi(List<Ticket> tickets) {

        LogUtils.e(TAG, "updateUi");
        fragments.clear();
        gateInTickets.clear();
        if (tickets != null && tickets.size() > 0) {

            for (Ticket ticket : tickets) {
                if (ticket.getTicketCoreInfo().getStatus().intValue() == TicketStatus.GATEIN.value ||
                        ticket.getTicketCoreInfo().getStatus().intValue() == TicketStatus.SALE.value

                ) {
                    gateInTickets.add(ticket);
                    TicketDetailFragment ticketDetailFragment = TicketDetailFragment.getInstance(ticket);

                    fragments.add(ticketDetailFragment);
                }
            }

            ticketListAdapter.setTickets(gateInTickets);
            ticketListAdapter.setData(fragments);
            // Going back to page 0 keeps curShowTicket, which is set to the first ticket next, in
            // step with the page on screen.
            viewpager.setCurrentItem(0);
            curShowTicket = gateInTickets.get(0);
            // Any shown ticket switches the window to full brightness, 1f, without changing the
            // static Brigntness.
            BrightnessUtils.setWindowBrightness(getActivity(), 1f);
        } else {
            // With no tickets, polling finds nothing to query, and the adapter still gets the
            // emptied lists so old pages disappear.
            curShowTicket = null;
            ticketListAdapter.setTickets(gateInTickets);
            ticketListAdapter.setData(fragments);
            if (Brigntness != Constant.NORMAL_BRIGHT_FLOAT) {
                BrightnessUtils.setWindowBrightness(getActivity(), -1f);
                Brigntness = Constant.NORMAL_BRIGHT_FLOAT;
            }

        }
    }

    /**
     * Returns false only when the pay transaction's valid date falls on the current local date; a
     * ticket with no pay transaction, or a date text without '-', counts as out of date and is
     * hidden by sortTickets.
     */
    private boolean isOutOfDateTicket(Ticket ticket) {
        List<Transact> transacts = ticket.getTransacts();

        TicketSaleTxn saleTxn = null;
        if (transacts != null) {
            for (int i = 0; i < transacts.size(); i++) {
                Transact transact = transacts.get(i);
                if (transact.getTxnType() == TxnType.pay.value) {
                    saleTxn = (TicketSaleTxn) transact;
                    break;
                }
            }
        }

        if (saleTxn != null) {
            String validDate = saleTxn.getTicketSaleInfo().getValidDate().toString();

            // The first ten characters of the DateUtils text are split on '-' and read as year,
            // month and day in that order.
            String data = DateUtils.getDate(validDate).substring(0, 10);
            if (data.contains("-")) {
                String[] strs = data.split("-");
                int year = Integer.parseInt(strs[0]);
                int month = Integer.parseInt(strs[1]);
                int day = Integer.parseInt(strs[2]);

                Calendar calendar = Calendar.getInstance();

                if (calendar.get(Calendar.YEAR) != year) {

                    return true;
                }
                // Calendar months start at 0, so one is added before comparing with the parsed
                // month.
                if (calendar.get(Calendar.MONTH) + 1 != month) {
                    return true;
                }
                if (calendar.get(Calendar.DAY_OF_MONTH) != day) {
                    return true;
                }
                return false;
            }
        }
        // Reached when there is no sale transaction or the date text has no dash.
        return true;
    }


    /**
     * Request code 1 belongs to the result screens opened by the status poll; on return the list
     * is rebuilt from local data unless the user has logged out meanwhile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // 获取数据库中所有票,去排序
            if (MetroApplication.instants.getLoginUser() == null) {
                return;
            }
            initData2();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound here, before onActivityCreated, because initValues and initListener
        // use the bound pager and refresh layout.
        View view = inflater.inflate(R.layout.fragment_un_gate_in_tickets, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 圈存两次确认
     */
    private void sureDeductionsWith(final String txnSeq, final String centerCode, final String cardNo) {
        LoginUserResult loginUserResult = MetroApplication.instants.getLoginUser();


        BomTicketParam ticketParam = new BomTicketParam();
        TicketFillTxn ticketFillTxn = new TicketFillTxn();
        ticketFillTxn.setSeqTxnNo(txnSeq);
        ticketFillTxn.setCenterCode(centerCode);
        ticketFillTxn.setCardNo(cardNo);
        PayInfo payInfo = new PayInfo();
        payInfo.setAccountId(loginUserResult.getAccount().getAccountId());
        ticketFillTxn.setPayInfo(payInfo);
        ticketParam.setTicketFillTxn(ticketFillTxn);
        ticketParam.setPassCode(loginUserResult.getPassCodeHexStr());
        ticketParam.setUserId(loginUserResult.getAppUser().getUserId());
        new OkHttpUtils<>(getActivity()).postJson(ticketParam, Constant.url_bom_sure_bu_single_ticket, new OkHttpUtils.HttpCallBack() {

            @Override
            public void onFailure(String errorMessage) {
                // Calling onResume directly restarts polling, which the dialog stopped; it runs
                // only while the fragment is resumed, because onPause has torn the timer down
                // otherwise.
                if (isResumed()) {
                    onResume();
                }
                if (getActivity() != null) {
                    ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                }
            }

            @Override
            public void onResponse(JSONObject r) {
                if (isResumed()) {
                    onResume();
                }
                // Parsed the same way as the ticket query, except that RECHARGE has no branch here
                // and falls into the skip at the end along with unknown types.
                RepairTicketResult repairTicketResult = JSON.toJavaObject(r, RepairTicketResult.class);
                if (repairTicketResult.getErrorCode() == 0) {
                    Ticket ticket = new Ticket();
                    JSONObject object = r.getJSONObject("ticket");
                    String ticketCoreInfo_jSobj = object.getString("ticketCoreInfo");
                    ticket.setTicketCoreInfo(JSON.toJavaObject(JSON.parseObject(ticketCoreInfo_jSobj), TicketCoreInfo.class));
                    List<Transact> transacts = new ArrayList<>();
                    JSONArray json_transacts = object.getJSONArray("transacts");

                    // A missing transactions array leaves the ticket with an empty list instead of
                    // failing.
                    if (json_transacts != null) {
                        for (int j = 0; j < json_transacts.size(); j++) {
                            JSONObject josnObj2 = JSON.parseObject(json_transacts.get(j).toString());
                            Integer txn_type = josnObj2.getInteger("txnType");

                            Transact transact = null;
                            if (txn_type == TxnType.pay.value) {

                                transact = JSON.toJavaObject(josnObj2, TicketSaleTxn.class);

                            } else if (txn_type == TxnType.GET.value) {

                                transact = JSON.toJavaObject(josnObj2, TicketGetTxn.class);

                            } else if (txn_type == TxnType.IN.value) {

                                transact = JSON.toJavaObject(josnObj2, TicketGateInTxn.class);

                            } else if (txn_type == TxnType.OUT.value) {

                                transact = JSON.toJavaObject(josnObj2, TicketGateOutTxn.class);

                            } else {
                                if (txn_type == TxnType.FILL.value) { //补票交易
                                    transact = JSON.toJavaObject(josnObj2, TicketGateInTxn.class);

                                } else if (txn_type == TxnType.LOCK.value) {

                                    transact = JSON.toJavaObject(josnObj2, TicketLockTxn.class);
                                } else {

                                    continue;
                                }
                            }

                            transacts.add(transact);
                        }
                    }
                    ticket.setTransacts(transacts);
                    // The shown ticket is updated in place, so its page and the next poll see the
                    // confirmed data.
                    curShowTicket.setTicketCoreInfo(ticket.getTicketCoreInfo());
                    curShowTicket.setTransacts(ticket.getTransacts());

                    MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                    // Inserted before reading the list, so a database fallback below already
                    // includes the confirmed ticket.
                    appDatabase.insertTicket(ticket, MetroApplication.instants.getLoginUser().getAppUser().getUserId());
                    List<Ticket> ticketList = MetroApplication.instants.getLoginUser().getAppUser().getTicketList();
                    if (ticketList != null) {
                        for (Ticket ticket1 : ticketList) {
                            // Only the first in-memory ticket with the same centre code is
                            // updated.
                            if (ticket1.getTicketCoreInfo().getCenterCode().equals(ticket.getTicketCoreInfo().getCenterCode())) {
                                ticket1.setTicketCoreInfo(ticket.getTicketCoreInfo());
                                ticket1.setTransacts(ticket.getTransacts());
                                break;
                            }
                        }
                    } else {
                        ticketList = appDatabase.getAllTicket(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
                    }

                    ToastUtils.show(getActivity(), repairTicketResult.getErrorMessage());
                    // Without an in-memory list the tickets come from the database. A page the
                    // user has left draws nothing.
                    if (getActivity() != null) {
                        updateUi(sortTickets(ticketList));
                    }
                } else {
                    ToastUtils.show(getActivity(), repairTicketResult.getErrorMessage());
                    if (repairTicketResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * 圈存的时候触发取消扣款的接口
     */
    private void cancelDeductionsWith(String txnSeq) {
        LoginUserResult loginUserResult = MetroApplication.instants.getLoginUser();


        BomTicketParam ticketParam = new BomTicketParam();
        ticketParam.setSeqTxn(txnSeq);
        ticketParam.setPassCode(loginUserResult.getPassCodeHexStr());
        ticketParam.setUserId(loginUserResult.getAppUser().getUserId());
        new OkHttpUtils<>(getActivity()).postJson(ticketParam, Constant.url_bom_cancel_bu_single_ticket, new OkHttpUtils.HttpCallBack() {

            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject r) {
                BaseResult result = JSON.toJavaObject(r, BaseResult.class);
                if (result.getErrorCode() != 0) {
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * 补票受理
     */
    private void receiveDeductionsWith(String txnSeq) {

        LoginUserResult loginUserResult = MetroApplication.instants.getLoginUser();


        BomTicketParam ticketParam = new BomTicketParam();
        ticketParam.setSeqTxn(txnSeq);
        ticketParam.setPassCode(loginUserResult.getPassCodeHexStr());
        ticketParam.setUserId(loginUserResult.getAppUser().getUserId());
        if (timerTask != null) {
            timerTask.cancel();
        }
        new OkHttpUtils<>(getActivity()).postJson(ticketParam, Constant.url_bom_notify_single_ticket, new OkHttpUtils.HttpCallBack() {

            @Override
            public void onFailure(String errorMessage) {

                ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject r) {
                BaseResult result = JSON.toJavaObject(r, BaseResult.class);
                if (result.getErrorCode() != 0) {

                    ToastUtils.show(getActivity(), getString(R.string.error_connect_net));

                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 弹出提示框
     */
    private void showMessage(String msg, final String txnSeq, final String centerCode, final String cardNo) {
        ByTrainDialog trainDialog = new ByTrainDialog(getActivity(), "", msg, "取消", "确定", false, new ByTrainDialog.OnDailogOkListener() {
            @Override
            public void left() {
                cancelDeductionsWith(txnSeq);
                isShowMessage = false;
                // Clearing both fields lets onResume create a new Timer and task, because the
                // cancelled task cannot be scheduled again.
                timerTask = null;
                timer = null;
                // Cancelling restarts polling at once; confirming leaves the restart to the
                // callbacks of sureDeductionsWith.
                onResume();
            }


            @Override
            public void right() {
                isShowMessage = false;
                timerTask = null;
                timer = null;
                sureDeductionsWith(txnSeq, centerCode, cardNo);
            }
        });
        trainDialog.showDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails with ClassCastException when the host does not implement the listener.
        ticketSizeListener = (UnGateInFragment.BuyTicketSizeListener) getActivity();

    }

    /**
     * Stops polling while the fragment is not visible and clears both fields so onResume builds
     * new ones; brightness is restored only if Brigntness was changed from the normal value.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (Brigntness != Constant.NORMAL_BRIGHT_FLOAT) {
            BrightnessUtils.setWindowBrightness(getActivity(), -1f);
            Brigntness = Constant.NORMAL_BRIGHT_FLOAT;
        }
    }

    /**
     * Builds a Timer and task when missing and schedules the task to first run after 2000 ms and
     * then every 1000 ms. Each tick hops to the UI thread because querryPiaoStatus touches
     * fragment state and starts activities.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A tick does nothing without a shown ticket or while a status request
                            // is still pending.
                            if (curShowTicket != null) {
                                if (!isQuerrying) {
                                    querryPiaoStatus(curShowTicket);
                                }
                            }
                        }
                    });
                }
            };
        }
        if (timer != null && timerTask != null) {
            timer.schedule(timerTask, 2000, 1000);
        }
    }


}
