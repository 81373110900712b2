/*
 * Shows the logged-in user's tickets whose status is GATEIN or SALE in a vertical pager, and
 * follows the shown ticket's state on the server while the page is resumed. On creation it draws
 * the cached list at once (initData2), then can reload from the server (initData). sortTickets
 * shapes both lists before updateUi refills gateInTickets, the list object the adapter holds. A
 * one-second timer polls the ticket in curShowTicket. A status change updates that ticket, writes
 * it to the database and opens GateInSucessActivity with request code 1, and onActivityResult then
 * redraws from the local list. A pending deduction runs receiveDeductionsWith, then showMessage,
 * then sureDeductionsWith or cancelDeductionsWith, and the timer fields are rebuilt afterwards.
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
import android.widget.Button;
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
import com.example.boya.importproject.activity.main.Home.GateInSucessActivity;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.main.Ticket.adapter.TicketPagerAdapter2;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.TicketCancelDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.BrightnessUtils;
import com.example.boya.importproject.util.BroadcastUtils;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SM2Util;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.example.boya.importproject.util.ToastUtils;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The host activity must implement UnGateInFragment.BuyTicketSizeListener, because onAttach casts
 * it to that type. It receives the ticket count that sortTickets computes.
 */
public class GateInFragment2 extends Fragment {

    /**
     * Log tag for the updateUi and querryPiaoStatus traces; its text differs from the class name.
     */
    private static final String TAG = "GateInFragment";
    /**
     * Vertical pager over gateInTickets; its current item decides which ticket becomes
     * curShowTicket in updateUi and onPageSelected.
     */
    @BindView(R.id.viewpager)
    VerticalViewPager viewpager;
    /**
     * Opens BuyTicketActivity; wired in initListener.
     */
    @BindView(R.id.bt_buy_ticket)
    Button bt_buy_ticket;
    @BindView(R.id.txt_cencode)
    TextView txt_cencode;
    /**
     * Static, so it is shared by every instance of this fragment. When it holds a value other than
     * Constant.NORMAL_BRIGHT_FLOAT, onPause and the empty branch of updateUi set the window
     * brightness back to -1f and reset it.
     */
    public static float Brigntness = Constant.NORMAL_BRIGHT_FLOAT;
    /**
     * Pull-to-refresh wrapper; a pull calls initData. initListener enables it only on page 0, so
     * dragging through later pages does not start a reload.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshlayout;
    /**
     * Created lazily in onResume and cancelled and set to null in onPause. java.util.Timer refuses
     * new tasks once cancelled, so any code that restarts polling must null this field before
     * calling onResume.
     */
    private Timer timer;
    /**
     * A TimerTask can be scheduled only once, so this is nulled together with timer (onPause,
     * showMessage) before onResume builds a new one.
     */
    private TimerTask timerTask;
    /**
     * True while a status request is in flight. Ticks skip new requests until either callback of
     * querryPiaoStatus clears it, so a slow reply does not pile up one request per second.
     */
    private boolean isQuerrying;

    /**
     * 当前显示的是第几个
     */
    private int curShowPosition = 0;

    /**
     * The ticket the poller queries. updateUi sets it to the pager's current item, or to null when
     * nothing is shown, which makes every tick a no-op. onPageSelected moves it with the pager,
     * and sureDeductionsWith overwrites its contents in place.
     */
    private Ticket curShowTicket;

    /**
     * Taken from the host activity in onAttach; receives the displayed-ticket count as a string.
     */
    private UnGateInFragment.BuyTicketSizeListener ticketSizeListener;

    /**
     * Built once in initValues around gateInTickets and handed the same list again by updateUi.
     */
    private TicketPagerAdapter2 ticketListAdapter;

    /**
     * Single list instance shared with the adapter. updateUi clears and refills it in place rather
     * than replacing it, so the adapter and onPageSelected keep seeing the current contents.
     */
    private List<Ticket> gateInTickets;

    /**
     * NFC reminder dialog; kept so showDialogRemind can close a previous one with disLoad before
     * opening another.
     */
    private ByTrainDialog dialog;
    /**
     * Set by the right button of the NFC reminder; once true, updateUi stops offering the reminder
     * for the life of this fragment instance, without touching the stored preference.
     */
    private boolean showNfc;
    /**
     * Loading dialog shown when a refund is confirmed and dismissed by both refundTic callbacks.
     */
    private MyDialog myDialog;
    /**
     * Set in querryPiaoStatus when a ticket moves to GATEIN and sort() gave it a count of two or
     * more. The next updateUi with tickets to show advances the pager by one page and then clears
     * it. updateUi's parameter of the same name shadows it, so that method reaches the field
     * through GateInFragment2.this.
     */
    private boolean isGatein;
    /**
     * Guards the deduction dialog: set before showMessage opens it and cleared by either button,
     * so repeated poll results cannot open a second dialog.
     */
    private boolean isShowMessage;

    /**
     * The "refresh" argument only controls the server reload in onActivityCreated; the cached list
     * is drawn either way. For example, newInstance(false) shows the database or in-memory tickets
     * and makes no request until the user pulls or fresh() is called.
     */
    public static GateInFragment2 newInstance(boolean refreshQp) {
        GateInFragment2 myCardFragment = new GateInFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", refreshQp);
        myCardFragment.setArguments(bundle);
        return myCardFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_un_gate_in_tickets, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters: initValues creates gateInTickets and the adapter, and initData2 then calls
     * updateUi, which uses both. initData2(false) draws cached tickets without sending the user
     * away when the list is empty.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initValues();
        initListener();
        initData2(false);
        // Missing arguments count as a request to refresh, so a fragment built without newInstance
        // still loads from the server.
        if ((getArguments() == null) || getArguments().getBoolean("refresh")) {
            refreshlayout.setRefreshing(true);
            initData();
        }
    }

    /**
     * Public entry for the host to force a reload. It shows the spinner itself because a
     * programmatic reload does not come from a pull gesture.
     */
    public void fresh() {
        refreshlayout.setRefreshing(true);
        initData();
    }

