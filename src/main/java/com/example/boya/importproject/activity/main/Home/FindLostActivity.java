/*
 * Searches lost-and-found records by date range and keyword and lists the results. initValues
 * builds a filter header with date labels, a keyword box, reset and search buttons and an info
 * text, and puts it above the list. Every handler from initListener ends in getData, which builds
 * a FindLostParam, posts it to Constant.url_findlost and on reply fills the info text and replaces
 * the list contents. A refreshing flag shared by getData and its callbacks allows one request at a
 * time. onCreate binds views, then builds the header, then attaches listeners, since each step
 * uses views the one before set up.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSONObject;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryparam.FindLostParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.FindLostResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.main.Home.adapter.FindLostAdapter;
import com.example.boya.importproject.activity.view.DatePickDialog;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;

/**
 * 失物招领
 */
public class FindLostActivity extends BaseActivity {
    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshlayout;
    private FindLostAdapter adapter;
    private boolean refreshing;
    private TextView txt_info, tv_start_date, tv_end_date;
    private View txt_reset, txt_search;
    private EditText et_goods_stations;
    /**
     * Chosen start and end dates as returned by DateUtils.getYearMonthDayToServer. An empty string
     * means no bound is set, and both values are sent to the server as they are.
     */
    private String startDare = "", endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findlost);
        ButterKnife.bind(this);
        initValues();
        initListener();
        initData();
    }

    private void initListener() {
        txt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears every filter and reloads the unfiltered list. setRefreshing(true)
                // is called by hand because only a swipe shows the spinner on its own.
                startDare = "";
                endDate = "";
                tv_start_date.setText(getString(R.string.select_date));
                tv_end_date.setText(getString(R.string.select_date));
                et_goods_stations.setText("");
                refreshlayout.setRefreshing(true);
                getData();
            }
        });
        txt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshlayout.setRefreshing(true);
                getData();
            }
        });
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe already shows the spinner, so only the request is started here.
                getData();
            }
        });
        tv_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickDialog(FindLostActivity.this, new DatePickDialog.IDateDailogListener() {
                    @Override
                    public void setDate(int year, int month, int day) {
                        // A start later than the current end is rejected and the old start is
                        // kept. Equal dates pass because compareDate reports only a strictly later
                        // start.
                        if (!TextUtils.isEmpty(endDate) && compareDate(DateUtils.getYearMonthDayToServer(year, month, day), endDate)) {
                            ToastUtils.show(FindLostActivity.this, "起始日期不能大于终止日期");
                        } else {
                            startDare = DateUtils.getYearMonthDayToServer(year, month, day);
                            tv_start_date.setText(startDare);
                        }
                    }
                }).showDialog(new Date().getTime());
            }
        });
        tv_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickDialog(FindLostActivity.this, new DatePickDialog.IDateDailogListener() {
                    @Override
                    public void setDate(int year, int month, int day) {
                        // Same check as for the start date, with the newly picked end date as the
                        // second argument.
                        if (!TextUtils.isEmpty(startDare) && compareDate(startDare, DateUtils.getYearMonthDayToServer(year, month, day))) {
                            ToastUtils.show(FindLostActivity.this, "起始日期不能大于终止日期");
                        } else {
                            endDate = DateUtils.getYearMonthDayToServer(year, month, day);
                            tv_end_date.setText(endDate);
                        }
                    }
                }).showDialog(new Date().getTime());
            }
        });
    }

    private void initValues() {
        ArrayList<FindLostResult.ListBean> list = new ArrayList<>();
        View view = View.inflate(this, R.layout.item_header_find_lost, null);
        txt_info = view.findViewById(R.id.txt_lastFoundInfo);
        tv_start_date = view.findViewById(R.id.tv_start_date);
        tv_end_date = view.findViewById(R.id.tv_end_date);
        txt_reset = view.findViewById(R.id.txt_reset);
        txt_search = view.findViewById(R.id.txt_search);
        et_goods_stations = view.findViewById(R.id.et_goods_stations);
        // The header is added before setAdapter because older Android ListView releases accept
        // header views only before an adapter is set. The header then takes list position 0.
        listview.addHeaderView(view);
        adapter = new FindLostAdapter(this, list);
        listview.setAdapter(adapter);
        refreshlayout.setColorSchemeResources(R.color.main_theme);
        refreshlayout.setProgressViewOffset(false, 60, 120);
    }

    private void initData() {
        refreshlayout.setRefreshing(true);
        getData();
    }

    private void getData() {
        // Drops calls while a request is running, for example a search tap during a swipe refresh.
        // Both callbacks clear the flag again.
        if (refreshing) return;
        refreshing = true;
        FindLostParam param = new FindLostParam();
        param.setStartDate(startDare);
        param.setEndDate(endDate);
        String keyword = et_goods_stations.getText().toString();
        // The keyword may hold a goods name and a station name joined by a separator. The first
        // separator found, in this order, decides the split, so "a+b,c" splits on the plus and
        // gives goods "a" and station "b,c". Plus and dot are escaped because split takes a
        // regular expression.
        if (!TextUtils.isEmpty(keyword)) {
            if (keyword.contains("+")) {
                param = getBaseQuery(param, keyword, "\\+");
            } else if (keyword.contains("＋")) {
                param = getBaseQuery(param, keyword, "＋");
            } else if (keyword.contains("、")) {
                param = getBaseQuery(param, keyword, "、");
            } else if (keyword.contains(",")) {
                param = getBaseQuery(param, keyword, ",");
            } else if (keyword.contains("，")) {
                param = getBaseQuery(param, keyword, "，");
            } else if (keyword.contains(".")) {
                param = getBaseQuery(param, keyword, "\\.");
            } else {
                // Without any separator, the whole keyword is used as the goods name.
                param.setGoodsName(keyword);
                param.setStationsName("");
            }
        } else {
            param.setGoodsName("");
            param.setStationsName("");
        }
        new OkHttpUtils<>(this).postJson(param, Constant.url_findlost, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String failedInfo) {
                refreshlayout.setRefreshing(false);
                refreshing = false;
                ToastUtils.show(FindLostActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject body) {
                refreshlayout.setRefreshing(false);
                refreshing = false;
                // The fastjson object is turned back into text and parsed with Gson into the typed
                // result.
                FindLostResult result = new Gson().fromJson(body.toJSONString(), FindLostResult.class);
                if (result != null) {
                    String info = result.getLastFoundInfo();
                    // Each line of the info text gets two leading tabs, so "x\ny" shows as
                    // tab-tab-x, a newline, then tab-tab-y. Empty info leaves the previous text in
                    // place.
                    if (!TextUtils.isEmpty(info)) {
                        String[] strings = info.split("\n");
                        StringBuffer sbf = new StringBuffer();
                        for (int i = 0; i < strings.length; i++) {
                            sbf.append(i == 0 ? "\t\t" + strings[i] : "\n\t\t" + strings[i]);
                        }
                        txt_info.setText(sbf.toString());
                    }
                    // The list is replaced, not appended to, so each query shows only its own
                    // results.
                    adapter.clear();
                    adapter.add(result.getList());
                    if (result.getList() == null || result.getList().size() == 0) {
                        ToastUtils.show(FindLostActivity.this, "暂无失物招领信息");
                    }
                } else {
                    ToastUtils.show(FindLostActivity.this, getString(R.string.error_connect_net));
                }
            }
        });
    }

    /**
     * Takes the first piece as the goods name and, when there are at least two pieces, the last
     * piece as the station name. Middle pieces are dropped. Because split drops trailing empty
     * strings, "wallet+" gives goods "wallet" and station "", while "+hall" gives goods "" and
     * station "hall".
     */
    public FindLostParam getBaseQuery(FindLostParam param, String keyword, String flag) {
        String[] goodsAndStation = keyword.split(flag);
        if (goodsAndStation != null && goodsAndStation.length >= 1) {
            param.setGoodsName(goodsAndStation[0]);
        } else {
            param.setGoodsName("");
        }
        if (goodsAndStation != null && goodsAndStation.length >= 2) {
            param.setStationsName(goodsAndStation[goodsAndStation.length - 1]);
        } else {
            param.setStationsName("");
        }
        return param;
    }

    /**
     * Returns true only when starttime is strictly later than endtime, comparing year, then month,
     * then day as integers. Each string needs at least three dash-separated numbers, or parsing
     * fails. Comparing numbers rather than text puts "2-10-1" after "2-9-30": the years tie, then
     * 10 > 9 gives true.
     */
    private boolean compareDate(String starttime, String endtime) {
        String[] start_time = starttime.split("-");
        String[] end_time = endtime.split("-");
        if (Integer.parseInt(start_time[0]) > Integer.parseInt(end_time[0])) {
            return true;
        } else {
            if (Integer.parseInt(start_time[0]) == Integer.parseInt(end_time[0])) {
                if (Integer.parseInt(start_time[1]) > Integer.parseInt(end_time[1])) {
                    return true;
                } else {
                    if (Integer.parseInt(start_time[1]) == Integer.parseInt(end_time[1])) {
                        if (Integer.parseInt(start_time[2]) > Integer.parseInt(end_time[2])) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        }
    }

}
