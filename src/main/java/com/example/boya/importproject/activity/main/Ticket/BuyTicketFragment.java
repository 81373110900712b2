/*
 * Lets a logged-in user pick a start and end station, shows the fare for that pair, sets a ticket
 * count between 1 and 10, and buys the tickets with the account wallet or one of three external
 * pay channels. Station choices come back through onActivityResult, and each complete pair
 * triggers getPrice. The fare text in tv_piaojia feeds calSum and the pay amount sent to the
 * server. buyTicket0 checks the stations, the price result and the selected pay view, then
 * buyTicket builds and posts the sale request. A wallet sale is stored locally at once; the other
 * channels hand off to an external app or web page, then rely on a delayed handler message to open
 * the ticket list.
 */
package com.example.boya.importproject.activity.main.Ticket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.model.APPQLpay;
import com.welravio.huateng.itp.app.feign.dto.model.AppAlipay;
import com.welravio.huateng.itp.app.feign.dto.model.AppSzrmbPay;
import com.welravio.huateng.itp.app.feign.dto.model.AppWechatpay;
import com.welravio.huateng.itp.app.feign.dto.queryparam.PayMethodParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AppPayMethodResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.MoneyParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.MoneyResult;
import com.welravio.huateng.itp.common.dto.enums.PayChannel;
import com.welravio.huateng.itp.common.dto.enums.TxnType;
import com.welravio.huateng.itp.common.dto.enums.WeiXinType;
import com.welravio.huateng.itp.common.dto.object.PayInfo;
import com.welravio.huateng.itp.common.dto.object.StationInfo;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;
import com.welravio.huateng.itp.common.dto.object.TicketSaleInfo;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.StationOdPathKeyParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketSaleParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.StationOdPathPriceResult;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.TicketSaleResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseView;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.WebviewSZRMBActivity;
import com.example.boya.importproject.activity.my_info.charge.RechargeActivity;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.PersonalPayView;
import com.example.boya.importproject.activity.view.StringDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.AliPayUtils;
import com.example.boya.importproject.util.BroadcastUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.TextSizeUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener for the plain views; the four pay views and the expand row get
 * their own anonymous listeners in setListener.
 */
public class BuyTicketFragment extends Fragment implements BaseView, View.OnClickListener {