    /**
     * Prefers the list held on the logged-in AppUser and falls back to the database rows for that
     * user id when it is null. unfinish becomes updateUi's isGatein: with true, an empty result
     * sends the user to MainActivity. onActivityResult passes true, and the first draw passes
     * false.
     */
    public void initData2(boolean unfinish) {
        MetroDatabase ticketDatabase = MetroApplication.instants.getAppDatabase();
        List<Ticket> ticketList = MetroApplication.instants.getLoginUser().getAppUser().getTicketList();
        if (ticketList == null) {
            ticketList = ticketDatabase.getAllTicket(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        }
        updateUi(sortTickets(ticketList), unfinish);
    }


    /**
     * Sets up the spinner, the shared ticket list, and the adapter with its refund callback; runs
     * once from onActivityCreated before any list is drawn.
     */
    private void initValues() {
        myDialog = new MyDialog(getActivity());
        refreshlayout.setColorSchemeResources(R.color.main_theme);
        // Positions the refresh spinner between offsets 60 and 120 pixels, with no scaling.
        refreshlayout.setProgressViewOffset(false, 60, 120);
        gateInTickets = new ArrayList<>();
        // The refund callback opens TicketCancelDialog with the ticket's showUseableNum, which
        // sort() filled in. Confirming a number shows the loading dialog and calls refundTic with
        // that number.
        ticketListAdapter = new TicketPagerAdapter2(getActivity(), gateInTickets, new TicketPagerAdapter2.OnRefundTicketListener() {
            @Override
            public void refundTicket(Ticket ticket) {
                String dialog_title = getActivity().getString(R.string.cancle_ticket_title);
                new TicketCancelDialog(getActivity(), dialog_title, ticket.getShowUseableNum(), new TicketCancelDialog.OnDailogListener2() {
                    @Override
                    public void confirm(int num) {
                       myDialog.showLoadingDialog();
                        refundTic(ticket, num);
                    }
                }).showDialog();
            }
        });
        viewpager.setAdapter(ticketListAdapter);
    }

    /**
     * Builds a TicketRefundBean from the login user's card, pass code, user id and account id,
     * plus the ticket's centerCode, the chosen count and the pay sequence of its purchase. The
     * bean is serialized to JSON, encrypted with SM2Util and posted to url_ticket_refund. On
     * success the whole list is reloaded from the server, and the balance broadcast is sent.
     */
    private void refundTic(final Ticket refundTicket, int num) {
        TicketParam param = new TicketParam();
        TicketRefundBean bean = new TicketRefundBean();
        bean.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        bean.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        bean.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        bean.setAcctId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        bean.setCenterCode(refundTicket.getTicketCoreInfo().getCenterCode());
        // The count travels as text, for example 2 becomes "2".
        bean.setRefundNum(num + "");
        List<Transact> transacts = refundTicket.getTransacts();
        TicketSaleTxn refundticketSaleTxn = null;
        // The first transaction whose type is pay gives the sequence number that identifies the
        // purchase. Several tickets of one purchase share it, which is how the server learns which
        // batch to refund from.
        for (int i = 0; i < transacts.size(); i++) {
            Transact transact = transacts.get(i);
            if (transact.getTxnType() == TxnType.pay.value) {
                refundticketSaleTxn = (TicketSaleTxn) transact;
                break;
            }
        }
        // Requires the ticket to carry a pay transaction; the loop above leaves the variable null
        // otherwise.
        bean.setPaySeq(refundticketSaleTxn.getPayInfo().getSeqPayNo());
        // The whole bean is encrypted as one string and sent as the param's data field.
        param.setData(SM2Util.encrypt(JSON.toJSONString(bean)));
        new OkHttpUtils<AccountResult>(getActivity()).postJson(param, Constant.url_ticket_refund,
                new OkHttpUtils.HttpCallBack() {

                    @Override
                    public void onFailure(String msg) {
                        myDialog.dismissLoadingDialog();
                        ToastUtils.show(getActivity(), getActivity().getString(R.string.error_connect_net));
                    }

                    @Override
                    public void onResponse(JSONObject result) {
                        myDialog.dismissLoadingDialog();
                        AccountResult accountResult = JSON.toJavaObject(result, AccountResult.class);
                        if (accountResult != null) {
                            // Error code 0 is success; any other code shows the server's message.
                            if (accountResult.getErrorCode() == 0) {
                                ToastUtils.show(getActivity(), "退票成功");
                                refreshlayout.setRefreshing(true);
                                initData();
                                // Tells other screens that the account balance changed after the
                                // refund.
                                BroadcastUtils.sendAccountBalanceBroadcast("action_accout_balance_broadcast");
                            } else {
                                ToastUtils.show(getActivity(), accountResult.getErrorMessage());
                                // A Constant.LOGIN_OVERDDATE error clears the login state, opens
                                // LoginActivity and finishes the host activity. Both steps are
                                // skipped if the activity is gone or already finishing.
                                if (accountResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                    MetroApplication.instants.logoutAndClear();
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        getActivity().startActivity(intent);
                                        getActivity().finish();
                                    }
                                }
                            }
                        } else {
                            // A reply that does not map to an AccountResult is reported with the
                            // same network-error text as a failed request.
                            ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                        }
                    }
                });

    }

