/*
 * Shows the user's sightseeing ticket as a QR code and polls the server until a gate reports that
 * the ticket was used. onCreate binds the views, then querryGGP fetches the ticket list, rebuilds
 * each GGTicket with typed transactions, and hands the first ticket with core status 2 or 3 to
 * createQCode, which stores it in ggpTicket and draws an encrypted QR image. While the activity is
 * resumed, a Timer fires every five seconds on the UI thread and calls querryPiaoStatus if
 * ggpTicket is set. A matching valid status opens a success screen and reloads the list; onPause
 * tears the timer down and onResume builds a new one.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.ticket.convert.TicketConverter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.GGTicketParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.GGTicketApplyResult;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.GGTicketStatusResult;
import com.welravio.shanghaihuateng.libappsle.CSGGTicketGateIn;
import com.welravio.shanghaihuateng.libappsle.CSGGTicketSale;
import com.welravio.shanghaihuateng.libappsle.CSQrData;
import com.welravio.shanghaihuateng.libappsle.Converter;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.example.boya.importproject.util.TriDES;
import com.example.boya.importproject.util.ZxingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The displayed ticket, the timer and its task are state shared between the network callbacks and
 * the lifecycle methods; the timer task posts its work through runOnUiThread so each poll runs on
 * the main thread.
 */
