/*
 * Shows details of one station: first and last train times in a header list, grouped nearby
 * services in an expandable list, and surrounding-construction text in a footer. initValues reads
 * the station code, line code, line name, title and color from the intent and builds the header,
 * footer and both adapters. initData then posts the station code to the station info URL and fills
 * those views from the reply. The same request runs on open and on each pull-to-refresh, and the
 * refresh spinner is stopped in both the failure and the response callbacks. An expired-login
 * error sends the user to LoginActivity and closes this screen.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.ticket.feign.dto.queryparam.StationInfoParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.StationInfoResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.adapter.StationAroundServiceAdapter;
import com.example.boya.importproject.activity.main.Home.adapter.StationTimeAdapter;
import com.example.boya.importproject.activity.main.Home.bean.StationAroundBean;
import com.example.boya.importproject.activity.view.MyExListView;
import com.example.boya.importproject.activity.view.MyListView;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//站点详情
public class LineRouteStationActivity extends BaseActivity {

    @BindView(R.id.expandableListView)
    MyExListView expandableListView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.topView)
    TopView topView;

    /**
     * Set from the launching intent in initValues. stationcode is the only value sent in the
     * request, while the line code and name go to the time adapter.
     */
    private String stationcode;
    private String linecode;
    private String linename;


    MyListView lvFirstLastTime;
    private StationTimeAdapter stationTimeAdapter;
    private List<StationInfoResult.LineStationPeripheryListBean.FirstLastTimeListBean> list;
    private TextView txt_com;

    private StationAroundServiceAdapter serviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_line_route_station);
        ButterKnife.bind(this);
        initValues();
        initListener();
        // Shows the spinner for the first load, which does not come from the swipe gesture and so
        // would not start it otherwise.
        swipe.setRefreshing(true);
        initData();

    }

    private void initListener() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Returning true marks the click as handled, so tapping a group header neither
                // collapses nor expands it; groups stay as initData leaves them.
                return true;
            }
        });


    }

    private void initData() {

        StationInfoParam param = new StationInfoParam();
        param.setStationCode(stationcode);

        // A new helper is created for each load, and the reply arrives as a JSONObject in the
        // callback below.
        OkHttpUtils okHttpUtils = new OkHttpUtils<StationInfoParam>(this);

        okHttpUtils.postJson(param, Constant.url_station_around_info, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String Msg) {
                swipe.setRefreshing(false);
                ToastUtils.show(LineRouteStationActivity.this, getString(R.string.error_connect_net));
            }


            @Override
            public void onResponse(JSONObject response) {
                swipe.setRefreshing(false);
                StationInfoResult infoResult = JSON.toJavaObject(response, StationInfoResult.class);
                // Error code 0 means success. Any other code shows the server's message, and only
                // the login-expired code also logs out.
                if (infoResult.getErrorCode() == 0) {
                    // Only the first periphery entry is used; a null or empty list leaves the
                    // screen as it was.
                    if (infoResult.getLineStationPeripheryList() != null && infoResult.getLineStationPeripheryList().size() != 0) {
                        StationInfoResult.LineStationPeripheryListBean bean = infoResult.getLineStationPeripheryList().get(0);
                        stationTimeAdapter.setData(bean.getFirstLastTimeList());
                        List<StationInfoResult.LineStationPeripheryListBean.PeripheralServiceListBean> services = bean.getPeripheralServiceList();
                        List<StationAroundBean> aroundBeans = new ArrayList<>();
                        // With no services, the service groups and footer text keep their earlier
                        // contents, so a refresh that returns an empty list does not clear them.
                        if (services != null && services.size() > 0) {
                            List<String> types = new ArrayList<>();
                            List<StationInfoResult.LineStationPeripheryListBean.PeripheralServiceListBean> enterList = new ArrayList<>();
                            List<StationInfoResult.LineStationPeripheryListBean.PeripheralServiceListBean> ssList = new ArrayList<>();
                            List<StationInfoResult.LineStationPeripheryListBean.PeripheralServiceListBean> sysList = new ArrayList<>();

                            // One pass collects each distinct type once, in order of first
                            // appearance, and splits services into the three known type lists.
                            // Other types are recorded in types but get no list.
                            for (StationInfoResult.LineStationPeripheryListBean.PeripheralServiceListBean serviceListBean : services) {
                                if (!types.contains(serviceListBean.getServiceType())) {
                                    types.add(serviceListBean.getServiceType());
                                }
                                if ("出入口信息".equals(serviceListBean.getServiceType())) {
                                    enterList.add(serviceListBean);
                                }
                                if ("服务设施".equals(serviceListBean.getServiceType())) {
                                    ssList.add(serviceListBean);
                                }
                                if ("商业设施".equals(serviceListBean.getServiceType())) {
                                    sysList.add(serviceListBean);
                                }

                            }
                            // Each of the three loops adds at most one group, and break stops at
                            // the match, so groups always come out as entrance/exit, then service
                            // facilities, then commercial, whatever order the types arrived in.
                            // Example: types seen as commercial then entrance/exit give two
                            // groups, entrance/exit then commercial, and service facilities is
                            // skipped because it never appeared.
                            for (String type : types) {
                                StationAroundBean serviceBean = new StationAroundBean();

                                if ("出入口信息".equals(type)) {

                                    serviceBean.setChilds(enterList);
                                    serviceBean.setIcon(R.mipmap.xlxq_qck);
                                    serviceBean.setServiceType(type);
                                    aroundBeans.add(serviceBean);
                                    break;
                                }

                            }
                            for (String type : types) {
                                StationAroundBean serviceBean = new StationAroundBean();

                                if ("服务设施".equals(type)) {

                                    serviceBean.setChilds(ssList);
                                    serviceBean.setIcon(R.mipmap.xlxq_fwss);
                                    serviceBean.setServiceType(type);
                                    aroundBeans.add(serviceBean);
                                    break;
                                }

                            }
                            for (String type : types) {
                                StationAroundBean serviceBean = new StationAroundBean();

                                if ("商业设施".equals(type)) {

                                    serviceBean.setChilds(sysList);
                                    serviceBean.setIcon(R.mipmap.xlxq_syss);
                                    serviceBean.setServiceType(type);
                                    aroundBeans.add(serviceBean);
                                    break;
                                }

                            }
                            serviceAdapter.setData(aroundBeans);
                            // Every group is expanded once the data is set, since the group click
                            // handler stops users from expanding groups by hand.
                            for (int i = 0; i < aroundBeans.size(); i++) {
                                expandableListView.expandGroup(i);
                            }
                            txt_com.setText(bean.getPeripheralConstruction());

                        }
                    }
                } else {
                    ToastUtils.show(LineRouteStationActivity.this, infoResult.getErrorMessage());
                    // Clears the session through the application object, opens the login screen
                    // and finishes this one so Back does not return to it.
                    if (infoResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(LineRouteStationActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });


    }

    private void initValues() {
        swipe.setColorSchemeResources(
                R.color.main_theme);
        // Spinner start and end offsets are given in pixels, 60 and 120.
        swipe.setProgressViewOffset(false, 60,
                120);

        String title = getIntent().getStringExtra("stationname");
        stationcode = getIntent().getStringExtra("stationcode");
        linecode = getIntent().getStringExtra("linecode");
        linename = getIntent().getStringExtra("linename");
        topView.setTitle(title);
        list = new ArrayList<>();

        List<StationAroundBean> l_sa = new ArrayList<>();

        serviceAdapter = new StationAroundServiceAdapter(this, l_sa);

        View header = View.inflate(this, R.layout.item_header_extend_station_info,null);
        lvFirstLastTime = header.findViewById(R.id.lv_first_last_time);
        stationTimeAdapter = new StationTimeAdapter(this,list);
        // The time adapter gets the line color, code and name from the intent before any times
        // arrive; list starts empty and setData fills it later.
        stationTimeAdapter.setLineColor(getIntent().getStringExtra("linecolor"));
        stationTimeAdapter.setLineCode(linecode);
        stationTimeAdapter.setlineName(linename);

        lvFirstLastTime.setAdapter(stationTimeAdapter);

        // Header and footer are added before setAdapter, which older ListView versions require.
        expandableListView.addHeaderView(header);

        View footer = View.inflate(this,R.layout.item_footer_extend_station_info,null);

        // Kept as a field because initData writes the construction text here after each successful
        // load.
        txt_com = footer.findViewById(R.id.txt_com);

        expandableListView.addFooterView(footer);
        expandableListView.setAdapter(serviceAdapter);

    }

}