    /**
     * Sends the same encrypted refund request as refundTic but handles success locally instead of
     * reloading. It removes from the in-memory list the tickets with status code 2 that share the
     * refunded pay sequence, deletes them from the database by centerCode, and redraws with the
     * remainder.
     */
    private void refundTic2(final Ticket refundTicket, int num) {
        TicketParam param = new TicketParam();
        TicketRefundBean bean = new TicketRefundBean();
        bean.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        bean.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        bean.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        bean.setAcctId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        bean.setCenterCode(refundTicket.getTicketCoreInfo().getCenterCode());
        bean.setRefundNum("" + num);
        List<Transact> transacts = refundTicket.getTransacts();
        TicketSaleTxn refundticketSaleTxn = null;
        for (int i = 0; i < transacts.size(); i++) {
            Transact transact = transacts.get(i);
            if (transact.getTxnType() == TxnType.pay.value) {
                refundticketSaleTxn = (TicketSaleTxn) transact;
                break;
            }
        }
        bean.setPaySeq(refundticketSaleTxn.getPayInfo().getSeqPayNo());
        param.setData(SM2Util.encrypt(JSON.toJSONString(bean)));
        // Final copy so the callback can compare pay sequences against the refunded purchase.
        final TicketSaleTxn finalRefundticketSaleTxn = refundticketSaleTxn;
        new OkHttpUtils<AccountResult>(getActivity()).postJson(param, Constant.url_ticket_refund,
                new OkHttpUtils.HttpCallBack() {

                    @Override
                    public void onFailure(String msg) {
                        myDialog.dismissLoadingDialog();
                        ToastUtils.show(getActivity(), getActivity().getString(R.string.error_connect_net));
                    }

                    @Override
                    public void onResponse(JSONObject result) {
                        myDialog.dismissLoadingDialog();
                        AccountResult accountResult = JSON.toJavaObject(result, AccountResult.class);
                        if (accountResult != null) {
                            if (accountResult.getErrorCode() == 0) {
                                ToastUtils.show(getActivity(), "退票成功");
                                AppUser appUser = MetroApplication.instants.getLoginUser().getAppUser();
                                List<Ticket> ticketList = appUser.getTicketList();
                                List<Ticket> gatein_list = new ArrayList<>();
                                List<Ticket> sale_list = new ArrayList<>();
                                MetroDatabase ticketDatabase = MetroApplication.instants.getAppDatabase();
                                // If the AppUser holds no list, the user's database rows are used
                                // instead.
                                if (ticketList == null) {
                                    ticketList = ticketDatabase.getAllTicket(appUser.getUserId());
                                }
                                // Status-2 tickets are split by pay sequence: those from the
                                // refunded purchase are deleted, and the rest are kept for
                                // display, as are GATEIN tickets. For example, three status-2
                                // tickets, two sharing the refunded sequence, leave one on screen
                                // and two deleted rows. Tickets with any other status are kept in
                                // ticketList but dropped from the display.
                                for (Ticket ticket : ticketList) {
                                    if (ticket.getTicketCoreInfo().getStatus() == 2) {
                                        List<Transact> transacts = ticket.getTransacts();
                                        TicketSaleTxn ticketSaleTxn = null;
                                        for (int i = 0; i < transacts.size(); i++) {
                                            Transact transact = transacts.get(i);
                                            if (transact.getTxnType() == TxnType.pay.value) {
                                                ticketSaleTxn = (TicketSaleTxn) transact;
                                                break;
                                            }
                                        }
                                        // Each status-2 ticket must carry a pay transaction for
                                        // this comparison.
                                        if (finalRefundticketSaleTxn.getPayInfo().getSeqPayNo().equals(ticketSaleTxn.getPayInfo().getSeqPayNo())) {
                                            sale_list.add(ticket);
                                            ticketDatabase.deleteTicket(appUser.getUserId(), ticket.getTicketCoreInfo().getCenterCode());
                                        } else {
                                            gatein_list.add(ticket);
                                        }
                                    } else if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.GATEIN.value) {
                                        gatein_list.add(ticket);
                                    }
                                }
                                // Removes the refunded tickets from the list it read (the
                                // AppUser's list when it had one), so later cached draws no longer
                                // show them.
                                ticketList.removeAll(sale_list);
                                List<Ticket> ticketList_2 = sortTickets(gatein_list);
                                // Passing true means an empty remainder sends the user to
                                // MainActivity.
                                updateUi(ticketList_2, true);
                                BroadcastUtils.sendAccountBalanceBroadcast("action_accout_balance_broadcast");
                            } else {
                                ToastUtils.show(getActivity(), accountResult.getErrorMessage());
                                if (accountResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                    MetroApplication.instants.logoutAndClear();
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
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

    /**
     * Refills gateInTickets with the GATEIN and SALE tickets from the given list and hands it to
     * the adapter. With tickets, it keeps the pager position, moved one page forward when the
     * isGatein field is set and the pager is not on the last page. It then picks curShowTicket,
     * sets full brightness and may show the NFC reminder. With none, it clears curShowTicket,
     * restores brightness, and leaves for MainActivity when the isGatein parameter is true.
     */
    private void updateUi(List<Ticket> sortTickets, boolean isGatein) {
        LogUtils.e(TAG, "updateUi");
        gateInTickets.clear();
        // A null or empty list takes the else branch.
        if (sortTickets != null && sortTickets.size() > 0) {
            for (Ticket ticket : sortTickets) {
                if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.GATEIN.value ||
                        ticket.getTicketCoreInfo().getStatus() == TicketStatus.SALE.value) {
                    gateInTickets.add(ticket);
                }
            }
            ticketListAdapter.setTickets(gateInTickets);
            // Example: with three tickets, current item 0 and the field set, the position becomes
            // 1. On item 2, the last page, it stays at 2. The field is cleared either way, so one
            // GATEIN transition moves the pager at most once.
            int curPosition = viewpager.getCurrentItem();
            if (curPosition < (gateInTickets.size() - 1)) {
                if (GateInFragment2.this.isGatein) {
                    curPosition++;
                }
            }
            GateInFragment2.this.isGatein = false;
            viewpager.setCurrentItem(curPosition);
            // The poller starts querying whichever ticket ends up at the chosen position.
            curShowTicket = gateInTickets.get(curPosition);
            // 屏幕调至最亮
            BrightnessUtils.setWindowBrightness(getActivity(), 1f);
            // Stored preference "dialog_nfc_remind", true when absent; the left button of the
            // reminder writes false to it.
            boolean nfc_dialog_flag = SharedPreferencesUtils.getinstance(getActivity()).getBooleanValue("dialog_nfc_remind", true);//默认是同意提示
            // Shown only if the device has NFC, the preference still allows it, and the right
            // button has not been pressed on this fragment.
            if (CommonUtils.hasNfc(getActivity()) && nfc_dialog_flag && !showNfc) {
                // Mode 1 makes the left button switch the stored preference off.
                showDialogRemind("您的手机已开启NFC功能，请关闭NFC功能，避免重复扣费。", 1);
            }
        } else {
            // With no ticket to poll, each timer tick does nothing until a later updateUi sets one
            // again.
            curShowTicket = null;
            ticketListAdapter.setTickets(gateInTickets);
            // 恢复默认屏幕亮度
            if (Brigntness != Constant.NORMAL_BRIGHT_FLOAT) {
                // Passes -1f, the value this class uses for default brightness, then resets the
                // shared static so onPause does not repeat it.
                BrightnessUtils.setWindowBrightness(getActivity(), -1f);
                Brigntness = Constant.NORMAL_BRIGHT_FLOAT;
            }
            // Only when the caller passed true (server reload, refunds, deduction confirmation,
            // return from GateInSucessActivity), and only while the activity is alive. The first
            // cached draw passes false and leaves the user on the empty page.
            if (getActivity() != null && (!getActivity().isFinishing()) && isGatein) {
                Intent intent1 = new Intent(getActivity(), MainActivity.class);
                startActivity(intent1);
                getActivity().finish();
            }
        }
    }

    /**
     * Posts an encrypted TicketDataBean (card, pass code, user id, account id) to
     * url_query_tickets. On success it stores the parsed tickets on the AppUser, redraws, and
     * rewrites the database rows for the user. Tickets are parsed by hand because each
     * transaction's class depends on its txnType field.
     */
    private void initData() {
        TicketParam param = new TicketParam();
        TicketDataBean bean = new TicketDataBean();
        bean.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        bean.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        bean.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        bean.setAcctId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        param.setData(SM2Util.encrypt(JSON.toJSONString(bean)));
        new OkHttpUtils<TicketListResult>(getActivity()).postJson(param,
                Constant.url_query_tickets, new OkHttpUtils.HttpCallBack() {

                    @Override
                    public void onFailure(String msg) {
                        // The spinner stops in both callbacks, whether the reload came from a
                        // pull, fresh(), a refund or onActivityCreated.
                        refreshlayout.setRefreshing(false);
                        ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                    }

                    @Override
                    public void onResponse(JSONObject result) {
                        refreshlayout.setRefreshing(false);
                        TicketListResult ticketResult = JSON.toJavaObject(result, TicketListResult.class);
                        if (ticketResult != null) {
                            if (ticketResult.getErrorCode() == 0) {
                                // The raw "tickets" array is read instead of TicketListResult so
                                // each transaction can be mapped to its own subclass.
                                JSONArray ticketArr = result.getJSONArray("tickets");
                                List<Ticket> list = new ArrayList<>();
                                for (int i = 0; i < ticketArr.size(); i++) {
                                    Ticket ticket = new Ticket();
                                    // Each element is reparsed from its string form into a
                                    // JSONObject, and its "ticketCoreInfo" string is reparsed
                                    // again into TicketCoreInfo.
                                    JSONObject ticketObject = JSON.parseObject(ticketArr.get(i).toString());
                                    JSONObject ticketCoreInfoObject = JSON.parseObject(ticketObject.getString("ticketCoreInfo"));
                                    ticket.setTicketCoreInfo(JSON.toJavaObject(ticketCoreInfoObject,
                                            TicketCoreInfo.class));
                                    List<Transact> transacts = new ArrayList<>();
                                    JSONArray transArr = ticketObject.getJSONArray("transacts");
                                    for (int j = 0; j < transArr.size(); j++) {
                                        Transact transact = null;
                                        JSONObject transObject = JSON.parseObject(transArr.get(j).toString());
                                        Integer txnType = transObject.getInteger("txnType");
                                        // Dispatch by txnType: pay to TicketSaleTxn, GET to
                                        // TicketGetTxn, IN and FILL both to TicketGateInTxn, OUT
                                        // to TicketGateOutTxn, LOCK to TicketLockTxn. RECHARGE and
                                        // any other type are skipped and never stored on the
                                        // ticket.
                                        if (txnType == TxnType.pay.value) {
                                            transact = JSON.toJavaObject(transObject, TicketSaleTxn.class);
                                        } else if (txnType == TxnType.RECHARGE.value) {
                                            continue;
                                        } else if (txnType == TxnType.GET.value) {
                                            transact = JSON.toJavaObject(transObject, TicketGetTxn.class);
                                        } else if (txnType == TxnType.IN.value) {
                                            transact = JSON.toJavaObject(transObject, TicketGateInTxn.class);
                                        } else if (txnType == TxnType.OUT.value) {
                                            transact = JSON.toJavaObject(transObject, TicketGateOutTxn.class);
                                        } else if (txnType == TxnType.FILL.value) {
                                            transact = JSON.toJavaObject(transObject, TicketGateInTxn.class);
                                        } else if (txnType == TxnType.LOCK.value) {
                                            transact = JSON.toJavaObject(transObject, TicketLockTxn.class);
                                        } else {
                                            continue;
                                        }
                                        transacts.add(transact);
                                    }
                                    ticket.setTransacts(transacts);
                                    list.add(ticket);
                                }
                                // Keeping the list on the AppUser lets initData2, the refund paths
                                // and the deduction paths read it later without the database.
                                AppUser appUser = MetroApplication.instants.getLoginUser().getAppUser();
                                appUser.setTicketList(list);
                                List<Ticket> sortTickets = sortTickets(list);
                                // The screen is redrawn before the database write, and true lets
                                // an empty result send the user to MainActivity.
                                updateUi(sortTickets, true);
                                MetroDatabase ticketDatabase = MetroApplication.instants.getAppDatabase();
                                // The user's rows are cleared through the one-argument
                                // deleteTicket before the loop writes rows again from this
                                // response.
                                ticketDatabase.deleteTicket(appUser.getUserId());
                                // Null entries are skipped. Only SALE, GATEIN, GATEOUT and
                                // EXCHANGE tickets are stored, so GATEOUT and EXCHANGE tickets are
                                // persisted although updateUi does not display them.
                                for (int i = 0,size=list.size(); i < size; i++) {
                                    Ticket ticket = list.get(i);
                                    if (ticket != null) {
                                        TicketCoreInfo ticketCoreInfo = ticket.getTicketCoreInfo();
                                        if (ticketCoreInfo.getStatus() == TicketStatus.SALE.value ||
                                                ticketCoreInfo.getStatus() == TicketStatus.GATEIN.value ||
                                                ticketCoreInfo.getStatus() == TicketStatus.GATEOUT.value ||
                                                ticketCoreInfo.getStatus()==TicketStatus.EXCHANGE.value) {
                                            ticketDatabase.insertTicket(ticket, appUser.getUserId());
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.show(getActivity(), ticketResult.getErrorMessage());
                                // Same session-expiry handling as the refund paths, except that
                                // LoginActivity is started before the activity check.
                                if (ticketResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                    MetroApplication.instants.logoutAndClear();
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        getActivity().finish();
                                    }
                                }
                            }
                        } else {
                            // An unmappable reply shows the network-error text.
                            ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                        }
                    }
                });
    }

    /**
     * Builds the display order: every GATEIN ticket, then one SALE ticket per pay sequence, with
     * sort() filling each one's showUseableNum. Example: A (GATEIN), B, C and D (SALE, sequence X)
     * and E (SALE, sequence Y) give [A, B, E]; the listener gets "5"; A counts 1, B counts 3 and E
     * counts 1.
     */
    private List<Ticket> sortTickets(List<Ticket> tickets) {
        List<Ticket> gatein_list = new ArrayList<>();
        List<Ticket> sale_list = new ArrayList<>();
        int ticketShowNum = 0;
        // A null or empty input skips the loop, sends "0" to the listener and returns an empty
        // list. sort() then gets an empty list, so it never reads the null input.
        if (tickets != null && tickets.size() > 0) {
            for (Ticket ticket : tickets) {
                // GATEIN tickets are listed one by one, with no grouping by purchase.
                if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.GATEIN.value) {
                    if (!isOutOfDateTicket(ticket)) {
                        ticketShowNum = ticketShowNum + 1;
                        gatein_list.add(ticket);
                    }
                } else if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.SALE.value) {
                    // SALE tickets must carry a pay transaction; its sequence number is the
                    // grouping key.
                    List<Transact> transacts = ticket.getTransacts();
                    TicketSaleTxn ticketSaleTxn = null;
                    for (int i = 0; i < transacts.size(); i++) {
                        Transact transact = transacts.get(i);
                        if (transact.getTxnType() == TxnType.pay.value) {
                            ticketSaleTxn = (TicketSaleTxn) transact;
                            break;
                        }
                    }
                    // Linear scan of the SALE tickets kept so far, so the first ticket seen for
                    // each pay sequence represents the whole purchase.
                    boolean isContains = false;
                    for (Ticket ticket1 : sale_list) {
                        List<Transact> transacts1 = ticket1.getTransacts();
                        TicketSaleTxn ticketSaleTxn1 = null;
                        for (int i = 0; i < transacts1.size(); i++) {
                            Transact transact = transacts1.get(i);
                            if (transact.getTxnType() == TxnType.pay.value) {
                                ticketSaleTxn1 = (TicketSaleTxn) transact;
                                break;
                            }
                        }
                        if (ticketSaleTxn.getPayInfo().getSeqPayNo().equals(ticketSaleTxn1.getPayInfo().getSeqPayNo())) {
                            isContains = true;
                            break;
                        }
                    }
                    // isOutOfDateTicket returns false, so every GATEIN and SALE ticket is counted,
                    // including SALE duplicates that are not added. That is why the count can
                    // exceed the list size.
                    if (!isOutOfDateTicket(ticket)) {
                        ticketShowNum = ticketShowNum + 1;
                        if (!isContains) {
                            sale_list.add(ticket);
                        }
                    }
                }
            }
        }
        // The count goes out as a string, and only when a listener was attached.
        if (ticketSizeListener != null) {
            ticketSizeListener.ticketsizeListener(ticketShowNum + "");
        }
        // GATEIN tickets come first in the pager, then the SALE representatives.
        ArrayList<Ticket> vaildTicket = new ArrayList<>();
        vaildTicket.addAll(gatein_list);
        vaildTicket.addAll(sale_list);
        // The full input list is passed so sort() can count siblings that were collapsed away.
        sort(vaildTicket, tickets);
        return vaildTicket;
    }

    /**
     * Works like sortTickets but also collapses GATEIN tickets that share a pay sequence into one
     * entry, with the same counting and listener call. sort() still gives any GATEIN entry a
     * showUseableNum of 1.
     */
    private List<Ticket> sortTickets2(List<Ticket> tickets) {
        List<Ticket> gatein_list = new ArrayList<>();
        List<Ticket> sale_list = new ArrayList<>();
        int ticketShowNum = 0;
        if (tickets != null && tickets.size() > 0) {
            for (Ticket ticket : tickets) {
                if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.GATEIN.value) {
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
                    // The duplicate check for GATEIN tickets looks only at earlier GATEIN entries,
                    // so a GATEIN and a SALE ticket of one purchase can both appear.
                    for (Ticket ticket1 : gatein_list) {
                        List<Transact> transacts1 = ticket1.getTransacts();
                        TicketSaleTxn ticketSaleTxn1 = null;
                        for (int i = 0; i < transacts1.size(); i++) {
                            Transact transact = transacts1.get(i);
                            if (transact.getTxnType() == TxnType.pay.value) {
                                ticketSaleTxn1 = (TicketSaleTxn) transact;
                                break;
                            }
                        }
                        if (ticketSaleTxn.getPayInfo().getSeqPayNo().equals(ticketSaleTxn1.getPayInfo().getSeqPayNo())) {
                            isContains = true;
                            break;
                        }
                    }
                    if (!isOutOfDateTicket(ticket)) {
                        ticketShowNum = ticketShowNum + 1;
                        if (!isContains) {
                            gatein_list.add(ticket);
                        }
                    }
                } else if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.SALE.value) {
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
                    for (Ticket ticket1 : sale_list) {
                        List<Transact> transacts1 = ticket1.getTransacts();
                        TicketSaleTxn ticketSaleTxn1 = null;
                        for (int i = 0; i < transacts1.size(); i++) {
                            Transact transact = transacts1.get(i);
                            if (transact.getTxnType() == TxnType.pay.value) {
                                ticketSaleTxn1 = (TicketSaleTxn) transact;
                                break;
                            }
                        }
                        if (ticketSaleTxn.getPayInfo().getSeqPayNo().equals(ticketSaleTxn1.getPayInfo().getSeqPayNo())) {
                            isContains = true;
                            break;
                        }
                    }
                    if (!isOutOfDateTicket(ticket)) {
                        ticketShowNum = ticketShowNum + 1;
                        if (!isContains) {
                            sale_list.add(ticket);
                        }
                    }
                }
            }
        }
        if (ticketSizeListener != null) {
            ticketSizeListener.ticketsizeListener(ticketShowNum + "");
        }
        ArrayList<Ticket> vaildTicket = new ArrayList<>();
        vaildTicket.addAll(gatein_list);
        vaildTicket.addAll(sale_list);
        sort(vaildTicket, tickets);
        return vaildTicket;
    }

    /**
     * 统计每张票同一笔支付下的可用张数
     */
    private void sort(ArrayList<Ticket> gatein_list, List<Ticket> tickets) {
        // GATEIN entries get 1. For any other entry, it counts the tickets in the full input that
        // have the same status and the same pay sequence, the entry itself included. Example:
        // purchase X with B and C in SALE and A in GATEIN gives B a count of 2, because A's status
        // differs.
        for (Ticket ticket : gatein_list) {
            if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.GATEIN.value) {
                ticket.setShowUseableNum(1);
            } else {
                List<Transact> transacts = ticket.getTransacts();
                TicketSaleTxn ticketSaleTxn = null;
                for (int i = 0; i < transacts.size(); i++) {
                    Transact transact = transacts.get(i);
                    if (transact.getTxnType() == TxnType.pay.value) {
                        ticketSaleTxn = (TicketSaleTxn) transact;
                        break;
                    }
                }
                // Every ticket in the full input list must carry a pay transaction, since the loop
                // reads its sequence number without a check.
                int count = 0;
                for (Ticket ticket1 : tickets) {
                    List<Transact> transacts1 = ticket1.getTransacts();
                    TicketSaleTxn ticketSaleTxn1 = null;
                    for (int i = 0; i < transacts1.size(); i++) {
                        Transact transact = transacts1.get(i);
                        if (transact.getTxnType() == TxnType.pay.value) {
                            ticketSaleTxn1 = (TicketSaleTxn) transact;
                            break;
                        }
                    }
                    if (ticket.getTicketCoreInfo().getStatus() == ticket1.getTicketCoreInfo().getStatus() &&
                            ticketSaleTxn1.getPayInfo().getSeqPayNo().equals(ticketSaleTxn.getPayInfo().getSeqPayNo())) {
                        count++;
                    }
                }
                // The count is written onto the shared Ticket object, so the adapter,
                // TicketCancelDialog and the >= 2 check in querryPiaoStatus all read this value.
                ticket.setShowUseableNum(count);
            }
        }
    }

    /**
     * Returns false for every ticket, so sortTickets and sortTickets2 keep and count all GATEIN
     * and SALE tickets.
     */
    private boolean isOutOfDateTicket(Ticket ticket) {
        return false;
    }


    /**
     * Returns true unless one of two day checks sets outofDate. The first is that the pay
     * transaction's valid date falls on today. The second is that DateUtils.addDate(validDate, 2)
     * falls on today's calendar date while the current time is still before it. A ticket with no
     * pay transaction, or a date string without '-', returns true.
     */
    private boolean isOutOfDateTicket3(Ticket ticket) {
        boolean outofDate = false;
        List<Transact> transacts = ticket.getTransacts();
        TicketSaleTxn ticketSaleTxn = null;
        if (transacts != null) {
            for (int i = 0; i < transacts.size(); i++) {
                Transact transact = transacts.get(i);
                if (transact.getTxnType() == TxnType.pay.value) {
                    ticketSaleTxn = (TicketSaleTxn) transact;
                    break;
                }
            }
        }
        if (ticketSaleTxn != null) {
            // The first ten characters of the formatted valid date are split on '-' into year,
            // month and day, so the string is expected in yyyy-MM-dd order.
            String validDate = DateUtils.getDate(ticketSaleTxn.getTicketSaleInfo().getValidDate().toString());
            String currentDate = validDate.substring(0, 10);
            if (currentDate.contains("-")) {
                String[] dateplit = currentDate.split("-");
                int year = Integer.parseInt(dateplit[0]);
                int month = Integer.parseInt(dateplit[1]);
                int day = Integer.parseInt(dateplit[2]);
                Calendar now = Calendar.getInstance();
                if (now.get(Calendar.YEAR) == year) { // 同年
                    // Calendar.MONTH counts from zero, hence the +1 before comparing with the
                    // parsed month.
                    if ((now.get(Calendar.MONTH) + 1) == month) { // 同月
                        if (now.get(Calendar.DAY_OF_MONTH) == day) { // 有效期是今天
                            outofDate = true;
                        }
                    }
                }
                if (!outofDate) {
                    // The shifted date is formatted and cut to ten characters again so its day
                    // parts can be compared the same way.
                    Date validDate2 = DateUtils.addDate(validDate, 2);
                    String currentDate2 = DateUtils.getFormatDate(validDate2).substring(0, 10);
                    String[] dateplit2 = currentDate2.split("-");
                    int year2 = Integer.parseInt(dateplit2[0]);
                    int month2 = Integer.parseInt(dateplit2[1]);
                    int day2 = Integer.parseInt(dateplit2[2]);
                    // now2 is the same Calendar object as now, not a copy.
                    Calendar now2 = now;
                    if (now2.get(Calendar.YEAR) == year2) { // 同年
                        if ((now2.get(Calendar.MONTH) + 1) == month2) { // 同月
                            if (now2.get(Calendar.DAY_OF_MONTH) == day2) {
                                if (now2.getTime().before(validDate2)) {
                                    outofDate = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The flag is inverted on return, so the two day matches above give false.
        return !outofDate;
    }

    /**
     * Returns false only when the pay transaction's valid date falls on today's year, month and
     * day. Any other date, a missing pay transaction, or a date string without '-' gives true.
     */
    private boolean isOutOfDateTicket2(Ticket ticket) {
        List<Transact> transacts = ticket.getTransacts();
        TicketSaleTxn ticketSaleTxn = null;
        if (transacts != null) {
            for (int i = 0; i < transacts.size(); i++) {
                Transact transact = transacts.get(i);
                if (transact.getTxnType() == TxnType.pay.value) {
                    ticketSaleTxn = (TicketSaleTxn) transact;
                    break;
                }
            }
        }
        if (ticketSaleTxn != null) {
            String validDate = DateUtils.getDate(ticketSaleTxn.getTicketSaleInfo().getValidDate().toString());
            String currentDate = validDate.substring(0, 10);
            if (currentDate.contains("-")) {
                String[] dateplit = currentDate.split("-");
                int year = Integer.parseInt(dateplit[0]);
                int month = Integer.parseInt(dateplit[1]);
                int day = Integer.parseInt(dateplit[2]);
                Calendar now = Calendar.getInstance();
                if (now.get(Calendar.YEAR) == year) { // 同年
                    if ((now.get(Calendar.MONTH) + 1) == month) { // 同月
                        if (now.get(Calendar.DAY_OF_MONTH) == day) { // 有效期是今天
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Creates the timer and task if absent and schedules the task with a 2000 ms delay and a 1000
     * ms period. The task runs on the Timer thread and moves to the UI thread before reading
     * curShowTicket or isQuerrying. showMessage and sureDeductionsWith also call this method
     * directly, after the fields were nulled, to restart polling.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {

                public void run() {
                    // Ticks are dropped once the host activity is gone or finishing.
                    if ((getActivity() != null) && (!getActivity().isFinishing())) {
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Nothing is sent when no ticket is shown or a previous request
                                // has not answered yet.
                                if (curShowTicket != null) {
                                    if (!isQuerrying) {
                                        querryPiaoStatus(curShowTicket);
                                    }
                                }
                            }
                        });
                    }
                }
            };
        }
        // The pair must be freshly built here, because an already scheduled task cannot be
        // scheduled again. That is why every restart path nulls both fields first.
        if ((timer != null) && (timerTask != null)) {
            timer.schedule(timerTask, 2000, 1000);
        }
    }

    /**
     * Asks the server for the state of one ticket by centerCode, sending pass code and user id in
     * plain fields. With no login user, it cancels the timer and task and returns. A status equal
     * to the local one can start the deduction flow. A different known status updates the ticket
     * and the database, then opens GateInSucessActivity with request code 1. An unrecognized
     * status changes nothing.
     */
    private void querryPiaoStatus(final Ticket ticket) {
        if (MetroApplication.instants.getLoginUser() == null) {
            if (timer != null) {
                timer.cancel();
            }
            if (timerTask != null) {
                timerTask.cancel();
            }
            return;
        }
        TicketStatusParam param = new TicketStatusParam();
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        TicketStatusParam.TicketGateInTxnBean ticketGateInTxnBean = new TicketStatusParam.TicketGateInTxnBean();
        ticketGateInTxnBean.setCenterCode(ticket.getTicketCoreInfo().getCenterCode());
        LogUtils.e(TAG, "查询当前票CenterCode为：" + ticket.getTicketCoreInfo().getCenterCode());
        param.setTicketGateInTxn(ticketGateInTxnBean);
        // Set just before the post; both callbacks clear it, so the next tick after the reply can
        // query again.
        isQuerrying = true;
        new OkHttpUtils<TicketStatusResult>(getActivity()).postJson(param,
                Constant.Url_qp_querry_single_ticket_status, new OkHttpUtils.HttpCallBack() {

                    @Override
                    public void onFailure(String msg) {
                        isQuerrying = false;
                    }

                    @Override
                    public void onResponse(JSONObject result) {
                        isQuerrying = false;
                        TicketStatusResult ticketStatusResult = JSON.toJavaObject(result, TicketStatusResult.class);
                        // Only error code 0 is acted on here; other codes fall to the else branch
                        // below.
                        if (ticketStatusResult.getErrorCode() == 0) {
                            TicketCoreInfo ticketCoreInfo = ticket.getTicketCoreInfo();
                            // 当前显示的票的状态
                            int curStatus = ticketCoreInfo.getStatus();
                            // Same status as local: no transition. A non-empty ablist means the
                            // server has a pending deduction for this ticket.
                            if (curStatus == ticketStatusResult.getTicketStatus()) {
                                if (ticketStatusResult.getAblist() != null && ticketStatusResult.getAblist().size() > 0) {
                                    // Only the first ablist entry is handled per reply.
                                    final TicketStatusResult.TimeBean timeBean = ticketStatusResult.getAblist().get(0);
                                    // Notifies the server and cancels the timer task, so polling
                                    // stops while the dialog is up.
                                    receiveDeductionsWith(timeBean.getTxnSeq());
                                    // The flag lets the dialog open once even if this branch runs
                                    // again before it is answered.
                                    if (!isShowMessage) {
                                        isShowMessage = true;
                                        showMessage(timeBean.getMessage(), timeBean.getTxnSeq(), ticketCoreInfo.getCenterCode(), ticketCoreInfo.getCardNo());
                                    }
                                }
                            } else {
                                // Each known status picks a type extra for GateInSucessActivity: 0
                                // for SALE, 4 for GATEIN, 2 for GATEOUT and 3 for EXCHANGE.
                                Intent intent = null;
                                int type = 0;
                                // Server reports SALE: the local ticket's gate-in transaction is
                                // found or created and filled with entry time, verify code, PSAM
                                // code and entry station. The ticket also takes the server's valid
                                // out time, centerCode and mac.
                                if (ticketStatusResult.getTicketStatus() == TicketStatus.SALE.value) {
                                    ticketCoreInfo.setStatus(TicketStatus.SALE.value);
                                    List<Transact> transacts = ticket.getTransacts();
                                    TicketGateInTxn ticketGateInTxn = null;
                                    if (transacts != null) {
                                        for (int i = 0; i < transacts.size(); i++) {
                                            Transact transact = transacts.get(i);
                                            if (transact.getTxnType() == TxnType.IN.value) {
                                                ticketGateInTxn = (TicketGateInTxn) transact;
                                                break;
                                            }
                                        }
                                    }
                                    if (ticketGateInTxn == null) { // 本地数据库无该笔交易的处理
                                        // The new transaction is appended to the ticket's own
                                        // list, so the insertTicket below stores it with the
                                        // ticket.
                                        ticketGateInTxn = new TicketGateInTxn();
                                        transacts.add(ticketGateInTxn);
                                    }
                                    ticketGateInTxn.setTxnTime(ticketStatusResult.getInTime());
                                    ticketGateInTxn.setVerifyCode(ticketStatusResult.getInVerifyCode());
                                    StationInfo stationInfo_in = new StationInfo();
                                    stationInfo_in.setLineCode(ticketStatusResult.getLineCode());
                                    stationInfo_in.setLineName(ticketStatusResult.getLineName());
                                    ticketGateInTxn.setPsamCode(ticketStatusResult.getPsamCode());
                                    stationInfo_in.setStationCode(ticketStatusResult.getStationCode());
                                    stationInfo_in.setStationName(ticketStatusResult.getStationName());
                                    ticketGateInTxn.setGateInStation(stationInfo_in);
                                    ticketCoreInfo.setValidOutTime(ticketStatusResult.getAvailOutTime());
                                    // centerCode is replaced with the server's value, and later
                                    // polls of this ticket use it.
                                    ticketCoreInfo.setCenterCode(ticketStatusResult.getCenterCode());
                                    ticketCoreInfo.setMac(ticketStatusResult.getMac());

                                    MetroDatabase ticketDatabase = MetroApplication.instants.getAppDatabase();
                                    // Writes the updated ticket for the current user; the
                                    // in-memory Ticket was changed in place, so both agree.
                                    ticketDatabase.insertTicket(ticket, MetroApplication.instants.getLoginUser().getAppUser().getUserId());
                                    type = 0;
                                    ToastUtils.show(getActivity(), "清进站成功");
                                    intent = new Intent(getActivity(), GateInSucessActivity.class);
                                    intent.putExtra("type", type);
                                } else if (ticketStatusResult.getTicketStatus() == TicketStatus.GATEIN.value) {
                                    ticketCoreInfo.setStatus(TicketStatus.GATEIN.value);
                                    List<Transact> transacts = ticket.getTransacts();
                                    TicketGateInTxn ticketGateInTxn = null;
                                    if (transacts != null) {
                                        for (int i = 0; i < transacts.size(); i++) {
                                            Transact transact = transacts.get(i);
                                            if (transact.getTxnType() == TxnType.IN.value) {
                                                ticketGateInTxn = (TicketGateInTxn) transact;
                                                break;
                                            }
                                        }
                                    }
                                    if (ticketGateInTxn == null) { // 本地数据库无该笔交易的处理
                                        ticketGateInTxn = new TicketGateInTxn();
                                        transacts.add(ticketGateInTxn);
                                    }
                                    ticketGateInTxn.setTxnTime(ticketStatusResult.getInTime());
                                    ticketGateInTxn.setVerifyCode(ticketStatusResult.getInVerifyCode());
                                    StationInfo stationInfo_in = new StationInfo();
                                    stationInfo_in.setLineCode(ticketStatusResult.getLineCode());
                                    stationInfo_in.setLineName(ticketStatusResult.getLineName());
                                    ticketGateInTxn.setPsamCode(ticketStatusResult.getPsamCode());
                                    stationInfo_in.setStationCode(ticketStatusResult.getStationCode());
                                    stationInfo_in.setStationName(ticketStatusResult.getStationName());
                                    ticketGateInTxn.setGateInStation(stationInfo_in);

                                    ticketCoreInfo.setCenterCode(ticketStatusResult.getCenterCode());
                                    ticketCoreInfo.setMac(ticketStatusResult.getMac());
                                    ticketCoreInfo.setValidOutTime(ticketStatusResult.getAvailOutTime());

                                    MetroDatabase ticketDatabase = MetroApplication.instants.getAppDatabase();
                                    ticketDatabase.insertTicket(ticket, MetroApplication.instants.getLoginUser().getAppUser().getUserId());
                                    // sort() gave this ticket the count of same-status tickets in
                                    // its purchase. With two or more, setting the field makes the
                                    // redraw after GateInSucessActivity returns advance the pager
                                    // one page.
                                    if (ticket.getShowUseableNum() >= 2) {
                                        // 多于1次
                                        GateInFragment2.this.isGatein = true;
                                    }
                                    type = 4;
                                    intent = new Intent(getActivity(), GateInSucessActivity.class);
                                    intent.putExtra("type", type);

                                } else if (ticketStatusResult.getTicketStatus() == TicketStatus.GATEOUT.value) {
                                    ticketCoreInfo.setStatus(TicketStatus.GATEOUT.value);
                                    List<Transact> transacts = ticket.getTransacts();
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
                                    if (ticketGateOutTxn == null) {// 本地数据库无该笔交易的处理
                                        ticketGateOutTxn = new TicketGateOutTxn();
                                        transacts.add(ticketGateOutTxn);
                                    }
                                    ticketGateOutTxn.setTxnTime(ticketStatusResult.getOutTime());
                                    ticketGateOutTxn.setVerifyCode(ticketStatusResult.getOutVerifyCode());
                                    StationInfo stationInfo_out = new StationInfo();
                                    stationInfo_out.setLineCode(ticketStatusResult.getLineCode2());
                                    stationInfo_out.setLineName(ticketStatusResult.getLineName2());
                                    ticketGateOutTxn.setPsamCode(ticketStatusResult.getPsamCode2());
                                    stationInfo_out.setStationCode(ticketStatusResult.getStationCode2());
                                    stationInfo_out.setStationName(ticketStatusResult.getStationName2());
                                    ticketGateOutTxn.setGetOutStation(stationInfo_out);
                                    ticketCoreInfo.setValidOutTime(ticketStatusResult.getAvailOutTime());

                                    MetroDatabase ticketDatabase = MetroApplication.instants.getAppDatabase();
                                    ticketDatabase.insertTicket(ticket, MetroApplication.instants.getLoginUser().getAppUser().getUserId());
                                    type = 2;
                                    intent = new Intent(getActivity(), GateInSucessActivity.class);
                                    intent.putExtra("type", type);
                                } else if (ticketStatusResult.getTicketStatus() == TicketStatus.EXCHANGE.value) {
                                    // 票状态变化，意味着已换票
                                    ticket.getTicketCoreInfo().setStatus(TicketStatus.EXCHANGE.value);
                                    List<Transact> transacts = ticket.getTransacts();
                                    TicketSaleTxn ticketSaleTxn = null;
                                    for (int i = 0; i < transacts.size(); i++) {
                                        Transact transact = transacts.get(i);
                                        if (transact.getTxnType() == TxnType.pay.value) {
                                            ticketSaleTxn = (TicketSaleTxn) transact;
                                            break;
                                        }
                                    }
                                    AppUser appUser = MetroApplication.instants.getLoginUser().getAppUser();
                                    List<Ticket> ticketList = appUser.getTicketList();
                                    List<Ticket> gatein_list = new ArrayList<>();
                                    List<Ticket> sale_list = new ArrayList<>();
                                    MetroDatabase ticketDatabase = MetroApplication.instants.getAppDatabase();
                                    if (ticketList == null) {
                                        ticketList = ticketDatabase.getAllTicket(appUser.getUserId());
                                    }
                                    for (Ticket ticket1 : ticketList) {
                                        if (ticket1.getTicketCoreInfo().getStatus() == 2) {
                                            List<Transact> transacts1 = ticket1.getTransacts();
                                            TicketSaleTxn ticketSaleTxn1 = null;
                                            for (int i = 0; i < transacts1.size(); i++) {
                                                Transact transact = transacts1.get(i);
                                                if (transact.getTxnType() == TxnType.pay.value) {
                                                    ticketSaleTxn1 = (TicketSaleTxn) transact;
                                                    break;
                                                }
                                            }
                                            // The EXCHANGE ticket and every status-2 ticket
                                            // scanned must carry a pay transaction for this
                                            // comparison.
                                            if (ticketSaleTxn.getPayInfo().getSeqPayNo().equals(ticketSaleTxn1.getPayInfo().getSeqPayNo())) {
                                                sale_list.add(ticket1);
                                                ticketDatabase.deleteTicket(appUser.getUserId(), ticket1.getTicketCoreInfo().getCenterCode());
                                            } else {
                                                gatein_list.add(ticket1);
                                            }
                                        }
                                    }
                                    ticketList.removeAll(sale_list);
                                    type = 3;
                                    intent = new Intent(getActivity(), GateInSucessActivity.class);
                                    intent.putExtra("type", type);
                                } else {
                                    return;
                                }

                                // Request code 1 is the one onActivityResult checks before
                                // redrawing.
                                startActivityForResult(intent, 1);
                            }

                        } else {
                            // Only session expiry is handled; other error codes are ignored and
                            // polling goes on at the next tick.
                            if (ticketStatusResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                MetroApplication.instants.logoutAndClear();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Shows the NFC reminder when the activity exists and getUserVisibleHint is true, closing any
     * previous one first. The right button sets showNfc for this fragment only. The left button,
     * when isFinish is 1, stores false under "dialog_nfc_remind" so updateUi stops offering it.
     * With isFinish 0 the left button does nothing.
     */
    private void showDialogRemind(String msg, final int isFinish) {
        if (getActivity() == null) {
            return;
        }
        if (getUserVisibleHint()) {
            if (dialog != null) {
                dialog.disLoad();
            }
            dialog = new ByTrainDialog(getActivity(), "", msg, "下次不再提醒", "我知道了", false, new ByTrainDialog.OnDailogOkListener() {

                @Override
                public void right() {
                    GateInFragment2.this.showNfc = true;
                }

                @Override
                public void left() {
                    if (isFinish != 0) {
                        if (isFinish == 1) {
                            SharedPreferencesUtils.getinstance(getActivity()).setBooleanValue("dialog_nfc_remind", false);
                        }
                    }
                }
            });
            dialog.showDialog();
        }

    }

    /**
     * Runs before any view exists, so the listener is in place before sortTickets first reports a
     * count. If the host does not implement the interface, the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        ticketSizeListener = (UnGateInFragment.BuyTicketSizeListener) getActivity();
    }

    /**
     * Stops polling and nulls both timer fields so onResume can build new ones. It also restores
     * default brightness when the shared static says it was changed.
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
            // 恢复默认屏幕亮度
            BrightnessUtils.setWindowBrightness(getActivity(), -1f);
            Brigntness = Constant.NORMAL_BRIGHT_FLOAT;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Pull-to-refresh reloads without calling setRefreshing, because the widget already shows its
     * spinner for a pull. Page changes move curShowTicket so the poller follows the visible
     * ticket. The buy button opens BuyTicketActivity.
     */
    private void initListener() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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

                // The bounds check keeps a selection event from reading past the list when it
                // fires while the list is shorter than the page index.
                if (gateInTickets != null && (gateInTickets.size() > 0)) {
                    if (position < gateInTickets.size()) {
                        curShowTicket = gateInTickets.get(position);
                    }
                }
                // Pulling to refresh is allowed only on the first page; elsewhere a downward drag
                // belongs to the vertical pager.
                if ((position == 0)) {
                    refreshlayout.setEnabled(true);
                } else {
                    refreshlayout.setEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bt_buy_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GateInFragment2.this.getActivity(), BuyTicketActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Request code 1 comes from querryPiaoStatus. The redraw uses the local list with true, so an
     * empty list sends the user to MainActivity. resultCode is not checked, and nothing happens
     * after logout.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && MetroApplication.instants.getLoginUser() != null) {
            initData2(true);
        }
    }


    /**
     * Opens the server's deduction message with the left and right buttons. The right button
     * clears the guard flag, nulls the timer fields and confirms the charge; polling restarts from
     * sureDeductionsWith's callbacks. The left button asks the server to cancel, clears the same
     * state and restarts polling at once through onResume. Nulling is needed because
     * receiveDeductionsWith already cancelled the task, which cannot be reused.
     */
    private void showMessage(String content, final String txnSeq, final String centerCode, final String cardNo) {
        new ByTrainDialog(getActivity(), "", content, "取消", "确定", false, new ByTrainDialog.OnDailogOkListener() {
            @Override
            public void right() {
                isShowMessage = false;
                timerTask = null;
                timer = null;
                sureDeductionsWith(txnSeq, centerCode, cardNo);
            }

            @Override
            public void left() {
                cancelDeductionsWith(txnSeq);
                isShowMessage = false;
                timerTask = null;
                timer = null;
                onResume();
            }
        }).showDialog();
    }

    /**
     * 确认扣费
     */
    private void sureDeductionsWith(final String txnSeq, final String centerCode, final String cardNo) {
        // Builds a TicketFillTxn from the transaction sequence, centerCode, card number and the
        // user's account id, and posts it with pass code and user id to
        // url_bom_sure_bu_single_ticket. This request is not encrypted.
        LoginUserResult userResult = MetroApplication.instants.getLoginUser();
        BomTicketParam param = new BomTicketParam();
        TicketFillTxn txn = new TicketFillTxn();
        txn.setSeqTxnNo(txnSeq);
        txn.setCenterCode(centerCode);
        txn.setCardNo(cardNo);
        PayInfo payInfo = new PayInfo();
        payInfo.setAccountId(userResult.getAccount().getAccountId());
        txn.setPayInfo(payInfo);
        param.setTicketFillTxn(txn);
        param.setPassCode(userResult.getPassCodeHexStr());
        param.setUserId(userResult.getAppUser().getUserId());
        new OkHttpUtils<RepairTicketResult>(getActivity()).postJson(param, Constant.url_bom_sure_bu_single_ticket,
                new OkHttpUtils.HttpCallBack() {

                    @Override
                    public void onFailure(String msg) {
                        // Polling is restarted only while the fragment is resumed, and the toast
                        // only while an activity exists.
                        if (isResumed()) {
                            onResume();
                        }
                        if (getActivity() != null) {
                            ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                        }
                    }

                    @Override
                    public void onResponse(JSONObject result) {
                        // onResume runs first in both callbacks, so polling restarts whatever the
                        // result. The timer fields were set to null in showMessage, so this builds
                        // a fresh timer. A page that is not resumed gets it from its own onResume.
                        if (isResumed()) {
                            onResume();
                        }
                        // On error code 0 the reply's "ticket" object is parsed with the same
                        // txnType mapping as initData, except that RECHARGE falls into the skip
                        // branch. A missing transacts array leaves the ticket with an empty list.
                        RepairTicketResult repairTicketResult = JSON.toJavaObject(result, RepairTicketResult.class);
                        if (repairTicketResult.getErrorCode() == 0) {
                            // 补票成功
                            Ticket refreshTicket = new Ticket();
                            JSONObject ticketObject = result.getJSONObject("ticket");
                            JSONObject ticketCoreInfoObject = JSON.parseObject(ticketObject.getString("ticketCoreInfo"));
                            refreshTicket.setTicketCoreInfo(JSON.toJavaObject(ticketCoreInfoObject, TicketCoreInfo.class));
                            List<Transact> transacts = new ArrayList<>();
                            JSONArray transArr = ticketObject.getJSONArray("transacts");
                            if (transArr != null) {
                                for (int j = 0; j < transArr.size(); j++) {
                                    Transact transact = null;
                                    JSONObject transObject = JSON.parseObject(transArr.get(j).toString());
                                    Integer txnType = transObject.getInteger("txnType");
                                    if (txnType == TxnType.pay.value) {
                                        transact = JSON.toJavaObject(transObject, TicketSaleTxn.class);
                                    } else if (txnType == TxnType.GET.value) {
                                        transact = JSON.toJavaObject(transObject, TicketGetTxn.class);
                                    } else if (txnType == TxnType.IN.value) {
                                        transact = JSON.toJavaObject(transObject, TicketGateInTxn.class);
                                    } else if (txnType == TxnType.OUT.value) {
                                        transact = JSON.toJavaObject(transObject, TicketGateOutTxn.class);
                                    } else if (txnType == TxnType.FILL.value) {
                                        transact = JSON.toJavaObject(transObject, TicketGateInTxn.class);
                                    } else if (txnType == TxnType.LOCK.value) {
                                        transact = JSON.toJavaObject(transObject, TicketLockTxn.class);
                                    } else {
                                        continue;
                                    }
                                    transacts.add(transact);
                                }
                            }
                            refreshTicket.setTransacts(transacts);

                            // When the refreshed ticket matches the one on screen by centerCode,
                            // its core info and transactions are copied into the existing object.
                            // The poller and the adapter keep that same reference.
                            if (curShowTicket != null && curShowTicket.getTicketCoreInfo().getCenterCode().equals(refreshTicket.getTicketCoreInfo().getCenterCode())) {
                                curShowTicket.setTicketCoreInfo(refreshTicket.getTicketCoreInfo());
                                curShowTicket.setTransacts(refreshTicket.getTransacts());
                            }

                            MetroDatabase ticketDatabase = MetroApplication.instants.getAppDatabase();
                            // The refreshed ticket is stored under the current user.
                            ticketDatabase.insertTicket(refreshTicket, MetroApplication.instants.getLoginUser().getAppUser().getUserId());

                            // The first in-memory ticket with the same centerCode takes the new
                            // data.
                            List<Ticket> ticketList = MetroApplication.instants.getLoginUser().getAppUser().getTicketList();
                            if (ticketList != null) {
                                for (Ticket ticket : ticketList) {
                                    if (ticket.getTicketCoreInfo().getCenterCode().equals(refreshTicket.getTicketCoreInfo().getCenterCode())) {
                                        ticket.setTicketCoreInfo(refreshTicket.getTicketCoreInfo());
                                        ticket.setTransacts(refreshTicket.getTransacts());
                                        break;
                                    }
                                }
                            } else {
                                ticketList = ticketDatabase.getAllTicket(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
                            }
                            // The server's message is shown on success too.
                            ToastUtils.show(getActivity(), repairTicketResult.getErrorMessage());
                            // Without an in-memory list the tickets come from the database. A page
                            // the user has left draws nothing.
                            List<Ticket> tickets = sortTickets(ticketList);
                            if (getActivity() != null) {
                                updateUi(tickets, true);
                            }
                        } else {
                            // The server's message is shown; only session expiry leads to logout,
                            // and opening LoginActivity needs a live activity.
                            ToastUtils.show(getActivity(), repairTicketResult.getErrorMessage());
                            if (repairTicketResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                MetroApplication.instants.logoutAndClear();
                                if (getActivity() != null) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 取消扣费
     */
    private void cancelDeductionsWith(String txnSeq) {
        // Posts the transaction sequence with pass code and user id to
        // url_bom_cancel_bu_single_ticket. A successful reply shows nothing, and only session
        // expiry is acted on. Polling has already been restarted by showMessage, whatever this
        // returns.
        LoginUserResult userResult = MetroApplication.instants.getLoginUser();
        BomTicketParam param = new BomTicketParam();
        param.setSeqTxn(txnSeq);
        param.setPassCode(userResult.getPassCodeHexStr());
        param.setUserId(userResult.getAppUser().getUserId());
        new OkHttpUtils<BaseResult>(getActivity()).postJson(param, Constant.url_bom_cancel_bu_single_ticket,
                new OkHttpUtils.HttpCallBack() {

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                    }

                    @Override
                    public void onResponse(JSONObject result) {
                        BaseResult baseResult = JSON.toJavaObject(result, BaseResult.class);
                        if (baseResult.getErrorCode() != 0) {
                            if (baseResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                MetroApplication.instants.logoutAndClear();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 通知扣费
     */
    private void receiveDeductionsWith(String txnSeq) {
        // Posts the transaction sequence with pass code and user id to
        // url_bom_notify_single_ticket. It first cancels the timer task but leaves the field set,
        // so polling stays stopped until showMessage or onPause nulls it.
        LoginUserResult userResult = MetroApplication.instants.getLoginUser();
        BomTicketParam param = new BomTicketParam();
        param.setSeqTxn(txnSeq);
        param.setPassCode(userResult.getPassCodeHexStr());
        param.setUserId(userResult.getAppUser().getUserId());
        if (timerTask != null) {
            timerTask.cancel();
        }
        new OkHttpUtils<BaseResult>(getActivity()).postJson(param, Constant.url_bom_notify_single_ticket,
                new OkHttpUtils.HttpCallBack() {

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                    }

                    @Override
                    public void onResponse(JSONObject result) {
                        BaseResult baseResult = JSON.toJavaObject(result, BaseResult.class);
                        // Any non-zero code shows the network-error text, and session expiry also
                        // logs out and opens LoginActivity.
                        if (baseResult.getErrorCode() != 0) {
                            ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                            if (baseResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                MetroApplication.instants.logoutAndClear();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }
                    }
                });
    }

}