public class GGPOldACtivity extends BaseActivity {
    @BindView(R.id.iv_ggp_qrcode)
    ImageView ivGgpQrcode;
    @BindView(R.id.topView)
    TopView topView;
    @BindView(R.id.txt_staus)
    TextView txtStaus;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.rl_qr_logo)
    RelativeLayout rlQrLogo;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Ticket whose QR is currently shown; createQCode sets it, it is reset to null when the list
     * has no ticket in status 2 or 3, and the timer task reads it to decide whether to poll.
     */
    private GGTicket ggpTicket;

    private MyDialog myDialog;

    /**
     * Recreated in onResume and cancelled and nulled in onPause, because a cancelled
     * java.util.Timer, like a TimerTask that was already scheduled, cannot be scheduled again.
     */
    private Timer timer;
    private TimerTask timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggp_old);
        // Binding must come before initValues, which configures swipe, and before initData, which
        // starts the spinner and the first query.
        ButterKnife.bind(this);

        initValues();
        initListener();
        initData();
    }

    /**
     * Polls the status of the shown ticket by its center code. The valid status it waits for
     * depends on the ticket's own core status: status 2 waits for 3 and opens
     * GateInSucessActivity, and status 3 waits for 4 and opens GateOutSucessActivity. Any other
     * pairing returns quietly, so the next timer tick asks again.
     */
    private void querryPiaoStatus(final GGTicket ggpTicket) {
        // With no logged-in user there is nothing to query, so polling stops here instead of
        // retrying on every tick.
        if (MetroApplication.instants.getLoginUser() == null) {
            timer.cancel();
            if (timerTask != null) {
                timerTask.cancel();
            }
            return;
        }

        GGTicketParam gtp = new GGTicketParam();
        gtp.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        gtp.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        gtp.setCenterCode(ggpTicket.getTicketCoreInfo().getCenterCode());
        OkHttpUtils<GGTicketParam> okHttpUtils = new OkHttpUtils<>(this);
        okHttpUtils.postJson(gtp, Constant.url_qp_querry_ticket_status, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                // Only the loading dialog is dismissed; a failed poll is tried again on the next
                // tick.
                myDialog.dismissLoadingDialog();
            }

            @Override
            public void onResponse(JSONObject object) {
                GGTicketStatusResult result = JSON.toJavaObject(object, GGTicketStatusResult.class);
                if (result.getErrorCode() == 0) {
                    if (ggpTicket.getTicketCoreInfo().getStatus() == 2) {
                        if (result.getSvTicketQrCode().getValidStatus() != 3) {
                            return;
                        }
                        ToastUtils.show(GGPOldACtivity.this, "进站成功");
                        // The timer is cancelled before the success screen opens, so no further
                        // polls fire for this ticket.
                        timer.cancel();
                        Intent intent = new Intent(GGPOldACtivity.this, GateInSucessActivity.class);
                        startActivity(intent);
                    } else if (ggpTicket.getTicketCoreInfo().getStatus() == 3) {
                        if (result.getSvTicketQrCode().getValidStatus() != 4) {
                            return;
                        }
                        timer.cancel();
                        ToastUtils.show(GGPOldACtivity.this, "出站成功");
                        Intent intent = new Intent(GGPOldACtivity.this, GateOutSucessActivity.class);
                        startActivity(intent);
                    } else {
                        return;
                    }
                    // Reached only after a gate-in or gate-out match; reloading the list picks up
                    // the ticket's new core status and redraws or hides the QR.
                    querryGGP();
                } else if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                    MetroApplication.instants.logoutAndClear();
                    Intent intent = new Intent(GGPOldACtivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void initValues() {
        myDialog = new MyDialog(this);
        swipe.setColorSchemeResources(R.color.main_theme);
        // Draws the refresh spinner between 60 and 120 pixels from the top.
        swipe.setProgressViewOffset(false, 60, 120);
    }

    private void initListener() {
        // The top bar's action button opens the list of used tickets.
        topView.setOperateClickListener(new TopView.OperateClickListener() {
            @Override
            public void operateClick() {
                Intent intent = new Intent(GGPOldACtivity.this, GGPUsedActivity.class);
                startActivity(intent);
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                querryGGP();
            }
        });
    }

    private void initData() {
        // Shows the spinner for the first load; both callbacks of querryGGP turn it off.
        swipe.setRefreshing(true);
        querryGGP();
    }

    /**
     * Fetches the user's SightseeingTicket tickets and decides what the screen shows. Each ticket
     * JSON is parsed again so that its ticketCoreInfo becomes a TicketCoreInfoBean and each of its
     * transactions becomes the subclass chosen by txnType.
     */
    private void querryGGP() {
        GGQPParam fp = new GGQPParam();
        fp.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        fp.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        fp.setActivityType("SightseeingTicket");
        OkHttpUtils<GGQPParam> okHttpUtils = new OkHttpUtils<>(this);
        okHttpUtils.postJson(fp, Constant.url_qp_querry_ticket, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                swipe.setRefreshing(false);
                ToastUtils.show(GGPOldACtivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject object) {
                swipe.setRefreshing(false);
                GGTicketApplyResult result = JSON.toJavaObject(object, GGTicketApplyResult.class);
                if (result.getErrorCode() == 0) {
                    // The typed result is used only for the error code and message; tickets are
                    // read from the raw JSON object so their transactions can be given concrete
                    // subclasses.
                    JSONArray ticketJsons = object.getJSONArray("tickets");
                    List<GGTicket> tickets = new ArrayList<>();
                    for (int i = 0; i < ticketJsons.size(); i++) {
                        GGTicket ticket = new GGTicket();
                        JSONObject httpResponse = JSON.parseObject(ticketJsons.get(i).toString());
                        ticket.setTicketCoreInfo(JSON.toJavaObject(JSON.parseObject(httpResponse.getString("ticketCoreInfo")), GGTicket.TicketCoreInfoBean.class));
                        List<Transact> transacts = new ArrayList<>();
                        JSONArray transactJson = httpResponse.getJSONArray("transacts");
                        for (int j = 0; j < transactJson.size(); j++) {
                            Transact transact = null;
                            JSONObject transactResponse = JSON.parseObject(transactJson.get(j).toString());
                            Integer txnType = transactResponse.getInteger("txnType");
                            // pay maps to TicketSaleTxn, GET to TicketGetTxn, IN and FILL both to
                            // TicketGateInTxn, OUT to TicketGateOutTxn and LOCK to TicketLockTxn;
                            // RECHARGE and any unmatched type are skipped, so the list can be
                            // shorter than the JSON array.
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
                    // The title counts every parsed ticket, including tickets that get no QR.
                    topView.setTitle("体验票（" + tickets.size() + "张)");

                    boolean flag;
                    flag = false;
                    // Only the first ticket with core status 2 or 3 is shown, because the loop
                    // breaks there; for example, statuses 1, 3, 2 show the second ticket.
                    for (GGTicket ticket : tickets) {
                        if (ticket.getTicketCoreInfo().getStatus() == 2 || ticket.getTicketCoreInfo().getStatus() == 3) {
                            flag = true;
                            ivGgpQrcode.setVisibility(View.VISIBLE);
                            rlQrLogo.setVisibility(View.VISIBLE);
                            txtDate.setVisibility(View.VISIBLE);
                            txtStaus.setVisibility(View.GONE);
                            createQCode(ticket);
                            break;
                        }
                    }
                    if (!flag) {
                        // Clearing the ticket makes the timer task skip polling until a usable
                        // ticket appears.
                        ggpTicket = null;
                        ivGgpQrcode.setVisibility(View.GONE);
                        rlQrLogo.setVisibility(View.GONE);
                        txtDate.setVisibility(View.GONE);
                        txtStaus.setVisibility(View.VISIBLE);
                        txtStaus.setText("您当前账户无体验票");
                    }
                } else {
                    // A non-zero code shows the server's message; only LOGIN_OVERDDATE also logs
                    // the user out.
                    CommonUtils.showToastLong(GGPOldACtivity.this, result.getErrorMessage());
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(GGPOldACtivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Stores the ticket for polling, fills in the validity date and draws the QR. Status 2
     * converts the ticket with convertGGSale and status 3 with convertGGGateIn; any other status
     * leaves the previous image in place.
     */
    private void createQCode(GGTicket ticket) {
        this.ggpTicket = ticket;
        // Only the first 11 characters of the formatted date are used; when they contain dashes,
        // the first three dash-separated parts are joined with the 年, 月 and 日 characters, and
        // otherwise the text is shown as it is.
        String date = DateUtils.getDate(ticket.getTicketCoreInfo().getAvailDate().toString()).substring(0, 11);
        if (date.contains("-")) {
            String[] s = date.split("-");
            txtDate.setText(s[0] + "年" + s[1] + "月" + s[2] + "日");
        } else {
            txtDate.setText(date);
        }

        String qrBitmap = "";
        if (ticket.getTicketCoreInfo().getStatus() == 2) {
            CSGGTicketSale gateIn = TicketConverter.convertGGSale(ticket);
            // The payload pairs the decoded pass code with the converted ticket.
            CSQrData qrDataJson = new CSQrData(Converter.decode(MetroApplication.instants.getLoginUser().getPassCodeHexStr()), gateIn);
            // Only the part of the data string after its first 42 characters is 3DES-encrypted
            // with the user's key. The encryption mode is set after that, and the header is read
            // last, so the QR text is the result of getHeadData followed by the ciphertext.
            String encryData = TriDES.en3des(MetroApplication.instants.getLoginUser().getKeyHexStr(), qrDataJson.toDataString().substring(42));
            qrDataJson.setEncMode((byte) 0x01);
            qrBitmap = qrDataJson.getHeadData() + encryData;
            ivGgpQrcode.setImageBitmap(ZxingUtils.createBitmap(qrBitmap));
        } else if (ticket.getTicketCoreInfo().getStatus() == 3) {
            // Same steps as for status 2, but the payload is the gate-in form of the ticket.
            CSGGTicketGateIn gateIn = TicketConverter.convertGGGateIn(ticket);
            CSQrData qrDataJson = new CSQrData(Converter.decode(MetroApplication.instants.getLoginUser().getPassCodeHexStr()), gateIn);
            String encryData = TriDES.en3des(MetroApplication.instants.getLoginUser().getKeyHexStr(), qrDataJson.toDataString().substring(42));
            qrDataJson.setEncMode((byte) 0x01);
            qrBitmap = qrDataJson.getHeadData() + encryData;
            ivGgpQrcode.setImageBitmap(ZxingUtils.createBitmap(qrBitmap));
        }
    }

    /**
     * Stops polling while the screen is not in front; both fields are nulled so that onResume
     * creates fresh ones.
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
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first poll runs two seconds after resuming and then every five seconds. The task
        // checks ggpTicket on each tick, so a ticket set by a later load is still picked up.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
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
            timer.schedule(timerTask, 2000, 5000);
        }
    }
}
