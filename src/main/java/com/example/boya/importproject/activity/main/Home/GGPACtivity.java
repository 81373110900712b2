/*
 * Shows the logged-in user's "SightseeingTicket" tickets as a vertical pager of detail fragments
 * and polls the live status of the ticket on the current page while the screen is visible.
 * querryGGP posts the query, rebuilds ggTickets from the JSON reply (each with a typed transaction
 * list), hands tickets and fragments to the adapter and picks ggpTicket. onResume starts a Timer
 * that one second at a time hops to the UI thread and calls querryPiaoStatus for ggpTicket, and
 * onPause cancels it. A changed status of 3 or 4 opens a success screen for result, and its return
 * triggers a reload. An error code equal to Constant.LOGIN_OVERDDATE logs the user out and opens
 * the login screen.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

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
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.GGTicketParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.GGTicketApplyResult;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.GGTicketStatusResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.adapter.GGTicketPagerAdapter;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ggpTicket is shared by three writers and one reader: the page listener and querryGGP set it, and
 * the timer task reads it on each tick.
 */
public class GGPACtivity extends BaseActivity {

    @BindView(R.id.topView)
    TopView topView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.viewpager)
    VerticalViewPager viewpager;
    @BindView(R.id.txt_staus)
    TextView txtStaus;

    /**
     * Created in onResume and cancelled and set to null in onPause, so each resume builds a new
     * Timer and TimerTask; java.util.Timer refuses to schedule a cancelled timer or an already
     * scheduled task.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * The same list instance is given to the adapter in initValues and then refilled in place by
     * querryGGP.
     */
    private List<GGTicket> ggTickets;
    private GGTicketPagerAdapter ggticketListAdapter;
    /**
     * Null until the first page selection or the first successful load with tickets, so until then
     * the timer ticks without querying.
     */
    private GGTicket ggpTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggp);
        // Views must be bound before initValues and initListener touch them.
        ButterKnife.bind(this);
        initValues();
        initListener();
        initData();
    }

    private void initData() {
        // The first load is not started by a pull gesture, so the spinner is turned on by hand.
        swipe.setRefreshing(true);
        querryGGP();
    }

    private void initListener() {

        topView.setOperateClickListener(new TopView.OperateClickListener() {
            @Override
            public void operateClick() {
                Intent intent = new Intent(GGPACtivity.this, GGPUsedActivity.class);
                startActivity(intent);
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                querryGGP();
            }
        });

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check keeps a page index that is past the end of the list from
                // throwing.
                if (ggTickets != null && ggTickets.size() > 0 && position < ggTickets.size()) {
                    ggpTicket = ggTickets.get(position);
                }

                // Pull-to-refresh is enabled only on the first page, so on later pages a downward
                // swipe is left to the pager.
                if (position == 0) {
                    swipe.setEnabled(true);
                } else {
                    swipe.setEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initValues() {

        //初始化下拉刷新颜色
        swipe.setColorSchemeResources(R.color.main_theme);
        //初始化下拉刷新位置
        swipe.setProgressViewOffset(false, 60, 120);
        //初始化数据
        ggTickets = new ArrayList<>();
        // The adapter starts with the empty ggTickets list; pages appear once querryGGP calls
        // setTickets and setData.
        ggticketListAdapter = new GGTicketPagerAdapter(getSupportFragmentManager(), null, ggTickets);
        //设置适配器
        viewpager.setAdapter(ggticketListAdapter);
    }

    //查询
    private void querryGGP() {
        GGQPParam param = new GGQPParam();
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        param.setActivityType("SightseeingTicket");
        OkHttpUtils okHttpUtils = new OkHttpUtils(this);
        okHttpUtils.postJson(param, Constant.url_qp_querry_ticket, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                swipe.setRefreshing(false);
                ToastUtils.show(GGPACtivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                // The spinner is stopped before the error code is checked, so both the success and
                // the error branch end with it hidden.
                swipe.setRefreshing(false);
                GGTicketApplyResult result = JSON.toJavaObject(response, GGTicketApplyResult.class);
                // An error code of 0 means success; any other code shows the server message
                // instead.
                if (result.getErrorCode() == 0) {

                    JSONArray tickets = response.getJSONArray("tickets");
                    // Cleared before refilling, so a reload replaces the tickets rather than
                    // appending to them.
                    ggTickets.clear();
                    for (int i = 0; i < tickets.size(); i++) {
                        GGTicket ggTicket = new GGTicket();
                        // Each array element is turned back into a string and parsed again to get
                        // a JSONObject.
                        JSONObject ggTicketResponse = JSON.parseObject(tickets.get(i).toString());
                        ggTicket.setTicketCoreInfo(JSON.toJavaObject(JSON.parseObject(ggTicketResponse.getString("ticketCoreInfo")),
                                GGTicket.TicketCoreInfoBean.class));
                        List<Transact> transacts = new ArrayList<>();
                        JSONArray transactsJsonArray = ggTicketResponse.getJSONArray("transacts");
                        // Each transaction is deserialized into the class that matches its
                        // txnType; RECHARGE entries and unmatched types are left out of the list.
                        for (int j = 0; j < transactsJsonArray.size(); j++) {
                            JSONObject transactsResponse = JSON.parseObject(transactsJsonArray.get(j).toString());
                            Integer txnType = transactsResponse.getInteger("txnType");
                            if (txnType == TxnType.pay.value) {
                                TicketSaleTxn ticketSaleTxn = JSON.toJavaObject(transactsResponse, TicketSaleTxn.class);
                                transacts.add(ticketSaleTxn);
                            } else if (txnType == TxnType.RECHARGE.value) {
                                // recharge transactions are not listed
                            } else if (txnType == TxnType.GET.value) {
                                TicketGetTxn ticketGetTxn = JSON.toJavaObject(transactsResponse, TicketGetTxn.class);
                                transacts.add(ticketGetTxn);
                            } else if (txnType == TxnType.IN.value) {
                                TicketGateInTxn ticketGateInTxn = JSON.toJavaObject(transactsResponse, TicketGateInTxn.class);
                                transacts.add(ticketGateInTxn);
                            } else if (txnType == TxnType.OUT.value) {
                                TicketGateOutTxn ticketGateOutTxn = JSON.toJavaObject(transactsResponse, TicketGateOutTxn.class);
                                transacts.add(ticketGateOutTxn);
                            } else if (txnType == TxnType.FILL.value) {
                                TicketGateInTxn ticketFillTxn = JSON.toJavaObject(transactsResponse, TicketGateInTxn.class);
                                transacts.add(ticketFillTxn);
                            } else if (txnType == TxnType.LOCK.value) {
                                TicketLockTxn ticketLockTxn = JSON.toJavaObject(transactsResponse, TicketLockTxn.class);
                                transacts.add(ticketLockTxn);
                            }
                        }
                        // The position is the ticket's index in response order, the same index
                        // given to its detail fragment.
                        ggTicket.setPosition(i);
                        ggTicket.setTransacts(transacts);
                        ggTickets.add(ggTicket);
                    }

                    // The title shows the count, e.g. three tickets give "体验票（3张)".
                    topView.setTitle("体验票（" + ggTickets.size() + "张)");
                    List<GGTicketDetailFragment> ggTicketDetailFragments = new ArrayList<>();
                    for (int i = 0; i < ggTickets.size(); i++) {
                        ggTicketDetailFragments.add(GGTicketDetailFragment.getInstance(ggTickets.get(i), i));
                    }
                    ggticketListAdapter.setTickets(ggTickets);
                    ggticketListAdapter.setData(ggTicketDetailFragments);

                    // After a reload, polling follows the ticket on the current page. With no
                    // tickets, ggpTicket keeps whatever it held before.
                    if (ggTickets.size() > 0) {
                        // Clamps the current page to the new list, e.g. page 4 with three tickets
                        // returned selects index 2.
                        ggpTicket = ggTickets.get(Math.min(viewpager.getCurrentItem(), ggTickets.size() - 1));
                    }

                } else {
                    CommonUtils.showToastLong(GGPACtivity.this, result.getErrorMessage());
                    // An expired login clears the session and sends the user to the login screen.
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(GGPACtivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops polling while the screen is hidden, including while a success
        // screen opened by this activity is on top.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                public void run() {
                    runOnUiThread(new Runnable() {   // UI thread
                        @Override
                        public void run() {
                            if (ggpTicket != null) {
                                querryPiaoStatus(ggpTicket);
                            }
                        }
                    });
                }
            };
        }

        if (timer != null && timerTask != null) {
            // The first poll runs 2000 ms after resume, then one every 1000 ms (about 2 s, 3 s, 4
            // s, ...).
            timer.schedule(timerTask, 2000, 1000);
        }
    }


    //查询票状态
    private void querryPiaoStatus(final GGTicket ggpTicket) {
        // With no logged-in user, polling stops here and no request is sent.
        if (MetroApplication.instants.getLoginUser() == null) {
            if (timer != null) {
                timer.cancel();
            }
            if (timerTask != null) {
                timerTask.cancel();
            }
            return;
        }
        GGTicketParam queryParams = new GGTicketParam();
        queryParams.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        queryParams.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        // The ticket's center code identifies which ticket's status the server reports.
        queryParams.setCenterCode(ggpTicket.getTicketCoreInfo().getCenterCode());
        OkHttpUtils okHttpUtils = new OkHttpUtils(this);
        okHttpUtils.postJson(queryParams, Constant.url_qp_querry_ticket_status, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(JSONObject response) {
                GGTicketStatusResult result = JSON.toJavaObject(response, GGTicketStatusResult.class);
                if (result.getErrorCode() == 0) {
                    // Compares the status stored at the last list load with the live valid status.
                    // ggpTicket is not updated here, so the difference persists until
                    // onActivityResult reloads the list. For example, stored 1 and live 3 gives
                    // the gate-in screen, while live values other than 3 or 4 return without
                    // action.
                    if (ggpTicket.getTicketCoreInfo().getStatus() != result.getSvTicketQrCode().getValidStatus()) {
                        Intent intent = null;
                        if (result.getSvTicketQrCode().getValidStatus() == 3) { //进闸成功
                            ToastUtils.show(GGPACtivity.this, "进站成功");
                            intent = new Intent(GGPACtivity.this, GateInSucessActivity.class);
                        } else if (result.getSvTicketQrCode().getValidStatus() == 4) { //出闸成功
                            ToastUtils.show(GGPACtivity.this, "出站成功");
                            intent = new Intent(GGPACtivity.this, GateOutSucessActivity.class);
                        } else {
                            return;
                        }
                        // Request code 1 is what onActivityResult checks before reloading.
                        startActivityForResult(intent, 1);
                    }
                } else {
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(GGPACtivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a success screen reloads the tickets whatever its resultCode, so the
        // stored statuses catch up with the server and the same change is not reported again.
        if (requestCode == 1) {
            querryGGP();
        }
    }

}
