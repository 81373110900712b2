/*
 * Lets the user pick the station where a single-journey ticket could not exit, then settles that
 * ticket with two server requests. Tapping the station text opens a two-level line and station
 * picker. Its data comes from the local station table, or from the server when that table is
 * empty, and fetched stations are saved locally for later taps. Submit sends a pre-repair query
 * with the card and the chosen station. When the reply reports an overrun, a confirm dialog leads
 * to a second request that pays, using the order number from the first reply. On success the
 * returned ticket is written to the local database and to the logged-in user's cached ticket list,
 * and the activity finishes with RESULT_OK.
 */
package com.example.boya.importproject.activity.main.Ticket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.enums.TxnType;
import com.welravio.huateng.itp.common.dto.object.LineStationInfo;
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
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.RepairTicketParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.LineStationListResult;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.RepairTicketResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RepairGetOutActivity extends BaseActivity {

    @BindView(R.id.txt_select_station)
    TextView txtSelectStation;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    // 线路名称
    private String lineName;
    // 站点名称
    private String stationName;
    /**
     * Both come from the launching intent's extras and are sent unchanged in the pre-repair and
     * payment requests; either is null if the caller did not supply it.
     */
    private String centerCode;
    private String cardNo;

    /**
     * One loading dialog shared by all three network calls; each call shows it before posting and
     * dismisses it in both onResponse and onFailure.
     */
    private MyDialog myDialog;
    /**
     * Re-entry guards, one per request: isRepairing for repairTicket, isSubmiting for
     * submitStationInfo, isGetlinesing for getAllStations. Each is set before its request and
     * cleared in both callbacks, so repeated taps while that request is outstanding are ignored.
     */
    private boolean isRepairing;
    private boolean isSubmiting;
    private boolean isGetlinesing;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_get_out);
        // Binding must happen before initListener, because the listeners are attached to the bound
        // views and those fields are null until then.
        ButterKnife.bind(this);

        initValues();
        initListener();
    }

    private void initValues( )
    {
        myDialog = new MyDialog(this);
        // Both extras are put by RepairSingleTicketActivity before it starts this screen.
        centerCode = getIntent().getStringExtra("centerCode");
        cardNo = getIntent().getStringExtra("cardNo");
    }

    private void initListener( )
    {
        txtSelectStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The cached table is read on every tap, so stations saved by getAllStations are
                // used on the next tap without another request.
                List<StationInfo> allStationResult = MetroApplication.instants.getAppDatabase().getALlStations();
                if (allStationResult == null || allStationResult.isEmpty()) {
                    // 本地没有站点数据时从服务器获取
                    getAllStations();
                } else {
                    // 通过站点列表对线路进行排序
                    List<LineStationInfo> lineStations = sortLines(allStationResult);
                    showLineStations(lineStations);
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                submitStationInfo();
            }
        });
    }

    /**
     * 站点信息整理为展示数据
     * 通过站点列表对线路进行排序
     */
    private List<LineStationInfo> sortLines(List<StationInfo> stations)
    {
        List<String> lineCodes = new ArrayList<>();
        for (int i = 0; i < stations.size(); i++) {
            StationInfo station = stations.get(i);
            if (!lineCodes.contains("" + station.getLineCode())) {
                lineCodes.add("" + station.getLineCode());
            }
        }

        List<LineStationInfo> lines = new ArrayList<>();

        for (int index = 0; index < lineCodes.size(); index++) {
            // 站点列表对象
            LineStationInfo lineStationInfo = new LineStationInfo();
            String lineCode = lineCodes.get(index);
            lineStationInfo.setLineCode(lineCode);
            // 站点列表
            List<StationInfo> stations2 = new ArrayList<>();
            // Rescans the full station list for each line code, so the cost grows as lines times
            // stations. The name and colour kept are those of the last matching station.
            for (int j = 0; j < stations.size(); j++) {
                StationInfo station = stations.get(j);
                if (lineCode.equals("" + station.getLineCode())) {
                    stations2.add(station);
                    // 记录该线路的名称和颜色
                    lineStationInfo.setLineName(station.getLineName());
                    lineStationInfo.setLineColorType(station.getLineColorType());
                }
            }
            lineStationInfo.setStations(stations2);
            lines.add(lineStationInfo);
        }
        return lines;
    }

    /**
     * Maps the picker's chosen line and station names to a station code through the local
     * database. The result is sent as the terminal station in both repair requests.
     */
    private String getTerminalStation( )
    {
        return MetroApplication.instants.getAppDatabase().getStationCode(lineName, stationName);

    }

    private void submitStationInfo( )
    {
        if (isSubmiting) {
            return;
        }

        // lineName and stationName are only set in the picker callback, so submission is blocked
        // until a station has been picked.
        if (TextUtils.isEmpty(lineName) || TextUtils.isEmpty(stationName)) {
            ToastUtils.show(this, "请选择当前站点");
            return;
        }
        myDialog.showLoadingDialog();
        isSubmiting = true;
        // 设置参数
        LoginUserResult loginUsers = MetroApplication.instants.getLoginUser();
        final RepairTicketParam queryParam = new RepairTicketParam();
        queryParam.setCenterCode(centerCode);
        queryParam.setTerminalStation(getTerminalStation());
        queryParam.setCardNo(cardNo);
        queryParam.setUserId(loginUsers.getAppUser().getUserId());
        queryParam.setPassCode(loginUsers.getPassCodeHexStr());
        OkHttpUtils<RepairTicketParam> okHttpUtils = new OkHttpUtils<>(this);
        // This request only asks the server what the exit costs; nothing is paid until
        // repairTicket runs after confirmation.
        okHttpUtils.postJson(queryParam, Constant.url_before_repair_single_ticket, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject resultJson)
            {
                myDialog.dismissLoadingDialog();
                isSubmiting = false;
                RepairTicketResult repairTicketResult = JSON.toJavaObject(resultJson, RepairTicketResult.class);
                // txnType 0 and 4 only show the server's message. Any other value, including ones
                // not listed, falls into the branch that opens the confirm dialog.
                if (repairTicketResult.getErrorCode() == 0) {
                    switch (repairTicketResult.getTxnType()) {
                        case 0:
                        case 4:
                            ToastUtils.show(RepairGetOutActivity.this, repairTicketResult.getErrorMessage());
                            break;
                        case 1: // 超时
                        case 2:// 超乘
                        case 3:// 超时和超乘都有
                        default:
                            String message = "";
                            if (1 == repairTicketResult.getTxnType()) {
                                // Amounts are divided by 100 and shown with two decimals; for
                                // example, an overTimeRepairPrice of 350 formats as 3.50.
                                message = String.format("超时需要补差价%.2f元", repairTicketResult.getOverTimeRepairPrice() / 100f);
                            } else if (2 == repairTicketResult.getTxnType()) {
                                message = String.format("超乘需要补差价%.2f元", repairTicketResult.getNeedPayPrice() / 100f);
                            } else if (3 == repairTicketResult.getTxnType()) {
                                message = String.format("超时需要补%.2f元\n" +
                                        "超乘需要补差价%.2f元", (repairTicketResult.getOverTimeRepairPrice()) / 100f,(repairTicketResult.getOverMeterRepairPrice()) / 100f);
                            }

                            // The server message uses "&" between parts, and each part gets its
                            // own line; for example, "A&B" becomes "A\nB\n".
                            String msg = repairTicketResult.getErrorMessage();
                            if (!TextUtils.isEmpty(msg) && msg.contains("&")) {
                                if (!TextUtils.isEmpty(msg) && msg.contains("&")) {
                                    String[] strings = msg.split("&");
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (int i = 0; i < strings.length; i++) {
                                        stringBuffer.append(strings[i]);
                                        stringBuffer.append("\n");
                                    }
                                    msg = stringBuffer.toString();
                                }
                            }
                            // The fill order from this reply becomes seqTxn in the payment
                            // request, which links the payment to this quote.
                            showMessage(msg, repairTicketResult.getFillOrder());
                            break;
                    }
                } else {
                    ToastUtils.show(RepairGetOutActivity.this, repairTicketResult.getErrorMessage());
                    // On an expired login the session is cleared, the login screen is opened and
                    // this activity closes. Other errors only show the toast and leave the screen
                    // open.
                    if (repairTicketResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(RepairGetOutActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(String ErrorMsg) {
                // Clearing the flag lets the user submit again after a network failure.
                myDialog.dismissLoadingDialog();
                isSubmiting = false;
                ToastUtils.show(RepairGetOutActivity.this, getString(R.string.error_connect_net));
            }
        });
    }

    private void showMessage( String msg, final String order )
    {
        // The left button only closes the dialog; the right button starts the payment step with
        // the order from the pre-repair reply.
        new ByTrainDialog(RepairGetOutActivity.this, "", msg, "取消", "确定", true, new ByTrainDialog.OnDailogOkListener() {
            @Override
            public void left( )
            {
            }

            @Override
            public void right( )
            {
                repairTicket(order);
            }
        }).showDialog();
    }

    /**
     * Second step: pays for the exit quoted by submitStationInfo. It sends the same card and
     * station fields plus the payment account and the quoted order.
     */
    private void repairTicket( String order )
    {
        if (isRepairing) {
            return;
        }
        myDialog.showLoadingDialog();
        isRepairing = true;

        LoginUserResult loginUsers = MetroApplication.instants.getLoginUser();
        RepairTicketParam queryParam = new RepairTicketParam();
        queryParam.setCenterCode(centerCode);
        queryParam.setTerminalStation(getTerminalStation());
        queryParam.setCardNo(cardNo);
        queryParam.setUserId(loginUsers.getAppUser().getUserId());
        queryParam.setPassCode(loginUsers.getPassCodeHexStr());
        // Payment is charged to the logged-in user's account id.
        PayInfo payInfo = new PayInfo();
        payInfo.setAccountId(loginUsers.getAccount().getAccountId());
        queryParam.setPayInfo(payInfo);
        queryParam.setSeqTxn(order);

        OkHttpUtils<RepairTicketParam> okHttpUtils = new OkHttpUtils<>(this);

        okHttpUtils.postJson(queryParam, Constant.url_after_repair_single_ticket, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject resultJson)
            {
                myDialog.dismissLoadingDialog();
                isRepairing = false;
                RepairTicketResult repairTicketResult = JSON.toJavaObject(resultJson, RepairTicketResult.class);
                if (repairTicketResult.getErrorCode() == 0) {
                    // 成功后用返回的票卡信息更新本地记录
                    Ticket ticket = new Ticket();
                    // The ticket is rebuilt from the raw JSON because its transacts array mixes
                    // record types. Each entry's txnType picks the concrete Transact class, and
                    // entries with an unmatched type are skipped.
                    TicketCoreInfo ticketCoreInfo = JSON.toJavaObject(JSON.parseObject(resultJson.getJSONObject("ticket").getString("ticketCoreInfo")), TicketCoreInfo.class);
                    ticket.setTicketCoreInfo(ticketCoreInfo);

                    List<Transact> transacts = new ArrayList<>();

                    // A missing transacts array leaves the ticket with an empty transaction list.
                    JSONArray jsonArray = resultJson.getJSONObject("ticket").getJSONArray("transacts");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = JSON.parseObject(jsonArray.get(i).toString());
                            Integer txnTypeCode = jsonObject.getInteger("txnType");
                            Transact transact = null;
                            if (txnTypeCode == TxnType.pay.value) {
                                transact = JSON.toJavaObject(jsonObject, TicketSaleTxn.class);
                            } else if (txnTypeCode == TxnType.GET.value) {
                                transact = JSON.toJavaObject(jsonObject, TicketGetTxn.class);
                            } else if (txnTypeCode == TxnType.IN.value) {
                                transact = JSON.toJavaObject(jsonObject, TicketGateInTxn.class);
                            } else if (txnTypeCode == TxnType.OUT.value) {
                                transact = JSON.toJavaObject(jsonObject, TicketGateOutTxn.class);
                            } else if (txnTypeCode == TxnType.FILL.value) {
                                transact = JSON.toJavaObject(jsonObject, TicketGateInTxn.class);
                            } else if (txnTypeCode == TxnType.LOCK.value) {
                                transact = JSON.toJavaObject(jsonObject, TicketLockTxn.class);
                            } else {
                                continue;
                            }
                            transacts.add(transact);
                        }
                    }
                    ticket.setTransacts(transacts);
                    // Persists the refreshed ticket under the current user's id.
                    MetroApplication.instants.getAppDatabase().insertTicket(ticket, MetroApplication.instants.getLoginUser().getAppUser().getUserId());
                    // Also refreshes the in-memory ticket list. Only the first entry whose
                    // centerCode matches gets the new core info and transactions, and if none
                    // matches the list is left as it is.
                    List<Ticket> tickets = MetroApplication.instants.getLoginUser().getAppUser().getTicketList();
                    if (tickets != null) {
                        Iterator<Ticket> iterator = tickets.iterator();
                        while (iterator.hasNext()) {
                            Ticket temp = iterator.next();
                            if (temp.getTicketCoreInfo().getCenterCode().equals(ticket.getTicketCoreInfo().getCenterCode())) {
                                temp.setTicketCoreInfo(ticket.getTicketCoreInfo());
                                temp.setTransacts(ticket.getTransacts());
                                break;
                            }
                        }
                    }
                    ToastUtils.show(RepairGetOutActivity.this, repairTicketResult.getErrorMessage());
                    // RESULT_OK lets RepairSingleTicketActivity close itself as well once this
                    // screen finishes.
                    setResult(RESULT_OK);
                } else {
                    ToastUtils.show(RepairGetOutActivity.this, repairTicketResult.getErrorMessage());
                    // Errors other than an expired login return here, so the activity stays open
                    // for another try. An expired login falls through to logout and the login
                    // screen.
                    if (repairTicketResult.getErrorCode() != Constant.LOGIN_OVERDDATE) {
                        return;
                    }
                    MetroApplication.instants.logoutAndClear();
                    Intent intent = new Intent(RepairGetOutActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                // Reached both after a successful repair and after an expired-login redirect.
                finish();
            }

            @Override
            public void onFailure(String ErrorMsg) {
                myDialog.dismissLoadingDialog();
                isRepairing = false;
                ToastUtils.show(RepairGetOutActivity.this, getString(R.string.error_connect_net));
            }
        });
    }

    /**
     * Returns null for a null or empty list, which showLineStations treats as nothing to show.
     */
    private List<String> getLinenames( List<LineStationInfo> list )
    {
        if ( null == list || 0 == list.size() )
            return null;

        List<String> linenames = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            linenames.add(list.get(i).getLineName());
        }

        return linenames;
    }

    /**
     * Builds one inner list per line, in the same order as the line names, so the picker index
     * options1 selects both a line name and its stations.
     */
    private List<List<String>> getStationnames( List<LineStationInfo> list, List<String> linenames )
    {
        if ( null == list || null == linenames || 0 == linenames.size() )
            return null;

        List<List<String>> stationnames = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            List<StationInfo> sList = list.get(i).getStations();
            List<String> stationname = new ArrayList();
            for (int j = 0; j < sList.size(); j++) {
                stationname.add(sList.get(j).getStationName());
            }
            stationnames.add(stationname);
        }
        return stationnames;
    }


    private void showLineStations( List<LineStationInfo> results )
    {
        // 线路名称
        final List<String> options1Items = getLinenames(results);
        // 线路站点
        final List<List<String>> options2Items = getStationnames(results, options1Items);
        // With no line data the picker is not shown and the current selection stays as it was.
        if (options1Items == null || options2Items == null) {
            return;
        }
        OptionsPickerView<String> listViewDialog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect( int options1, int option2, int options3, View v )
            {
                // The picker indexes point back into the same lists it was given, so the station
                // and line names stay matched.
                stationName = options2Items.get(options1).get(option2);
                lineName = options1Items.get(options1);
                txtSelectStation.setText(stationName);
            }
        }).build();
        listViewDialog.setPicker(options1Items, options2Items);
        listViewDialog.show();
    }

    /**
     * Fetches every line with its stations and shows the picker straight from the reply. It then
     * flattens the lines into stations and saves them, so later taps read the local table.
     */
    public void getAllStations( )
    {
        if (isGetlinesing) {
            return;
        }
        myDialog.showLoadingDialog();
        // 设置参数
        BaseQuery getStationQuery = new BaseQuery();
        isGetlinesing = true;
        // 请求次接口，获取所有的站点信息
        OkHttpUtils<BaseQuery> okHttpUtils = new OkHttpUtils<>(this);
        okHttpUtils.postJson(getStationQuery, Constant.url_all_stations, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse( JSONObject resultJson )
            {
                isGetlinesing = false;
                myDialog.dismissLoadingDialog();
                LineStationListResult result = JSON.toJavaObject(resultJson, LineStationListResult.class);
                if (result == null) {
                    CommonUtils.showToastLong(RepairGetOutActivity.this, "获取站点信息失败");
                } else if (result.getErrorCode() != 0) {
                    CommonUtils.showToastLong(RepairGetOutActivity.this, "获取站点信息失败," + result.getErrorMessage());
                } else {
                    // The picker uses the server's line order here, whereas sortLines orders lines
                    // by first appearance in the local table.
                    List<LineStationInfo> list = result.getLines();
                    showLineStations(list);
                    // 保存列表到本地
                    List<StationInfo> allStations = new ArrayList<>();
                    for (int i = 0, linesCount = list.size(); i < linesCount; i++) {
                        List<StationInfo> stations = list.get(i).getStations();
                        for (int j = 0, stationCount = stations.size(); j < stationCount; j++) {
                            StationInfo station = stations.get(j);
                            // Each station gets its line's colour before saving, because sortLines
                            // later reads the colour back from the stored stations.
                            station.setLineColorType(list.get(i).getLineColorType());
                            allStations.add(station);
                        }
                    }
                    // 保存信息到本地
                    MetroDatabase metroDatabase = MetroApplication.instants.getAppDatabase();
                    for (int i = 0; i < allStations.size(); i++) {
                        metroDatabase.insertOrUpdateStation(allStations.get(i));
                    }
                }
            }

            @Override
            public void onFailure( String ErrorMsg )
            {
                // Clearing the flag on failure lets the next tap on the station text retry the
                // fetch.
                isGetlinesing = false;
                myDialog.dismissLoadingDialog();
                CommonUtils.showToastLong(RepairGetOutActivity.this, getString(R.string.error_connect_net));
            }
        });
    }
}
