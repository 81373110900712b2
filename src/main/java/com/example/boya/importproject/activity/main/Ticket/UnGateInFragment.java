/*
 * Shows the logged-in user's tickets that have been bought but not yet used to enter, one
 * TicketDetailFragment per page of a vertical pager, and keeps the ticket on screen in step with
 * the server. Ticket lists come from the in-memory login user or the local MetroDatabase through
 * initData2, or from the server through initData on pull-to-refresh. Both paths pass through
 * sortTickets, which drops duplicate orders and expired tickets and reports a count, and then
 * through updateUi, which rebuilds the pages. While the fragment is resumed, a Timer polls the
 * status of curShowTicket once a second. A changed status updates the stored ticket and opens a
 * result screen; an unchanged status carrying a deduction notice stops polling and lets the user
 * confirm or cancel that deduction. Refunds go through a confirm dialog and a server call, and
 * then every ticket from the same order is removed from memory and the database.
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
import com.example.boya.importproject.activity.main.Home.GateInSucessActivity;
import com.example.boya.importproject.activity.main.Home.GateOutSucessActivity;
import com.example.boya.importproject.activity.main.Ticket.adapter.TicketPagerAdapter;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.TicketCancelDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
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

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * 未进站的车票
 */

public class UnGateInFragment extends Fragment {
    /**
     * Views bound by ButterKnife in onCreateView; they are null until that bind has run, so every
     * method that touches them relies on onCreateView having run first.
     */
    @BindView(R.id.tablayout)
    VerticalTabLayout tablayout;
    @BindView(R.id.viewpager)
    VerticalViewPager viewpager;
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshlayout;

    /**
     * Pager adapter that receives the ticket list and the matching detail fragments from updateUi,
     * both in the same order.
     */
    private TicketPagerAdapter ticketListAdapter;
    /**
     * Detail pages built by updateUi, one for each entry of unGateInTickets at the same index.
     */
    private List<TicketDetailFragment> fragments;
    /**
     * Tickets currently paged, cleared and refilled in place by updateUi; onPageSelected uses a
     * page index to pick the visible ticket from it.
     */
    private List<Ticket> unGateInTickets;
    private MyDialog myDialog;
    /**
     * Host activity cast in onAttach; it receives the combined unused and gated-in ticket count
     * from sortTickets.
     */
    private BuyTicketSizeListener ticketSizeListener;

    /**
     * Polling timer and its task are created in onResume and cancelled and set to null in onPause;
     * restartQuery swaps in a new task on the same timer.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Ticket whose status the timer polls; set to the first ticket by updateUi, changed by page
     * swipes, and updated in place after a successful repair in sureDeductionsWith.
     */
    private Ticket curShowTicket;       //当前显示的票卡
    /**
     * True while a status request from querryPiaoStatus is in flight; the timer skips a tick while
     * it is set, so replies slower than one second do not lead to overlapping requests.
     */
    private boolean isQuerrying;

    public UnGateInFragment() {
        // Required empty public constructor
    }

    /**
     * Callback for the host activity; the count arrives as a decimal string, for example three
     * tickets in total are sent as "3".
     */
    public interface BuyTicketSizeListener {
        void ticketsizeListener(String s);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The hosting activity must implement BuyTicketSizeListener, or this cast throws
        // ClassCastException when the fragment is attached.
        ticketSizeListener = (BuyTicketSizeListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_un_gate_in_tickets, container, false);
        // Binding here fills the @BindView fields from the inflated layout before
        // onActivityCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initValues creates the lists, dialog and adapter that initListener and
        // initData2 read, so calling initData2 first would hit null fields.
        initValues();
        initListener();
        //界面初始化加载
        initData2();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * @描述 初始化控件的值
     */
    private void initValues() {
        // Loading dialog shown during a refund; refundTic's callbacks dismiss it on both success
        // and failure.
        myDialog = new MyDialog(getActivity());
        refreshlayout.setColorSchemeResources(R.color.main_theme);
        // Moves the refresh spinner so it starts 60 pixels down and comes to rest 120 pixels down,
        // measured from the top of the layout.
        refreshlayout.setProgressViewOffset(false, 60, 120);

        fragments = new ArrayList<>();
        unGateInTickets = new ArrayList<>();

        // The refund listener given to the adapter is reached from a detail page; it only asks for
        // confirmation, and the actual server call waits for the dialog's confirm.
        ticketListAdapter = new TicketPagerAdapter(getChildFragmentManager(), new TicketDetailFragment.OnRefundTicketListener() {
            @Override
            public void refundTicket(final Ticket ticket) {
                String title = getActivity().getString(R.string.cancle_ticket_title);
                TicketCancelDialog dialog = new TicketCancelDialog(getActivity(), title, new TicketCancelDialog.OnDailogListener() {
                    @Override
                    public void confirm() {
                        // Loading dialog is shown before the request and is dismissed in
                        // refundTic's callbacks.
                        myDialog.showLoadingDialog();
                        refundTic(ticket);
                    }
                });
                dialog.showDialog();
            }
        });
        // Adapter is attached here with no data; the first updateUi call fills it.
        viewpager.setAdapter(ticketListAdapter);
    }