    /**
     * Argument keys read in initView through getArguments(); a station is only preset when both
     * its code and its name are non-empty.
     */
    public final static String START_STATION_CODE = "start_station_code";
    public final static String START_STATION_NAME = "start_station_name";
    public final static String END_STATION_CODE = "end_station_code";
    public final static String END_STATION_NAME = "end_station_name";
    /**
     * Selectors for getValue, choosing which TextView to parse; VAL_SUM shares the value 3 with
     * REQUEST_SZPAY, but the two are only compared in separate switches.
     */
    private static final int VAL_PRICE = 1;
    private static final int VAL_AMOUNT = 2;
    /**
     * Request codes for startActivityForResult; the two station codes are also passed to getPrice
     * so a rejected pair clears the station just chosen, while 0 clears neither.
     */
    private static final int REQUEST_START_STATION = 1;
    private static final int REQUEST_TERMINAL_STATION = 2;
    private static final int REQUEST_SZPAY = 3;
    private static final int VAL_SUM = 3;
    private TextView tv_qishizhan;
    private TextView txt_title_start_station;
    private TextView txt_title_terminal_station;
    private TextView tv_zhongdianzhan;
    private View ll_piaozhong;
    private TextView tv_piaozhong;
    private View ll_change_station;
    private TextView tv_piaojia;
    private TextView txt_remind;
    private Button bt_buy_ticket;
    private Button btn_reduce_amount;
    private Button btn_add_amount;
    private TextView tv_ticket_amount;
    private TextView txt_ticket_list;
    private TextView tv_pay_value;
    private TextView tv_balance;
    @BindView(R.id.txt_pay_title)
    TextView txt_pay_title;
    private View iv_show_order;
    @BindView(R.id.ppv_alipay)
    PersonalPayView ppvAlipay;
    @BindView(R.id.ppv_wechat)
    PersonalPayView ppvWechat;
    @BindView(R.id.ppv_wallet)
    PersonalPayView ppv_wallet;
    @BindView(R.id.ppv_szrmb_bank_jiaotong)
    PersonalPayView ppv_szrmb_bank_jiaotong;
    @BindView(R.id.ll_expand_close)
    View ll_expand_close;
    @BindView(R.id.txt_open_or_close)
    TextView txt_open_or_close;
    @BindView(R.id.txt_open_or_close2)
    TextView txt_open_or_close2;
    /**
     * Last fare answer from the server: null while a request is pending or after a network
     * failure. buyTicket0 refuses to sell unless it is non-null with error code 0.
     */
    private StationOdPathPriceResult stationOdPathPriceResult;
    /**
     * Both stations are null until chosen, and either can be cleared again by a rejected price
     * request or moved by the swap button.
     */
    StationInfo startStation;
    StationInfo terminalStation;
    private MyDialog myDialog;
    /**
     * Ticket type choices shown by StringDialog; initView adds the only entry.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Pay channel values whose server status is "1", rebuilt by payWayGet on every resume.
     */
    private List<Integer> curOpenPays;
    /**
     * Set just before the sale request is posted and cleared in both callbacks, so taps on the buy
     * button while a sale is in flight return early from buyTicket0.
     */
    private boolean buyTicketing;
    /**
     * Opens the ticket list after a purchase: what 0 comes right after a wallet sale, with refresh
     * false since the tickets were already stored locally; what 1 comes 5 seconds after an
     * external payment reports success, with refresh true. Messages arriving after the fragment is
     * detached are dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            Intent intent = null;
            switch (msg.what) {
                case 0:
                    myDialog.dismissLoadingDialog();
                    ToastUtils.showShort(getActivity(), "购票成功");
                    intent = new Intent(getActivity(), TicketListActivity.class);
                    intent.putExtra("refresh", false);
                    break;
                case 1:
                    myDialog.dismissLoadingDialog();
                    ToastUtils.showShort(getActivity(), "购票成功");
                    intent = new Intent(getActivity(), TicketListActivity.class);
                    intent.putExtra("refresh", true);
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    };

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void initView(View view) {
        list.add("单程票");
        txt_title_start_station = view.findViewById(R.id.txt_title_start_station);
        txt_title_terminal_station = view.findViewById(R.id.txt_title_terminal_station);
        iv_show_order = view.findViewById(R.id.iv_show_order);
        iv_show_order = view.findViewById(R.id.iv_show_order);
        ll_piaozhong = view.findViewById(R.id.ll_piaozhong);
        tv_piaozhong = view.findViewById(R.id.tv_piaozhong);
        tv_qishizhan = view.findViewById(R.id.tv_qishizhan);
        tv_zhongdianzhan = view.findViewById(R.id.tv_zhongdianzhan);
        ll_change_station = view.findViewById(R.id.ll_change_station);
        tv_piaojia = view.findViewById(R.id.tv_piaojia);
        btn_reduce_amount = view.findViewById(R.id.btn_reduce_amount);
        tv_ticket_amount = view.findViewById(R.id.tv_ticket_amount);
        btn_add_amount = view.findViewById(R.id.btn_add_amount);
        tv_pay_value = view.findViewById(R.id.tv_pay_value);
        tv_balance = view.findViewById(R.id.tv_balance);
        bt_buy_ticket = view.findViewById(R.id.bt_buy_ticket);
        txt_ticket_list = view.findViewById(R.id.txt_ticket_list);
        txt_remind = view.findViewById(R.id.txt_remind);
        myDialog = new MyDialog(getBaseActivity());

        curOpenPays = new ArrayList<>();
        ppv_wallet.setSelectPay(true);
        ppvAlipay.setSelectPay(false);
        ppvWechat.setSelectPay(false);
        ppv_szrmb_bank_jiaotong.setSelectPay(false);

        // getArguments() must be non-null here; each station is built only when both its code and
        // name arrived.
        String start_station_code = getArguments().getString(START_STATION_CODE);
        String start_station_name = getArguments().getString(START_STATION_NAME);
        String end_station_code = getArguments().getString(END_STATION_CODE);
        String end_station_name = getArguments().getString(END_STATION_NAME);
        if (!TextUtils.isEmpty(start_station_code) && !TextUtils.isEmpty(start_station_name)) {
            startStation = new StationInfo();
            startStation.setStationCode(start_station_code);
            startStation.setStationName(start_station_name);
            tv_qishizhan.setText(startStation.getStationName());
        }
        if (!TextUtils.isEmpty(end_station_code) && !TextUtils.isEmpty(end_station_name)) {
            terminalStation = new StationInfo();
            terminalStation.setStationCode(end_station_code);
            terminalStation.setStationName(end_station_name);
            tv_zhongdianzhan.setText(terminalStation.getStationName());
        }
        // Request 0 means a rejected preset pair leaves both stations shown.
        if (startStation != null && terminalStation != null) {
            getPrice(startStation.getStationCode(), terminalStation.getStationCode(), 0);
        }
    }

    @Override
    public void setListener() {
        iv_show_order.setOnClickListener(this);
        ll_piaozhong.setOnClickListener(this);
        tv_qishizhan.setOnClickListener(this);
        tv_zhongdianzhan.setOnClickListener(this);
        bt_buy_ticket.setOnClickListener(this);
        tv_piaozhong.setOnClickListener(this);
        ll_change_station.setOnClickListener(this);
        tv_piaojia.setOnClickListener(this);
        btn_reduce_amount.setOnClickListener(this);
        tv_ticket_amount.setOnClickListener(this);
        btn_add_amount.setOnClickListener(this);
        tv_pay_value.setOnClickListener(this);
        tv_balance.setOnClickListener(this);
        txt_ticket_list.setOnClickListener(this);

        ppvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ppvAlipay.setSelectPay(true);
                ppvWechat.setSelectPay(false);
                ppv_wallet.setSelectPay(false);
                ppv_szrmb_bank_jiaotong.setSelectPay(false);
            }
        });
        ppvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ppvAlipay.setSelectPay(false);
                ppvWechat.setSelectPay(true);
                ppv_wallet.setSelectPay(false);
                ppv_szrmb_bank_jiaotong.setSelectPay(false);
            }
        });
        ppv_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ppvAlipay.setSelectPay(false);
                ppvWechat.setSelectPay(false);
                ppv_wallet.setSelectPay(true);
                ppv_szrmb_bank_jiaotong.setSelectPay(false);
            }
        });
        ppv_szrmb_bank_jiaotong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ppvAlipay.setSelectPay(false);
                ppvWechat.setSelectPay(false);
                ppv_wallet.setSelectPay(false);
                ppv_szrmb_bank_jiaotong.setSelectPay(true);
            }
        });
        // Toggles by comparing the current label text, so the label itself holds the open or
        // closed state; only the SZRMB bank view is shown or hidden.
        ll_expand_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("收起".equals(txt_open_or_close.getText().toString())) {
                    txt_open_or_close.setText("展开");
                    txt_open_or_close2.setText(" ▾");
                    ppv_szrmb_bank_jiaotong.setVisibility(View.GONE);
                } else {
                    txt_open_or_close.setText("收起");
                    txt_open_or_close2.setText(" ▴");
                    ppv_szrmb_bank_jiaotong.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_ticket, container, false);
        ButterKnife.bind(this, view);

        initView(view);
        setListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ppv_wallet.setSelectPay(true);
        ppvWechat.setSelectPay(false);
        ppvAlipay.setSelectPay(false);
        ppv_szrmb_bank_jiaotong.setSelectPay(false);
    }

    /**
     * Clears the stored result first, so a sale cannot start with a stale fare while the new
     * request is pending. The login user must be present, since its account, pass code and user id
     * go into the request.
     */
    private void getPrice(String stationGatein, String stationGateout, final int request) {
        stationOdPathPriceResult = null;
        final StationOdPathKeyParam param = new StationOdPathKeyParam();
        param.setStationGatein(stationGatein);
        param.setStationGateout(stationGateout);
        param.setPriceType(0);
        param.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        new OkHttpUtils<>(getBaseActivity()).postJson(param, Constant.url_getprice, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String error) {
                ToastUtils.show(getBaseActivity(), getString(R.string.error_connect_net));
                stationOdPathPriceResult = null;
                tv_piaojia.setText("0.00");
                tv_pay_value.setText("0.00");
            }

            @Override
            public void onResponse(JSONObject response) {
                // The price arrives in hundredths; for example, 300 is divided by 100.0 and shown
                // as "3.00". The total is then recomputed by calSum, which reads the fare text
                // just set.
                stationOdPathPriceResult = JSON.toJavaObject(response, StationOdPathPriceResult.class);
                if (stationOdPathPriceResult != null) {
                    if (stationOdPathPriceResult.getErrorCode() == 0) {
                        double val = stationOdPathPriceResult.getPrice();
                        tv_piaojia.setText(String.format(Locale.ENGLISH, "%.2f", (float) val / 100.0));
                        tv_pay_value.setText(String.format(Locale.ENGLISH, "%.2f", calSum()));
                    } else {
                        // Any non-zero error code is reported as an unsupported cross-line pair,
                        // and both amounts are zeroed.
                        ToastUtils.show(getBaseActivity(),"当前版本暂不支持跨线路选站");
                        tv_piaojia.setText("0.00");
                        tv_pay_value.setText("0.00");
                        // Clears only the station whose selection caused this request; request 0
                        // from initView or the swap button keeps both.
                        switch (request) {
                            case REQUEST_START_STATION:
                                startStation = null;
                                tv_qishizhan.setText("");
                                break;
                            case REQUEST_TERMINAL_STATION:
                                terminalStation = null;
                                tv_zhongdianzhan.setText("");
                                break;
                        }
                        // An expired login also clears the saved session and replaces the host
                        // activity with the login screen.
                        if (stationOdPathPriceResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            MetroApplication.instants.logoutAndClear();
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
     * Fetches the account balance with txnType 13 and caches it in the local database. When the
     * recharge flag is false it goes straight on to buyTicket0; otherwise it only closes the
     * loading dialog. Network failures are ignored.
     */
    private void getAccountMoney() {
        final LoginUserResult user = MetroApplication.instants.getLoginUser();
        MoneyParam moneyParam = new MoneyParam();
        moneyParam.setAccountId(user.getAccount().getAccountId());
        moneyParam.setPassCode(user.getPassCodeHexStr());
        moneyParam.setUserId(user.getAppUser().getUserId());
        moneyParam.setTxnType(13);
        new OkHttpUtils<>(getBaseActivity()).postJson(moneyParam, Constant.url_get_account_money, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onResponse(JSONObject response) {
                MoneyResult moneyResult = JSON.toJavaObject(response, MoneyResult.class);
                if (moneyResult.getErrorCode() != 0) {
                    ToastUtils.show(getActivity(), moneyResult.getErrorMessage());
                    if (moneyResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    MetroApplication.instants.getAppDatabase().insertOrUpdateAccountMoney(user.getAppUser().getUserId(), user.getAccount().getAccountId(), moneyResult);
                    if (moneyResult.isRechangeFlg()) {
                        myDialog.dismissLoadingDialog();
                    } else {
                        buyTicket0();
                    }
                }
            }
        });
    }

    /**
     * Multiplies through BigDecimal built from Float.toString, so the product avoids binary float
     * noise: fare "2.35" and count "3" give 2.35 × 3.0 = 7.050, shown as "7.05". An unparsable
     * field counts as 0, giving a total of 0.
     */
    private float calSum() {
        float price = getValue(VAL_PRICE);
        float amount = getValue(VAL_AMOUNT);
        BigDecimal b1 = new BigDecimal(new Float(price).toString());
        BigDecimal b2 = new BigDecimal(new Float(amount).toString());
        return b1.multiply(b2).floatValue();
    }

    /**
     * Parses the chosen field as a float; empty or non-numeric text, or an unknown type, yields 0.
     */
    private float getValue(int type) {
        String val = "0";
        switch (type) {
            case VAL_PRICE:
                val = tv_piaojia.getText().toString();
                break;
            case VAL_AMOUNT:
                val = tv_ticket_amount.getText().toString();
                break;
            case VAL_SUM:
                val = tv_pay_value.getText().toString();
                break;
        }
        try {
            return Float.parseFloat(val);
        } catch (Exception e) {
        }
        return 0.0f;
    }

    /**
     * Called on every resume, so a text size setting changed in another screen takes effect when
     * the user comes back.
     */
    private void initTextSize() {
        txt_title_start_station.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        tv_qishizhan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        txt_title_terminal_station.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        tv_zhongdianzhan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        tv_piaojia.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getTwentySize(getBaseActivity()));
        bt_buy_ticket.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        txt_ticket_list.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(getBaseActivity()));
        txt_remind.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getSixteenSize(getBaseActivity()));
        txt_pay_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getSixteenSize(getBaseActivity()));

        ppv_szrmb_bank_jiaotong.setTextSize(getBaseActivity());
        ppv_wallet.setTextSize(getBaseActivity());
        ppvAlipay.setTextSize(getBaseActivity());
        ppvWechat.setTextSize(getBaseActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_show_order:
                startActivity(new Intent(getActivity(), TicketOrderActivity.class));
                break;
            case R.id.tv_qishizhan:
                // The station list shows a hint with the current start station, or a prompt when
                // none is chosen yet.
                Intent intent = new Intent(getActivity(), SelStationListActivity.class);
                if (startStation == null) {
                    intent.putExtra("remind", "请选起点站");
                } else {
                    intent.putExtra("remind", "起点站：" + startStation.getStationName());
                }
                startActivityForResult(intent, REQUEST_START_STATION);
                break;
            case R.id.tv_zhongdianzhan:
                Intent intent0 = new Intent(getActivity(), SelStationListActivity.class);
                // The hint covers all four combinations of chosen and unchosen start and end
                // stations.
                String remind = "";
                if (terminalStation == null) {
                    if (startStation == null) {
                        remind = "未选起点站    请选终点站";
                    } else {
                        remind = "起点站：" + startStation.getStationName() + "    请选终点站";
                    }
                } else {
                    if (startStation == null) {
                        remind = "未选起点站      终点站：" + terminalStation.getStationName();
                    } else {
                        remind = "起点站：" + startStation.getStationName() + "    终点站：" + terminalStation.getStationName();
                    }
                }
                intent0.putExtra("remind", remind);
                startActivityForResult(intent0, REQUEST_TERMINAL_STATION);
                break;
            case R.id.bt_buy_ticket:
                buyTicket0();
                break;
            case R.id.ll_piaozhong:
                new StringDialog(getActivity(),
                        list,
                        new StringDialog.OnDailogListener() {
                            @Override
                            public void getPositon(int position) {
                                tv_piaozhong.setText(list.get(position));
                            }
                        }).showDialog();
                break;
            case R.id.ll_change_station:
                // Swaps even when one side is null, moving the only chosen station to the other
                // field; the fare is refetched only when both exist, with request 0 so a rejection
                // clears neither.
                if (startStation != null || terminalStation != null) {
                    StationInfo si = startStation;
                    startStation = terminalStation;
                    terminalStation = si;
                }
                String s1 = startStation != null ? startStation.getStationName() : "";
                String s2 = terminalStation != null ? terminalStation.getStationName() : "";
                tv_qishizhan.setText(s1);
                tv_zhongdianzhan.setText(s2);
                if (startStation != null && terminalStation != null) {
                    getPrice(startStation.getStationCode(), terminalStation.getStationCode(), 0);
                }
                break;
            // The count stays in 1..10: reducing from 1 keeps 1, adding at 10 keeps 10. The total
            // is recomputed after each change, for example fare 3.00 with count 2 gives "6.00".
            case R.id.btn_reduce_amount:
                int amount = (int) getValue(VAL_AMOUNT);
                if (amount > 1) {
                    amount--;
                }
                tv_ticket_amount.setText(String.format(Locale.ENGLISH, "%d", amount));
                tv_pay_value.setText(String.format(Locale.ENGLISH, "%.2f", calSum()));
                break;
            case R.id.btn_add_amount:
                amount = (int) getValue(VAL_AMOUNT);
                if (amount < 10) {
                    amount++;
                }
                tv_ticket_amount.setText(String.format(Locale.ENGLISH, "%d", amount));
                tv_pay_value.setText(String.format(Locale.ENGLISH, "%.2f", calSum()));
                break;
            case R.id.txt_ticket_list:
                // Always asks the list to refresh, unlike the handler path after a wallet sale.
                Intent intent0_1 = new Intent(getBaseActivity(), TicketListActivity.class);
                intent0_1.putExtra("refresh", true);
                getBaseActivity().startActivity(intent0_1);
                break;
        }
    }

    /**
     * Loads the user's pay methods on every resume, stores them on the login user and in the local
     * database, then rebuilds curOpenPays. An error other than login expiry and any network
     * failure leave the previous values in place.
     */
    private void payWayGet() {
        PayMethodParam payMethodParam = new PayMethodParam();
        payMethodParam.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        payMethodParam.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        payMethodParam.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        new OkHttpUtils<>(getBaseActivity()).postJson(payMethodParam, Constant.url_pay_way, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onResponse(JSONObject response) {
                AppPayMethodResult appPayMethodResult = JSON.toJavaObject(response, AppPayMethodResult.class);
                if (appPayMethodResult.getErrorCode() != 0) {
                    if (appPayMethodResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent0 = new Intent(getBaseActivity(), LoginActivity.class);
                        startActivity(intent0);
                        getBaseActivity().finish();
                    }
                } else {
                    MetroApplication.instants.getLoginUser().setPayMethodResult(appPayMethodResult);
                    MetroApplication.instants.getAppDatabase().insertOrUpdateTBApppaymethod(MetroApplication.instants.getLoginUser().getAppUser().getUserId(), appPayMethodResult);
                    // Cleared first so a channel turned off on the server drops out; channels are
                    // then added in the fixed order Alipay, WeChat, QL, SZRMB, each only when
                    // present with status "1".
                    curOpenPays.clear();

                    {
                        AppAlipay appAlipay01 = appPayMethodResult.getAppAlipay();
                        if (appAlipay01 != null) {
                            if ("1".equals(appAlipay01.getStatus())) {
                                curOpenPays.add(PayChannel.ALLIPAY.getValue());
                            }
                        }
                    }

                    {
                        AppWechatpay appWechatpay01 = appPayMethodResult.getAppWechatpay();
                        if (appWechatpay01 != null) {
                            if ("1".equals(appWechatpay01.getStatus())) {
                                curOpenPays.add(PayChannel.WEXIN.getValue());
                            }
                        }
                    }
                    {
                        APPQLpay appQLpay = appPayMethodResult.getAppQLPay();
                        if (appQLpay != null) {
                            if ("1".equals(appQLpay.getStatus())) {
                                curOpenPays.add(PayChannel.QLPAY.getValue());
                            }
                        }
                    }
                    {
                        AppSzrmbPay appSzrmbPay = appPayMethodResult.getAppSzrmbpay();
                        if (appSzrmbPay != null) {
                            if ("1".equals(appSzrmbPay.getStatus())) {
                                curOpenPays.add(PayChannel.SZRMBPAY.getValue());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initTextSize();
        payWayGet();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_START_STATION:
                if (resultCode == 1) {
                    startStation = new StationInfo();
                    startStation.setStationCode(data.getStringExtra("Code"));
                    startStation.setStationName(data.getStringExtra("Name"));
                    tv_qishizhan.setText(startStation.getStationName());
                    if (terminalStation != null) {
                        getPrice(startStation.getStationCode(), terminalStation.getStationCode(), REQUEST_START_STATION);
                    }
                }
                break;
            case REQUEST_TERMINAL_STATION:
                if (resultCode == 1) {
                    terminalStation = new StationInfo();
                    terminalStation.setStationCode(data.getStringExtra("Code"));
                    terminalStation.setStationName(data.getStringExtra("Name"));
                    tv_zhongdianzhan.setText(terminalStation.getStationName());
                    if (startStation != null) {
                        getPrice(startStation.getStationCode(), terminalStation.getStationCode(), REQUEST_TERMINAL_STATION);
                    }

                }
                break;
            // Result code 1 from the SZRMB pay page is treated as a paid order: the loading dialog
            // shows for 5 seconds before the refreshed ticket list opens.
            case REQUEST_SZPAY:
                if (resultCode == 1) {
                    myDialog.showLoadingDialog();
                    handler.sendEmptyMessageDelayed(1, 5000);
                }
                break;
        }
    }

    /**
     * Checks run in order: a sale already in flight, start station, end station, then a usable
     * fare, each stopping with a message except the first. The first selected pay view in the
     * order Alipay, WeChat, wallet, SZRMB picks the channel, and with none selected it returns
     * without a message.
     */
    private void buyTicket0() {
        if (buyTicketing) {
            return;
        }
        if (startStation == null) {
            ToastUtils.show(getBaseActivity(), "请选择起点站");
            return;
        }
        if (terminalStation == null) {
            ToastUtils.show(getBaseActivity(), "请选择终点站");
            return;
        }
        if (stationOdPathPriceResult == null || stationOdPathPriceResult.getErrorCode() != 0) {
            ToastUtils.show(getBaseActivity(), "计算票价失败");
            return;
        }
        PayChannel checkPay = null;
        if (ppvAlipay.getIsSelect()) {
            checkPay = PayChannel.ALLIPAY;
        } else if (ppvWechat.getIsSelect()) {
            checkPay = PayChannel.WEXIN;
        } else if (ppv_wallet.getIsSelect()) { // 账户
            checkPay = PayChannel.ACCOUNT;
        } else if (ppv_szrmb_bank_jiaotong.getIsSelect()) {
            checkPay = PayChannel.SZRMBPAY;
        } else {
            return;
        }
        buyTicket(checkPay.getValue());
    }

    /**
     * 购票
     *
     * @param payChannel 支付渠道
     */
    private void buyTicket(int payChannel) {
        // The sale uses two price sources: TicketSaleInfo gets the raw fare from
        // stationOdPathPriceResult, while payAmt comes from the displayed fare text.
        TicketSaleParam ticketSaleParam = new TicketSaleParam();
        ticketSaleParam.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        ticketSaleParam.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        // Converts the shown fare back to hundredths with rounding, so "3.00" becomes 300 even if
        // the float product is slightly off.
        int payAmt = Math.round(Float.parseFloat(tv_piaojia.getText().toString()) * 100);
        Transact transact = new Transact();
        transact.setTxnType(1);
        ticketSaleParam.setTransact(transact);
        TicketCoreInfo ticketCoreInfo = new TicketCoreInfo();
        final LoginUserResult user = MetroApplication.instants.getLoginUser();
        ticketCoreInfo.setCardNo(user.getCardNo());
        // Fixed ticket core codes and the ticket type "01" are sent as they stand for every sale
        // from this screen.
        ticketCoreInfo.setMainType("04");
        ticketCoreInfo.setSubType("65");
        ticketSaleParam.setTicketCoreInfo(ticketCoreInfo);
        TicketSaleInfo ticketSaleInfo = new TicketSaleInfo();
        ticketSaleInfo.setPrice((int) stationOdPathPriceResult.getPrice());
        ticketSaleInfo.setStartStation(startStation);
        ticketSaleInfo.setTerminalStation(terminalStation);
        ticketSaleInfo.setTicketType("01");
        int amont = Integer.parseInt(tv_ticket_amount.getText().toString());
        ticketSaleInfo.setTicketSalenum(amont);
        ticketSaleParam.setTicketSaleInfo(ticketSaleInfo);
        PayInfo payInfo = new PayInfo();
        payInfo.setOrdertoken("");
        payInfo.setSmsCode("");
        payInfo.setDiscountRate(stationOdPathPriceResult.getDiscountRate());
        // Both discount fields come from the price result; the discount pay amount is multiplied
        // by the ticket count, for example 2 tickets with 50 each give 100.
        payInfo.setDiscountPayAmt(getValue(VAL_AMOUNT) * stationOdPathPriceResult.getDiscountPayAmt());
        payInfo.setPayChannel(payChannel);
        payInfo.setPayAccount(user.getAccount().getAccountId());
        // The count is cast to int before multiplying, so 2 tickets at 300 give a pay amount of
        // 600 in hundredths.
        payInfo.setPayAmt((int) getValue(VAL_AMOUNT) * payAmt);
        payInfo.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        ticketSaleParam.setPayInfo(payInfo);
        myDialog.showLoadingDialog();
        // Set only after every field is built; any exception while building returns before the
        // flag is set.
        buyTicketing = true;
        new OkHttpUtils<>(getBaseActivity()).postJson(ticketSaleParam, Constant.url_get_ticket, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String error) {
                buyTicketing = false;
                myDialog.dismissLoadingDialog();
                if (getBaseActivity() != null) {
                    ToastUtils.show(getBaseActivity(), getString(R.string.error_connect_net));
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                // Cleared and the dialog closed before parsing, so a later exception in this
                // callback still leaves buying possible again.
                buyTicketing = false;
                myDialog.dismissLoadingDialog();
                TicketSaleResult ticketSaleResult = JSON.toJavaObject(response, TicketSaleResult.class);
                if (ticketSaleResult != null) {
                    // 0 成功，50005 余额不足
                    if (ticketSaleResult.getErrorCode() != 0) {
                        // For the balance case the dialog offers a jump to recharge instead of a
                        // toast.
                        if (ticketSaleResult.getErrorCode() == 50005) {
                            showDialogRemind(ticketSaleResult.getErrorMessage());
                        } else {
                            if (getBaseActivity() != null) {
                                ToastUtils.show(getBaseActivity(), "购票失败：" + ticketSaleResult.getErrorMessage());
                            }
                        }
                        // Checked after the message is shown, so an expired login both reports the
                        // error and sends the user to the login screen.
                        if (ticketSaleResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            MetroApplication.instants.logoutAndClear();
                            Intent intent0 = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent0);
                            getActivity().finish();
                        }
                    } else {
                        // Wallet sales are finished on the server, so each entry of "saleList" is
                        // turned into a Ticket and kept locally at once. Each ticket keeps its
                        // core info and only the transactions whose txnType equals TxnType.pay.
                        if (payChannel == PayChannel.ACCOUNT.getValue()) {
                            JSONArray jsonArray = response.getJSONArray("saleList");
                            List<Ticket> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject saleJson = JSON.parseObject(jsonArray.get(i).toString());
                                Ticket ticket = new Ticket();
                                JSONObject ticketCoreInfoJson = JSON.parseObject(saleJson.getString("ticketCoreInfo"));
                                TicketCoreInfo ticketCoreInfo = JSON.toJavaObject(ticketCoreInfoJson, TicketCoreInfo.class);
                                ticket.setTicketCoreInfo(ticketCoreInfo);

                                List<Transact> transactArray = new ArrayList<>();
                                JSONArray transactsJson = saleJson.getJSONArray("transacts");
                                if (transactsJson != null) {
                                    for (int j = 0; j < transactsJson.size(); j++) {
                                        JSONObject transactItem = JSON.parseObject(transactsJson.get(j).toString());
                                        if (transactItem.getInteger("txnType").intValue() == TxnType.pay.value) {
                                            TicketSaleTxn ticketSaleTxn = JSON.toJavaObject(transactItem, TicketSaleTxn.class);
                                            transactArray.add(ticketSaleTxn);
                                        }
                                    }
                                }
                                ticket.setTransacts(transactArray);
                                list.add(ticket);
                            }
                            // The tickets go to the in-memory user, a balance update broadcast is
                            // sent, and each ticket is written to the database before the list
                            // screen opens.
                            MetroApplication.instants.getLoginUser().getAppUser().addTicket(list);
                            // 发送广播，通知更新账户余额
                            BroadcastUtils.sendAccountBalanceBroadcast("action_accout_balance_broadcast");
                            // 插入到数据库
                            for (Ticket ticket : list) {
                                MetroApplication.instants.getAppDatabase().insertTicket(ticket, MetroApplication.instants.getLoginUser().getAppUser().getUserId());
                            }
                            // A zero delay still posts through the message queue, so the list
                            // opens after this callback returns.
                            handler.sendEmptyMessageDelayed(0, 0);
                        } else if (payChannel == PayChannel.ALLIPAY.getValue()) {
                            // The server's data string is handed to the Alipay SDK as the order. A
                            // reported success shows the loading dialog and opens the refreshed
                            // list after 5 seconds; a failure only shows a toast.
                            if (AliPayUtils.checkAliPayInstalled(getBaseActivity().getApplicationContext())) {
                                AliPayUtils.getInstance().startPay(getBaseActivity(), ticketSaleResult.getDataString(), new AliPayUtils.OnPayAliListener() {
                                    @Override
                                    public void payAliRespSucceed(boolean isSucc, String resultInfo) {
                                        if (isSucc) {
                                            myDialog.showLoadingDialog();
                                            handler.sendEmptyMessageDelayed(1, 5000);
                                        } else {
                                            ToastUtils.show(getActivity(), "购票失败");
                                        }
                                    }
                                });
                            } else {
                                ToastUtils.show(getBaseActivity(), "请安装支付宝");
                            }
                        } else if (payChannel == PayChannel.WEXIN.getValue()) {
                            // Records BUYTICKET as the current WeChat purpose on the application
                            // object before the pay request is sent.
                            MetroApplication.instants.setmWeixinType(WeiXinType.BUYTICKET.getValue());
                            IWXAPI api = WXAPIFactory.createWXAPI(getBaseActivity(), "YOUR_WECHAT_APP_ID");
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            if (api.isWXAppInstalled()) {
                                String dataStr = ticketSaleResult.getDataString();
                                // An empty data string gives a failure toast without sending any
                                // request.
                                if (TextUtils.isEmpty(dataStr)) {
                                    ToastUtils.show(getActivity(), "购票失败");
                                    return;
                                }
                                PayReq req = new PayReq();
                                // Splits the data string on "&" into key=value parts and fills the
                                // PayReq field for each known key. For example, "prepayid=abc"
                                // sets prepayId to "abc". Matching uses contains and removes the
                                // key with replace, and the first matching key in this chain wins,
                                // so a part that contains two key names sets only one field.
                                String[] strs = dataStr.split("&");
                                for (int i = 0; i < strs.length; i++) {
                                    String str = strs[i];
                                    if (!TextUtils.isEmpty(str)) {
                                        if (str.contains("package=")) {
                                            req.packageValue = str.replace("package=", "");
                                        } else if (str.contains("appid=")) {
                                            req.appId = str.replace("appid=", "");
                                        } else if (str.contains("sign=")) {
                                            req.sign = str.replace("sign=", "");
                                        } else if (str.contains("partnerid=")) {
                                            req.partnerId = str.replace("partnerid=", "");
                                        } else if (str.contains("prepayid=")) {
                                            req.prepayId = str.replace("prepayid=", "");
                                        } else if (str.contains("noncestr=")) {
                                            req.nonceStr = str.replace("noncestr=", "");
                                        } else if (str.contains("timestamp=")) {
                                            req.timeStamp = str.replace("timestamp=", "");
                                        }
                                    }
                                }
                                api.sendReq(req);
                            } else {
                                ToastUtils.show(getBaseActivity(), "请安装微信");
                            }
                        } else if (payChannel == PayChannel.SZRMBPAY.getValue()) {
                            // The data string is opened as a URL in the SZRMB web page with text
                            // zoom change enabled; the outcome comes back through onActivityResult
                            // with REQUEST_SZPAY.
                            Intent intent = new Intent(getActivity(), WebviewSZRMBActivity.class);
                            intent.putExtra("change_text_zoom", true);
                            intent.putExtra("url", ticketSaleResult.getDataString());
                            startActivityForResult(intent, REQUEST_SZPAY);
                        }
                    }
                } else {
                    // A response that does not map to TicketSaleResult is reported as a failed
                    // purchase.
                    if (getBaseActivity() != null) {
                        ToastUtils.show(getBaseActivity(), "购票失败");
                    }
                }
            }
        });
    }

    /**
     * Shows the server's insufficient balance message with two buttons: the left one only closes
     * the dialog, and the right one opens RechargeActivity with position 0.
     */
    private void showDialogRemind(String remind) {
        ByTrainDialog byTrainDialog = new ByTrainDialog(getActivity(), "", remind, "我知道了", "前往充值",
                false, new ByTrainDialog.OnDailogOkListener() {
            @Override
            public void left() {
            }

            @Override
            public void right() {
                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        });
        byTrainDialog.showDialog();
    }

}
