/*
 * Lets a stored-value card holder settle a trip that could not exit by picking the current line
 * and station and submitting in two steps. The picker is filled from stations in the local
 * database, regrouped into lines by sortLines, or, if none are stored, from a server fetch that
 * also saves every station. Submit posts a check request, and only txnType 1 opens a confirm
 * dialog whose right button posts the actual repair. Three flags each block a second request of
 * their own kind while one is pending.
 */
package com.example.boya.importproject.activity.main.Ticket;

import com.alibaba.fastjson.JSON;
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
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.Account;
import com.welravio.huateng.itp.common.dto.object.LineStationInfo;
import com.welravio.huateng.itp.common.dto.object.StationInfo;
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
import java.util.List;

/**
 * 储值票出站补票
 **/
public class RepairStoreGetOutActivity extends BaseActivity {
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.txt_select_station)
    TextView txtSelectStation;

    /**
     * One loading dialog is shared by all three requests, and every callback dismisses it on both
     * success and failure.
     */
    private MyDialog myDialog;
    /**
     * Read from intent extras in initValues; getStringExtra yields null if the caller left an
     * extra out.
     */
    private String centerCode;
    private String cardNo;
    /**
     * Set together only by the picker's selection listener; checkStationInfo refuses to submit
     * while either is empty, and getTerminalStation maps the pair to a station code.
     */
    private String lineName;
    private String stationName;
    /**
     * Each flag is set when its request starts and cleared first in both callbacks, so repeat taps
     * are ignored only while that request is in flight.
     */
    private boolean isGetlinesing;
    private boolean isSubmiting;
    private boolean isRepairing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_get_out);
        ButterKnife.bind(this);
        initValues();
        initListener();
    }

    private void initListener() {
        txtSelectStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stations stored yet, they are fetched and the fetch shows the picker.
                List<StationInfo> aLlStations = MetroApplication.instants.getAppDatabase().getALlStations();
                if (null == aLlStations || aLlStations.isEmpty())
                    getAllStations();
                else {
                    // Stored stations are a flat list, so they are regrouped into lines before the
                    // two-level picker can use them.
                    List<LineStationInfo> lineStationInfos = sortLines(aLlStations);
                    showLineStations(lineStationInfos);
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkStationInfo();
            }
        });

    }

    private void initValues() {
        myDialog = new MyDialog(this);
        centerCode = getIntent().getStringExtra("centerCode");
        cardNo = getIntent().getStringExtra("cardNo");
    }

    private void checkStationInfo() {
        // Ignored while a check request is still pending.
        if (isSubmiting) return;
        if (TextUtils.isEmpty(lineName) || TextUtils.isEmpty(stationName)) {
            ToastUtils.show(RepairStoreGetOutActivity.this, "请选择当前站点");
            return;
        }

        myDialog.showLoadingDialog();
        isSubmiting = true;
        LoginUserResult loginUserResult = MetroApplication.instants.getLoginUser();
        final RepairTicketParam param = new RepairTicketParam();
        param.setCenterCode(centerCode);
        // Resolved from the local database at submit time using the most recently picked names.
        param.setStationCode(getTerminalStation());   //出站站点
        param.setSubType("66");  //业务子类型
        param.setCardNo(cardNo);
        param.setUserId(loginUserResult.getAppUser().getUserId());
        param.setPassCode(loginUserResult.getPassCodeHexStr());
        // First step: the txnType in the response decides whether the confirm dialog is offered.
        new OkHttpUtils<>(RepairStoreGetOutActivity.this).postJson(param, Constant.url_before_repair_store_ticket, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMessage) {
                myDialog.dismissLoadingDialog();
                isSubmiting = false;
                ToastUtils.show(RepairStoreGetOutActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject result) {
                myDialog.dismissLoadingDialog();
                isSubmiting = false;
                RepairTicketResult response = JSON.toJavaObject(result, RepairTicketResult.class);
                if (response.getErrorCode() == 0) {
                    // txnType 0, 4 and any value other than 1 only show the server's message; only
                    // 1 leads on to the confirm dialog and repairTicket.
                    if (response.getTxnType() == 0 || response.getTxnType() == 4)
                        ToastUtils.show(RepairStoreGetOutActivity.this, response.getErrorMessage());
                    else if (1 == response.getTxnType()) {
                        float fee = (float) response.getOverTmsPrice() / (float) 100;
                        String.format("超时需要补差价%.2f元", fee);
                        String error = response.getErrorMessage();
                        // Parts of the server message split on '&' are shown one per line, so
                        // "a&b" becomes a, newline, b, newline; a message without '&' is shown
                        // unchanged.
                        if (!TextUtils.isEmpty(error) && error.contains("&")) {
                            String[] strArr = error.split("&");
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < strArr.length; i++) {
                                stringBuffer.append(strArr[i]);
                                stringBuffer.append("\n");
                            }
                            error = stringBuffer.toString();
                        }
                        showMessage(error);
                    } else
                        ToastUtils.show(RepairStoreGetOutActivity.this, response.getErrorMessage());
                } else {
                    ToastUtils.show(RepairStoreGetOutActivity.this, response.getErrorMessage());
                    // Beyond the toast, a login-expired code clears the session, opens the login
                    // screen and closes this one; other codes leave the screen open for another
                    // try.
                    if (response.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(RepairStoreGetOutActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 补票
     */
    private void repairTicket() {
        // Ignored while a repair request is still pending.
        if (isRepairing) return;

        myDialog.showLoadingDialog();
        isRepairing = true;
        LoginUserResult loginUserResult = MetroApplication.instants.getLoginUser();
        final RepairTicketParam param = new RepairTicketParam();
        param.setCenterCode(centerCode);
        param.setStationCode(getTerminalStation());   //出站站点
        param.setSubType("66");  //业务子类型
        // This request carries the login account's id in a new Account object instead of the card
        // number.
        Account account = new Account();
        account.setAccountId(loginUserResult.getAccount().getAccountId());
        param.setAccount(account);
        param.setUserId(loginUserResult.getAppUser().getUserId());
        param.setPassCode(loginUserResult.getPassCodeHexStr());
        // Second step, reached only from the confirm dialog's right button.
        new OkHttpUtils<>(RepairStoreGetOutActivity.this).postJson(param, Constant.url_after_repair_store_ticket, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMessage) {
                myDialog.dismissLoadingDialog();
                isRepairing = false;
                ToastUtils.show(RepairStoreGetOutActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject result) {
                myDialog.dismissLoadingDialog();
                isRepairing = false;
                BaseResult response = JSON.toJavaObject(result, BaseResult.class);
                if (response.getErrorCode() == 0) {
                    ToastUtils.show(RepairStoreGetOutActivity.this, response.getErrorMessage());
                    // RESULT_OK makes RepairStoreTicketActivity close as well when this screen
                    // finishes.
                    setResult(RESULT_OK);
                } else {
                    ToastUtils.show(RepairStoreGetOutActivity.this, response.getErrorMessage());
                    // Other errors return here so the screen stays open; success and login-expired
                    // both fall through to finish below.
                    if (response.getErrorCode() != Constant.LOGIN_OVERDDATE) return;
                    MetroApplication.instants.logoutAndClear();
                    Intent intent = new Intent(RepairStoreGetOutActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    private void showMessage(String msg) {
        // The right button starts repairTicket; the left handler is empty.
        new ByTrainDialog(RepairStoreGetOutActivity.this, "", msg, "取消", "确定", true, new ByTrainDialog.OnDailogOkListener() {
            @Override
            public void right() {
                repairTicket();
            }

            @Override
            public void left() {
            }

        }).showDialog();
    }

    /**
     * 获取所有线路站点信息
     */
    public void getAllStations() {
        // Only one fetch runs at a time; the flag is cleared in both callbacks so a later tap can
        // retry.
        if (isGetlinesing)
            return;
        myDialog.showLoadingDialog();
        BaseQuery baseQuery = new BaseQuery();
        isGetlinesing = true;

        new OkHttpUtils<>(
                this).postJson(baseQuery, Constant.url_all_stations, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMessage) {
                isGetlinesing = false;
                myDialog.dismissLoadingDialog();
                CommonUtils.showToastLong(RepairStoreGetOutActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject result) {
                isGetlinesing = false;
                myDialog.dismissLoadingDialog();
                LineStationListResult response = JSON.toJavaObject(result, LineStationListResult.class);
                // A null parse result gets its own toast before the error code is read.
                if (response == null) {
                    CommonUtils.showToastLong(RepairStoreGetOutActivity.this, "获取站点信息失败");
                    return;
                }
                if (response.getErrorCode() == 0) {
                    List<LineStationInfo> lines = response.getLines();
                    // The picker is shown from the server lines at once, before the stations are
                    // saved.
                    showLineStations(lines);
                    List<StationInfo> stationsList = new ArrayList<StationInfo>();
                    int infoSize = lines.size();
                    for (int i = 0; i < infoSize; i++) {
                        List<StationInfo> list = lines.get(i).getStations();
                        int stationSize = list.size();
                        for (int j = 0; j < stationSize; j++) {
                            StationInfo stationInfo = list.get(j);
                            // Each station copies its line's color type, because the saved rows
                            // are flat and sortLines later reads the color back from the stations.
                            stationInfo.setLineColorType(lines.get(i).getLineColorType()); //给站点设置线路颜色
                            stationsList.add(stationInfo);
                        }
                    }
                    //保存站点信息到本地
                    MetroDatabase db = MetroApplication.instants.getAppDatabase();
                    for (int i = 0; i < stationsList.size(); i++) {
                        db.insertOrUpdateStation(stationsList.get(i));
                    }
                } else {
                    CommonUtils.showToastLong(RepairStoreGetOutActivity.this, "获取站点信息失败," + response.getErrorMessage());
                }
            }
        });
    }

    private void showLineStations(List<LineStationInfo> lineStationInfos) {

        // Both lists are index-aligned with the lines: lines L1 (stations A, B) and L2 (station C)
        // give [L1, L2] and [[A, B], [C]].
        final List<String> options1Items = getLinenames(lineStationInfos);
        final List<List<String>> options1Items2 = getStationnames(lineStationInfos, options1Items);
        // An empty or null line list makes both lists null, so no picker opens.
        if (null == options1Items || null == options1Items2) return;
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                stationName = options1Items2.get(options1).get(option2);
                // In the example above, picking (1, 0) sets lineName to L2 and stationName to C;
                // only the station name is displayed.
                lineName = options1Items.get(options1);
                txtSelectStation.setText(stationName);
            }
        };

        OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(RepairStoreGetOutActivity.this, listener).build();

        pvOptions.setPicker(options1Items, options1Items2);//二级选择器
        pvOptions.show();
    }


    /**
     * Returns null rather than an empty list for no lines, which showLineStations treats as "show
     * nothing".
     */
    private List<String> getLinenames(List<LineStationInfo> lines) {
        if (null == lines || lines.size() == 0) return null;
        List<String> result = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            result.add(lines.get(i).getLineName());
        }
        return result;
    }

    /**
     * lineNames only gates the null return; station names are read straight from lines.
     */
    private List<List<String>> getStationnames(List<LineStationInfo> lines, List<String> lineNames) {
        List<List<String>> stationsList = new ArrayList<>();
        if (null == lines||null == lineNames || lineNames.size() == 0) return null;
        for (int i = 0; i < lines.size(); i++) {
            List<StationInfo> tempStation = lines.get(i).getStations();
            List<String> stationnames = new ArrayList<>();
            for (int j = 0; j < tempStation.size(); j++) {
                stationnames.add(tempStation.get(j).getStationName());
            }
            stationsList.add(stationnames);
        }

        return stationsList;
    }


    /**
     * Groups flat stations by line code compared as strings, in order of first appearance: A(1),
     * B(2), C(1) give codes "1", "2" and groups [A, C] and [B]. Each line takes its name and color
     * from its last matching station, and every station is rescanned once per code.
     */
    private List<LineStationInfo> sortLines(List<StationInfo> stationInfos) {
        List<String> lineCodes = new ArrayList<>();  //线路的code
        for (int i = 0; i < stationInfos.size(); i++) {
            StationInfo stationInfo = stationInfos.get(i);
            if (lineCodes.contains("" + stationInfo.getLineCode()))
                ;
            else
                lineCodes.add("" + stationInfo.getLineCode());

        }

        //分好的线路站点信息列表LineStationInfo的集合
        List<LineStationInfo> lineStationInfos = new ArrayList<>();

        for (int i = 0; i < lineCodes.size(); i++) {
            LineStationInfo lineStationInfo = new LineStationInfo();
            String lineCode = lineCodes.get(i);
            lineStationInfo.setLineCode(lineCode);

            List<StationInfo> curLineStations = new ArrayList<>(); //当前线路的站点信息
            for (int j = 0; j < stationInfos.size(); j++) {
                StationInfo stationInfo = stationInfos.get(j);
                if (lineCode.equals("" + stationInfo.getLineCode())) {
                    curLineStations.add(stationInfo);
                    lineStationInfo.setLineName(stationInfo.getLineName());
                    lineStationInfo.setLineColorType(stationInfo.getLineColorType());  //设置颜色
                }
            }
            lineStationInfo.setStations(curLineStations);  //设置站点
            lineStationInfos.add(lineStationInfo);
        }
        return lineStationInfos;
    }

    /**
     * Depends on lineName and stationName already set by the picker; the code comes from the local
     * database lookup.
     */
    private String getTerminalStation() {
        //根据线路名称和站点名称查找站点编号
        return MetroApplication.instants.getAppDatabase().getStationCode(lineName, stationName);
    }
}