    /**
     * @描述 控件监听事件
     */
    private void initListener() {
        // Pull-to-refresh is the only path here that fetches tickets from the server; every other
        // reload uses memory or the local database.
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //初始化加载数据
                initData();
            }
        });

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.e("UnGateInFragment", "onPageSelected:" + position);
                // Page index and list index match because updateUi adds one ticket and one
                // fragment together; an index past the list end leaves curShowTicket unchanged.
                if (unGateInTickets != null && unGateInTickets.size() > 0) {
                    if (position < unGateInTickets.size()) {
                        curShowTicket = unGateInTickets.get(position);
                    }
                }
                // Swipe-to-refresh is enabled only while the first page is showing, and disabled
                // on every later page.
                if (position == 0) {
                    refreshlayout.setEnabled(true);
                } else {
                    refreshlayout.setEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 刷新界面
     */
    public void fresh() {
        //界面初始化加载
        initData2();
    }


    /**
     * 从后台或获取车票数据
     */
    private void initData() {
        // Request body is the JSON of TicketDataBean built from the login user, passed through
        // SM2Util.encrypt and sent as the single data field of TicketParam.
        TicketParam param = new TicketParam();
        TicketDataBean bean = new TicketDataBean();
        bean.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        bean.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        bean.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        bean.setAcctId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());

        String json = JSON.toJSONString(bean);
        json = SM2Util.encrypt(json);
        param.setData(json);
        OkHttpUtils<TicketParam> okHttpUtils = new OkHttpUtils<>(getActivity());
        okHttpUtils.postJson(param, Constant.url_query_tickets, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                // Spinner is stopped in both callbacks so a failed request does not leave the
                // refresh indicator running.
                refreshlayout.setRefreshing(false);
                ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject o) {
                refreshlayout.setRefreshing(false);
                // Typed result is used for the error code and message, while ticket contents are
                // read from the raw JSON below so each transaction can be parsed as its concrete
                // subclass.
                TicketListResult result = JSON.toJavaObject(o, TicketListResult.class);
                if (result != null) {
                    if (result.getErrorCode() == 0) {
                        JSONArray tickets = o.getJSONArray("tickets");

                        List<Ticket> ticketList = new ArrayList<>();

                        for (int i = 0; i < tickets.size(); i++) {
                            Ticket ticket = new Ticket();
                            // Each array element is turned back into a string and reparsed, so
                            // every ticket and its ticketCoreInfo are read as plain JSONObjects
                            // before typed conversion.
                            JSONObject jsonObject = JSON.parseObject(tickets.get(i).toString());
                            TicketCoreInfo ticketCoreInfo = JSON.toJavaObject(JSON.parseObject(jsonObject.getString("ticketCoreInfo")), TicketCoreInfo.class);
                            ticket.setTicketCoreInfo(ticketCoreInfo);
                            List<Transact> transacts = new ArrayList<>();
                            JSONArray transactsStr = jsonObject.getJSONArray("transacts");

                            for (int j = 0; j < transactsStr.size(); j++) {
                                JSONObject o1 = JSON.parseObject(transactsStr.get(j).toString());
                                Integer txnType = o1.getInteger("txnType");

                                // txnType picks the subclass: pay becomes TicketSaleTxn, GET
                                // TicketGetTxn, IN and FILL both TicketGateInTxn, OUT
                                // TicketGateOutTxn, LOCK TicketLockTxn; RECHARGE and any other
                                // type are skipped and do not appear in the ticket's list.
                                Transact transact = null;
                                if (txnType == TxnType.pay.value) {
                                    transact = JSON.toJavaObject(o1, TicketSaleTxn.class);
                                } else if (txnType == TxnType.RECHARGE.value) {
                                    continue;
                                } else if (txnType == TxnType.GET.value) {
                                    transact = JSON.toJavaObject(o1, TicketGetTxn.class);
                                } else if (txnType == TxnType.IN.value) {
                                    transact = JSON.toJavaObject(o1, TicketGateInTxn.class);
                                } else if (txnType == TxnType.OUT.value) {
                                    transact = JSON.toJavaObject(o1, TicketGateOutTxn.class);
                                } else if (txnType == TxnType.FILL.value) {
                                    transact = JSON.toJavaObject(o1, TicketGateInTxn.class);
                                } else if (txnType == TxnType.LOCK.value) {
                                    transact = JSON.toJavaObject(o1, TicketLockTxn.class);
                                } else {
                                    continue;
                                }
                                transacts.add(transact);
                            }

                            ticket.setTransacts(transacts);
                            ticketList.add(ticket);
                        }

                        // Storing the parsed list on the shared AppUser makes it the in-memory
                        // copy that initData2, querryPiaoStatus, sureDeductionsWith and refundTic
                        // read before falling back to the database.
                        final AppUser appUser = MetroApplication.instants.getLoginUser().getAppUser();
                        appUser.setTicketList(ticketList);

                        //刷新界面
                        List<Ticket> unGateInTickets = sortTickets(ticketList);
                        // UI is refreshed before the database write, so the screen does not wait
                        // for the rows to be rewritten.
                        updateUi(unGateInTickets);

                        MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                        // All rows for the user are deleted before any insert, so tickets the
                        // server no longer returns do not survive in the local cache.
                        appDatabase.deleteTicket(appUser.getUserId()); //先清空票卡数据 再插入新的票卡数据
                        for (int i = 0, len = ticketList.size(); i < len; i++) {
                            Ticket ticket = ticketList.get(i);
                            if (ticket != null) {
                                TicketCoreInfo ticketCoreInfo = ticket.getTicketCoreInfo();
                                // Only tickets in the SALE, GATEIN, GATEOUT or EXCHANGE states are
                                // cached; tickets in any other state are kept in memory but not in
                                // the database.
                                if (ticketCoreInfo.getStatus() == TicketStatus.SALE.value
                                        || ticketCoreInfo.getStatus() == TicketStatus.GATEIN.value
                                        || ticketCoreInfo.getStatus() == TicketStatus.GATEOUT.value
                                        || ticketCoreInfo.getStatus() == TicketStatus.EXCHANGE.value) {
                                    appDatabase.insertTicket(ticket, appUser.getUserId());
                                }
                            }
                        }
                    } else {
                        ToastUtils.show(getActivity(), result.getErrorMessage());
                        // An expired login clears the session, opens LoginActivity and finishes
                        // the host activity; other error codes only show the server message.
                        if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            //未登录或登录失效
                            MetroApplication.instants.logoutAndClear();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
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

    /**
     * @描述 从内存或本地数据库加载车票数据
     */
    private void initData2() {
        // Memory wins over the database: the database is queried only when the login user has no
        // ticket list yet, and no network call is made here.
        MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
        List<Ticket> ticketList = MetroApplication.instants.getLoginUser().getAppUser().getTicketList();
        if (ticketList == null) {
            ticketList = appDatabase.getAllTicket(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        }
        // Both the filtering and the count callback in sortTickets run on every reload, including
        // one from an empty list, which reports "0".
        List<Ticket> unGateInTickets = sortTickets(ticketList);
        updateUi(unGateInTickets);
    }

    /**
     * 过滤掉过期车票
     */
    private List<Ticket> sortTickets(List<Ticket> ticketList) {
        // Builds two lists: unused SALE tickets, which are returned, and GATEIN tickets, which
        // only add to the count sent to the listener.
        List<Ticket> unGateInTickets = new ArrayList<>();
        List<Ticket> gateInTickets = new ArrayList<>();
        // A null or empty input skips the loop, giving an empty result and a count of "0".
        if (ticketList != null && ticketList.size() > 0) {
            for (Ticket ticket : ticketList) {
                // The first pay transaction of each ticket identifies its order through the
                // payment sequence number in its PayInfo.
                if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.SALE.value) { //购票但未进站
                    List<Transact> transacts = ticket.getTransacts();
                    TicketSaleTxn curTxn = null;
                    for (int j = 0; j < transacts.size(); j++) {
                        Transact transact = transacts.get(j);
                        if (transact.getTxnType() == TxnType.pay.value) {
                            curTxn = (TicketSaleTxn) transact;
                            break;
                        }
                    }
                    // Only the first ticket of each order is kept, in input order. For example,
                    // SALE tickets A and B sharing sequence number X and C with Y, all valid
                    // today, give [A, C]; B is dropped as a duplicate of A.
                    boolean isContains = false;
                    for (Ticket tk : unGateInTickets) {
                        TicketSaleTxn pre = null;
                        transacts = tk.getTransacts();
                        for (int j = 0; j < transacts.size(); j++) {
                            Transact transact = transacts.get(j);
                            if (transact.getTxnType() == TxnType.pay.value) {
                                pre = (TicketSaleTxn) transact;
                                break;
                            }
                        }
                        if (curTxn.getPayInfo().getSeqPayNo().equals(pre.getPayInfo().getSeqPayNo())) {
                            isContains = true;
                            break;
                        }
                    }
                    // Unused tickets must be both the first of their order and not expired;
                    // gated-in tickets below are deduplicated the same way but never checked for
                    // expiry.
                    if (!isContains && !isOutOfDateTicket(ticket)) {
                        //去除相同订单中的票卡、去除过期票卡
                        unGateInTickets.add(ticket);
                    }
                } else if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.GATEIN.value) { //已进站
                    // Same dedupe as the SALE branch but against gateInTickets, so one order
                    // counts once among gated-in tickets regardless of how many of its tickets
                    // passed the gate.
                    List<Transact> transacts = ticket.getTransacts();
                    TicketSaleTxn curTxn = null;
                    for (int j = 0; j < transacts.size(); j++) {
                        Transact transact = transacts.get(j);
                        if (transact.getTxnType() == TxnType.pay.value) {
                            curTxn = (TicketSaleTxn) transact;
                            break;
                        }
                    }
                    boolean isContains = false;
                    for (Ticket tk : gateInTickets) {
                        TicketSaleTxn pre = null;
                        transacts = tk.getTransacts();
                        for (int j = 0; j < transacts.size(); j++) {
                            Transact transact = transacts.get(j);
                            if (transact.getTxnType() == TxnType.pay.value) {
                                pre = (TicketSaleTxn) transact;
                                break;
                            }
                        }
                        if (curTxn.getPayInfo().getSeqPayNo().equals(pre.getPayInfo().getSeqPayNo())) {
                            isContains = true;
                            break;
                        }
                    }
                    if (!isContains) {
                        gateInTickets.add(ticket);
                    }
                }
            }
        }
        // Count is unused plus gated-in, sent as a string; with [A, C] above and one gated-in
        // order the listener gets "3".
        if (ticketSizeListener != null) {
            ticketSizeListener.ticketsizeListener(unGateInTickets.size() + gateInTickets.size() + "");
        }
        return unGateInTickets;
    }

    /**
     * 刷新界面
     */
    private void updateUi(List<Ticket> unGateInTickets1) {

        //刷新当前界面
        fragments.clear();
        // Both lists are cleared before refilling, so a reload replaces the pages rather than
        // adding to them.
        unGateInTickets.clear();
        if (unGateInTickets1 != null && unGateInTickets1.size() > 0) {
            for (Ticket ticket : unGateInTickets1) {
                // Status and expiry are checked again here, so a list that did not pass through
                // sortTickets still yields only unused, unexpired tickets; sorting already done is
                // kept.
                if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.SALE.value) { //购票但未进站
                    //去除过期票卡
                    if (!isOutOfDateTicket(ticket)) {
                        unGateInTickets.add(ticket);
                        // Each kept ticket gets its own detail page at the same index, which keeps
                        // onPageSelected's index lookup valid.
                        TicketDetailFragment ticketDetailFragment = TicketDetailFragment.getInstance(ticket);
                        fragments.add(ticketDetailFragment);
                    }
                }
            }

            if (ticketSizeListener != null) {
                for (Ticket ticket : unGateInTickets) {
                    List<Transact> transacts = ticket.getTransacts();
                    TicketSaleTxn curTxn = null;
                    if (transacts != null) {
                        for (int j = 0; j < transacts.size(); j++) {
                            Transact transact = transacts.get(j);
                            if (transact.getTxnType() == TxnType.pay.value) {
                                curTxn = (TicketSaleTxn) transact;
                                break;
                            }
                        }
                    }
                }
            }

            // Selection resets to the first ticket after every rebuild, so polling moves to the
            // top ticket even if another page was showing before.
            if (unGateInTickets.size() > 0) {
                curShowTicket = unGateInTickets.get(0);
            } else {
                curShowTicket = null;
            }
        } else {
            curShowTicket = null;
        }

        // Ticket list and fragment list are handed to the adapter together and stay in the same
        // order.
        ticketListAdapter.setTickets(unGateInTickets);
        ticketListAdapter.setData(fragments);
    }

    /**
     * 判断当前车票是否已过期
     */
    private boolean isOutOfDateTicket(Ticket ticket) {
        // Only the first pay transaction is checked; a ticket with no transactions or no pay
        // transaction counts as expired.
        List<Transact> transacts = ticket.getTransacts();
        TicketSaleTxn curTxn = null;
        if (transacts != null) {
            for (int j = 0; j < transacts.size(); j++) {
                Transact transact = transacts.get(j);
                if (transact.getTxnType() == TxnType.pay.value) {
                    curTxn = (TicketSaleTxn) transact;
                    break;
                }
            }
        }
        if (curTxn != null) {
            // validDate is formatted by DateUtils.getDate and its first ten characters are taken
            // as year, month and day separated by '-'.
            String date = DateUtils.getDate(curTxn.getTicketSaleInfo().getValidDate().toString());
            date = date.substring(0, 10);
            // A date string without '-' falls through to the final return and counts as expired.
            if (date.contains("-")) {
                String[] split = date.split("-");
                int year = Integer.parseInt(split[0]);//获取年份
                int month = Integer.parseInt(split[1]);//获取月份
                int day = Integer.parseInt(split[2]);//获取日期
                //与本地系统时间对比
                Calendar instance = Calendar.getInstance();//获得当前系统时间类
                int mYear = instance.get(Calendar.YEAR);
                // A ticket is current only on the exact calendar day in its validDate: any
                // difference in year, month or day, earlier or later, counts as expired.
                if (mYear != year) { //年份是否一致
                    return true;
                }
                int mMonth = instance.get(Calendar.MONTH) + 1;//因为此时的月份是从0开始算，所以要+1
                if (mMonth != month) { //年份一致，月份是否一致
                    return true;
                }
                int mDay = instance.get(Calendar.DAY_OF_MONTH);
                if (mDay != day) { //年份和月份一致，日期是否一致
                    return true;
                }
                // Reached only when year, month and day all equal the device's current date.
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used for the gate-in, gate-out and exchange result screens
        // started by querryPiaoStatus; the reload runs only while a user is still logged in.
        if (requestCode == 1 && MetroApplication.instants.getLoginUser() != null) {
            //界面初始化加载
            initData2();
        }
    }

    /**
     * 查询当前车票状态
     */
    private void querryPiaoStatus(final Ticket piaoKa) {
        // Without a login user the polling is stopped here instead of sending a request; the timer
        // and task are cancelled but not set to null.
        if (MetroApplication.instants.getLoginUser() == null) {
            if (timer != null) {
                timer.cancel();
            }
            if (timerTask != null) {
                timerTask.cancel();
            }
            return;
        }
        // Status query is keyed by the ticket's center code together with the user's pass code and
        // user id.
        TicketStatusParam param = new TicketStatusParam();
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        TicketStatusParam.TicketGateInTxnBean ticketGateInTxnBean = new TicketStatusParam.TicketGateInTxnBean();
        ticketGateInTxnBean.setCenterCode(piaoKa.getTicketCoreInfo().getCenterCode());
        param.setTicketGateInTxn(ticketGateInTxnBean);

        // Flag is set before the post and cleared in both callbacks, pausing the timer's queries
        // until this reply arrives.
        isQuerrying = true;
        OkHttpUtils okHttpUtils = new OkHttpUtils(getActivity());
        okHttpUtils.postJson(param, Constant.Url_qp_querry_single_ticket_status, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                isQuerrying = false;
            }

            @Override
            public void onResponse(JSONObject o) {
                isQuerrying = false;
                TicketStatusResult result = JSON.toJavaObject(o, TicketStatusResult.class);
                // Non-zero codes other than an expired login are ignored, and polling carries on
                // with the next tick.
                if (result.getErrorCode() == 0) {
                    TicketCoreInfo ticketCoreInfo = piaoKa.getTicketCoreInfo();
                    // A server status that differs from the local one is applied to the same
                    // Ticket object, so later ticks compare against the new state.
                    if (ticketCoreInfo.getStatus() != result.getTicketStatus()) { //车票状态已更新
                        if (result.getTicketStatus() == TicketStatus.GATEIN.value) {  //已经进站
                            ticketCoreInfo.setStatus(TicketStatus.GATEIN.value);

                            List<Transact> txns = piaoKa.getTransacts();
                            // Existing gate-in transaction is updated if present; otherwise a new
                            // one is appended to the ticket's transaction list.
                            TicketGateInTxn curTxn = null;
                            if (txns != null) {
                                for (int j = 0; j < txns.size(); j++) {
                                    Transact transact = txns.get(j);
                                    if (transact.getTxnType() == TxnType.IN.value) {
                                        curTxn = (TicketGateInTxn) transact;
                                        break;
                                    }
                                }
                            }
                            if (curTxn == null) {
                                curTxn = new TicketGateInTxn();
                                txns.add(curTxn);
                            }
                            // Gate-in time, verify code, PSAM code and entry station come from the
                            // result's unsuffixed fields; the gate-out branch uses the fields
                            // ending in 2.
                            curTxn.setTxnTime(result.getInTime());
                            curTxn.setVerifyCode(result.getInVerifyCode());
                            StationInfo inStation = new StationInfo();
                            inStation.setLineCode(result.getLineCode());
                            inStation.setLineName(result.getLineName());
                            curTxn.setPsamCode(result.getPsamCode());
                            inStation.setStationCode(result.getStationCode());
                            inStation.setStationName(result.getStationName());
                            curTxn.setGateInStation(inStation);
                            // Exit deadline is stored on the core info, not on the transaction.
                            ticketCoreInfo.setValidOutTime(result.getAvailOutTime());
                            MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                            // Ticket is written to the database so the reload triggered when the
                            // result screen returns sees the new status.
                            appDatabase.insertTicket(piaoKa, MetroApplication.instants.getLoginUser().getAppUser().getUserId());

                            Intent intent1 = new Intent(getActivity(), GateInSucessActivity.class);
                            // Request code 1 makes onActivityResult reload the list when this
                            // screen closes, which removes the ticket from this page since it is
                            // no longer in SALE state.
                            startActivityForResult(intent1, 1);
                        } else if (result.getTicketStatus() == TicketStatus.GATEOUT.value) { //已经出站
                            // Mirrors the gate-in branch, filling a gate-out transaction and exit
                            // station from the second set of result fields.
                            ticketCoreInfo.setStatus(TicketStatus.GATEOUT.value);
                            List<Transact> txns = piaoKa.getTransacts();
                            TicketGateOutTxn curTxn = null;
                            if (txns != null) {
                                for (int j = 0; j < txns.size(); j++) {
                                    Transact transact = txns.get(j);
                                    if (transact.getTxnType() == TxnType.OUT.value) {
                                        curTxn = (TicketGateOutTxn) transact;
                                        break;
                                    }
                                }
                            }
                            if (curTxn == null) {
                                curTxn = new TicketGateOutTxn();
                                txns.add(curTxn);
                            }
                            curTxn.setTxnTime(result.getOutTime());
                            curTxn.setVerifyCode(result.getOutVerifyCode());
                            StationInfo outStation = new StationInfo();
                            outStation.setLineCode(result.getLineCode2());
                            outStation.setLineName(result.getLineName2());
                            curTxn.setPsamCode(result.getPsamCode2());
                            outStation.setStationCode(result.getStationCode2());
                            outStation.setStationName(result.getStationName2());
                            curTxn.setGetOutStation(outStation);

                            MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                            appDatabase.insertTicket(piaoKa, MetroApplication.instants.getLoginUser().getAppUser().getUserId());

                            Intent intent1 = new Intent(getActivity(), GateOutSucessActivity.class);
                            startActivityForResult(intent1, 1);
                        } else if (result.getTicketStatus() == TicketStatus.EXCHANGE.value) { //联程
                            // For EXCHANGE the ticket's order is found through its pay
                            // transaction, and every ticket with status 2 in that same order is
                            // dropped.
                            piaoKa.getTicketCoreInfo().setStatus(TicketStatus.EXCHANGE.value);
                            List<Transact> transacts = piaoKa.getTransacts();
                            TicketSaleTxn curTxn = null;
                            for (int j = 0; j < transacts.size(); j++) {
                                Transact transact = transacts.get(j);
                                if (transact.getTxnType() == TxnType.pay.value) {
                                    curTxn = (TicketSaleTxn) transact;
                                    break;
                                }
                            }

                            // In-memory list is used when present, otherwise the database copy is
                            // loaded.
                            final AppUser appUser = MetroApplication.instants.getLoginUser().getAppUser();
                            List<Ticket> tickets = appUser.getTicketList();
                            List<Ticket> piaoka = new ArrayList<>();
                            List<Ticket> piaoka2 = new ArrayList<>();
                            MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                            if (tickets == null) {
                                tickets = appDatabase.getAllTicket(appUser.getUserId());
                            }
                            for (Ticket ticket : tickets) {
                                if (ticket.getTicketCoreInfo().getStatus() == 2) {
                                    List<Transact> transacts2 = ticket.getTransacts();
                                    TicketSaleTxn curTxn2 = null;
                                    for (int j1 = 0; j1 < transacts2.size(); j1++) {
                                        Transact transact = transacts2.get(j1);
                                        if (transact.getTxnType() == TxnType.pay.value) {
                                            curTxn2 = (TicketSaleTxn) transact;
                                            break;
                                        }
                                    }

                                    // Tickets matching the polled ticket's payment sequence number
                                    // are deleted from the database by center code and collected
                                    // so they can be removed from the list below.
                                    if (!curTxn.getPayInfo().getSeqPayNo().equals(curTxn2.getPayInfo().getSeqPayNo())) {
                                        piaoka.add(ticket);
                                    } else {
                                        piaoka2.add(ticket);
                                        appDatabase.deleteTicket(appUser.getUserId(), ticket.getTicketCoreInfo().getCenterCode());
                                    }
                                }
                            }
                            // removeAll keeps the list in step with the rows just deleted.
                            tickets.removeAll(piaoka2);

                            Intent intent1 = new Intent(getActivity(), GateExchangeSucessActivity.class);
                            startActivityForResult(intent1, 1);
                        }
                    } else { //车票状态未更新
                        // Unchanged status with no deduction entries means nothing to do on this
                        // tick.
                        if (result.getAblist() == null || result.getAblist().size() <= 0) {
                            return;
                        }
                        // Only the first deduction entry is handled per reply.
                        TicketStatusResult.TimeBean bean = (TicketStatusResult.TimeBean) result.getAblist().get(0);
                        // This call also cancels timerTask, so polling stops until the user
                        // answers the dialog and restartQuery schedules a new task.
                        receiveDeductionsWith(bean.getTxnSeq());

                        // Guard prevents a second dialog while one is open; the dialog's two
                        // handlers clear it.
                        if (!isShowMessage){
                            isShowMessage = true;
                            showMessage(bean.getMessage(),bean.getTxnSeq(),ticketCoreInfo.getCenterCode(),ticketCoreInfo.getCardNo());
                        }
                    }
                } else if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                    //未登录或登录失效
                    MetroApplication.instants.logoutAndClear();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * True while a deduction dialog from showMessage is on screen.
     */
    private boolean isShowMessage;
    /**
     * Dialog text comes from the server message; the sequence number, center code and card number
     * are kept for the follow-up call the user chooses.
     */
    private void showMessage(String message,final String txnSeq,final String centerCode,final String cardNo) {
        // Left button labelled 取消 cancels the deduction; right button labelled 确定 confirms it.
        ByTrainDialog dialog = new ByTrainDialog(getActivity(),"", message,"取消", "确定",false, new ByTrainDialog.OnDailogOkListener() {
            @Override
            public void left() {
                // Cancel request for this deduction sequence is sent to the server before polling
                // resumes.
                cancelDeductionsWith(txnSeq);

                isShowMessage = false;
                // receiveDeductionsWith has already cancelled timerTask, so this run() call makes
                // one status query on the calling thread. Regular one-second polling then resumes
                // on a new task.
                timerTask.run();
                restartQuery();
            }

            @Override
            public void right() {
                // Confirm request carries the sequence number, center code and card number
                // captured when the dialog opened.
                sureDeductionsWith(txnSeq,centerCode,cardNo);

                isShowMessage = false;
                // Same as the cancel branch: the flag is cleared first so a later unchanged-status
                // reply can open a new dialog, then one query is made directly and polling resumes.
                timerTask.run();
                restartQuery();
            }
        });
        dialog.showDialog();
    }

    /**
     * @描述 恢复定时查询
     */
    private void restartQuery() {
        // Does nothing after onPause, when timer and timerTask are null.
        if (timer != null && timerTask != null) {
            final TimerTask lastTask = timerTask;
            lastTask.cancel();
            // A cancelled TimerTask cannot be scheduled again, so a new task is wrapped around the
            // old one's run method to reuse its logic.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    lastTask.run();
                }
            };
            // Polling restarts one second after the dialog closes, then continues every second.
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * @描述 通知紧急扣款信息已收到，并停止定时查询
     */
    private void receiveDeductionsWith(String txnSeq) {
        // Tells the server the deduction notice for this sequence number was received; a login
        // user must be present.
        LoginUserResult user = MetroApplication.instants.getLoginUser();

        BomTicketParam param = new BomTicketParam();
        param.setSeqTxn(txnSeq);
        param.setPassCode(user.getPassCodeHexStr());
        param.setUserId(user.getAppUser().getUserId());
        // Cancelling here is what stops polling while the deduction dialog is open.
        timerTask.cancel();

        OkHttpUtils<BomTicketParam> okHttpUtils = new OkHttpUtils<>(getActivity());
        okHttpUtils.postJson(param, Constant.url_bom_notify_single_ticket, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject o) {
                BaseResult result = JSON.toJavaObject(o, BaseResult.class);
                // Only an expired login gets handling; other failures are silent apart from the
                // network-error toast in onFailure.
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
     * @描述 闸机取消紧急扣款
     */
    private void cancelDeductionsWith(String txnSeq) {
        // Same request shape as receiveDeductionsWith but sent to the cancel endpoint, and the
        // polling task is left untouched.
        LoginUserResult user = MetroApplication.instants.getLoginUser();

        BomTicketParam param = new BomTicketParam();
        param.setSeqTxn(txnSeq);
        param.setPassCode(user.getPassCodeHexStr());
        param.setUserId(user.getAppUser().getUserId());

        OkHttpUtils<BomTicketParam> okHttpUtils = new OkHttpUtils<>(getActivity());
        // On an expired login the session is cleared and LoginActivity is opened, without
        // finishing the host activity.
        okHttpUtils.postJson(param, Constant.url_bom_cancel_bu_single_ticket, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject o) {
                BaseResult result = JSON.toJavaObject(o, BaseResult.class);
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
     * @描述 紧急扣款提交数据
     */
    private void sureDeductionsWith(String txnSeq, String centerCode, String cardNo) {
        // Sends the repair request: a TicketFillTxn with the deduction sequence, center code, card
        // number and the user's account id as payer.
        LoginUserResult user = MetroApplication.instants.getLoginUser();

        BomTicketParam param = new BomTicketParam();
        // TicketFillTxn is attached to the same BomTicketParam type the notify and cancel calls
        // use, with pass code and user id added below.
        TicketFillTxn ticketFillTxn = new TicketFillTxn();
        ticketFillTxn.setSeqTxnNo(txnSeq);
        ticketFillTxn.setCenterCode(centerCode);
        ticketFillTxn.setCardNo(cardNo);
        PayInfo payInfo = new PayInfo();
        payInfo.setAccountId(user.getAccount().getAccountId());
        ticketFillTxn.setPayInfo(payInfo);
        param.setTicketFillTxn(ticketFillTxn);
        param.setPassCode(user.getPassCodeHexStr());
        param.setUserId(user.getAppUser().getUserId());

        OkHttpUtils<BomTicketParam> okHttpUtils = new OkHttpUtils<>(getActivity());
        okHttpUtils.postJson(param, Constant.url_bom_sure_bu_single_ticket, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject o2) {
                RepairTicketResult repairTicketResult = JSON.toJavaObject(o2, RepairTicketResult.class);
                // On success the server returns the repaired ticket, which replaces the local
                // copies with the same center code.
                if (repairTicketResult.getErrorCode() == 0) {
                    Ticket newTicket = new Ticket();
                    // Parsed like initData's tickets: core info from the nested ticket object,
                    // then each transaction by txnType.
                    TicketCoreInfo ticketCoreInfo = JSON.toJavaObject(JSON.parseObject(o2.getJSONObject("ticket").getString("ticketCoreInfo")), TicketCoreInfo.class);
                    newTicket.setTicketCoreInfo(ticketCoreInfo);
                    List<Transact> transacts = new ArrayList<>();
                    JSONArray transactsStr = o2.getJSONObject("ticket").getJSONArray("transacts");

                    // A missing transactions array leaves the repaired ticket with an empty list.
                    if (transactsStr != null) {
                        for (int i = 0; i < transactsStr.size(); i++) {
                            JSONObject jsonObject = JSON.parseObject(transactsStr.get(i).toString());
                            Integer txnType = jsonObject.getInteger("txnType");

                            Transact transact = null;
                            // Same type mapping as initData, with FILL parsed as TicketGateInTxn;
                            // RECHARGE reaches the final else and is skipped with the other
                            // unknown types.
                            if (txnType == TxnType.pay.value) {
                                transact = JSON.toJavaObject(jsonObject, TicketSaleTxn.class);
                            } else if (txnType == TxnType.GET.value) {
                                transact = JSON.toJavaObject(jsonObject, TicketGetTxn.class);
                            } else if (txnType == TxnType.IN.value) {
                                transact = JSON.toJavaObject(jsonObject, TicketGateInTxn.class);
                            } else if (txnType == TxnType.OUT.value) {
                                transact = JSON.toJavaObject(jsonObject, TicketGateOutTxn.class);
                            } else if (txnType == TxnType.FILL.value) {
                                transact = JSON.toJavaObject(jsonObject, TicketGateInTxn.class);
                            } else if (txnType == TxnType.LOCK.value) {
                                transact = JSON.toJavaObject(jsonObject, TicketLockTxn.class);
                            } else {
                                continue;
                            }
                            transacts.add(transact);
                        }
                    }

                    newTicket.setTransacts(transacts);
                    // The polled ticket, when it is the repaired one, is updated in place, so the
                    // next status query uses the repaired data.
                    if (curShowTicket != null && curShowTicket.getTicketCoreInfo().getCenterCode().equals(newTicket.getTicketCoreInfo().getCenterCode())) {
                        curShowTicket.setTicketCoreInfo(newTicket.getTicketCoreInfo());
                        curShowTicket.setTransacts(newTicket.getTransacts());
                    }

                    // Repaired ticket is written to the database before the in-memory list is
                    // checked.
                    MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                    appDatabase.insertTicket(newTicket, MetroApplication.instants.getLoginUser().getAppUser().getUserId());

                    // Only the first in-memory ticket with a matching center code is updated.
                    List<Ticket> ticketList = MetroApplication.instants.getLoginUser().getAppUser().getTicketList();
                    if (ticketList != null) {
                        for (Ticket tk : ticketList) {
                            if (tk.getTicketCoreInfo().getCenterCode().equals(newTicket.getTicketCoreInfo().getCenterCode())) {
                                tk.setTicketCoreInfo(newTicket.getTicketCoreInfo());
                                tk.setTransacts(newTicket.getTransacts());
                                break;
                            }
                        }
                    } else {
                        // Fallback reads the database, which already holds the repaired ticket
                        // inserted above.
                        ticketList = appDatabase.getAllTicket(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
                    }

                    ToastUtils.show(getActivity(), repairTicketResult.getErrorMessage()); //修票成功
                    // Rebuilding the pages moves the selection back to the first unused ticket.
                    updateUi(sortTickets(ticketList));
                } else {
                    ToastUtils.show(getActivity(), repairTicketResult.getErrorMessage()); //修票失败
                    if (repairTicketResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * @描述 退票接口
     */
    private void refundTic(final Ticket ticket) {
        // Refund body is TicketRefundBean JSON passed through SM2Util.encrypt, like initData, with
        // the ticket's center code and its order's payment sequence added.
        TicketParam param = new TicketParam();

        TicketRefundBean bean = new TicketRefundBean();
        bean.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        bean.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        bean.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        bean.setAcctId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        bean.setCenterCode(ticket.getTicketCoreInfo().getCenterCode());

        // Payment sequence comes from the ticket's first pay transaction.
        List<Transact> transacts = ticket.getTransacts();
        TicketSaleTxn curTxn = null;
        for (int j = 0; j < transacts.size(); j++) {
            Transact transact = transacts.get(j);
            if (transact.getTxnType() == TxnType.pay.value) {
                curTxn = (TicketSaleTxn) transact;
                break;
            }
        }
        bean.setPaySeq(curTxn.getPayInfo().getSeqPayNo());

        String json = JSON.toJSONString(bean);
        json = SM2Util.encrypt(json);
        param.setData(json);

        // Pay transaction is captured for the callback, which uses it to find every ticket from
        // the refunded order.
        final TicketSaleTxn finalRefundticketSaleTxn = curTxn;
        OkHttpUtils okHttpUtils = new OkHttpUtils(getActivity());
        okHttpUtils.postJson(param, Constant.url_ticket_refund, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                myDialog.dismissLoadingDialog();
                ToastUtils.show(getActivity(), getActivity().getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject o) {
                // Loading dialog opened by the refund confirm is dismissed on every outcome.
                myDialog.dismissLoadingDialog();
                AccountResult result = JSON.toJavaObject(o, AccountResult.class);
                if (result != null) {
                    if (result.getErrorCode() == 0) {
                        ToastUtils.show(getActivity(), "退票成功");

                        final AppUser appUser = MetroApplication.instants.getLoginUser().getAppUser();
                        List<Ticket> tickets = appUser.getTicketList();
                        List<Ticket> piaoka = new ArrayList<>();
                        List<Ticket> piaoka2 = new ArrayList<>();
                        MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                        // In-memory list is preferred, with the database as fallback, as in
                        // querryPiaoStatus.
                        if (tickets == null) {
                            tickets = appDatabase.getAllTicket(appUser.getUserId());
                        }
                        // Only tickets whose status equals 2 are compared; each belongs to the
                        // refunded order when its payment sequence matches the refunded ticket's.
                        for (Ticket ticket : tickets) {
                            if (ticket.getTicketCoreInfo().getStatus() == 2) {
                                List<Transact> transacts = ticket.getTransacts();
                                TicketSaleTxn curTxn = null;
                                for (int j = 0; j < transacts.size(); j++) {
                                    Transact transact = transacts.get(j);
                                    if (transact.getTxnType() == TxnType.pay.value) {
                                        curTxn = (TicketSaleTxn) transact;
                                        break;
                                    }
                                }

                                // Matches are deleted from the database by center code and
                                // collected so they can be removed from the list; the others are
                                // collected in piaoka.
                                if (!finalRefundticketSaleTxn.getPayInfo().getSeqPayNo().equals(curTxn.getPayInfo().getSeqPayNo())) {
                                    piaoka.add(ticket);
                                } else {
                                    piaoka2.add(ticket);
                                    appDatabase.deleteTicket(appUser.getUserId(), ticket.getTicketCoreInfo().getCenterCode());
                                }
                            }
                        }
                        // Removing the matches from the list keeps memory in step with the deleted
                        // rows.
                        tickets.removeAll(piaoka2);

                        // Pages are rebuilt from piaoka, the status-2 tickets outside the refunded
                        // order, not from the whole list, so the count sent to the listener covers
                        // only those.
                        updateUi(sortTickets(piaoka)); //刷新票卡
                        // Broadcast lets other screens reload the account balance after the
                        // refund.
                        BroadcastUtils.sendAccountBalanceBroadcast("action_accout_balance_broadcast");
                    } else {
                        ToastUtils.show(getActivity(), result.getErrorMessage());
                        if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            //未登录或登录失效
                            MetroApplication.instants.logoutAndClear();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        }
                    }
                } else {
                    ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                }
            }
        });
    }

    /**
     * @描述 关闭定时器
     */
    @Override
    public void onPause() {
        super.onPause();
        // Both are set to null after cancelling, because neither a cancelled Timer nor a cancelled
        // TimerTask can be scheduled again; onResume then creates new ones.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * @描述 初始化定时器
     */
    @Override
    public void onResume() {
        super.onResume();
        // A timer that already exists is reused; a new one is created only after onPause has
        // cleared it.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            // New task polls once per tick and reads curShowTicket each time, so page swipes
            // change which ticket is polled.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's background thread; posting to the UI thread
                    // starts the query where curShowTicket is also changed.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // Skips the tick when no ticket is showing or when the previous status
                            // request has not answered yet.
                            if (curShowTicket != null && !isQuerrying) {
                                querryPiaoStatus(curShowTicket); //请求网络查询该票卡的当前状态（最新）
                            }
                        }
                    });
                }
            };
        }
        if (timer != null && timerTask != null) {
            // First query runs two seconds after resume, then once every second until onPause or a
            // deduction notice cancels the task.
            timer.schedule(timerTask, 2000, 1000);
        }
    }

}
