/*
 * Shows an account's transaction records for a date range, grouped by calendar day in an
 * expandable list, and loads them one page at a time. onCreate reads the filters from the intent,
 * wires the pull-to-refresh and scroll listeners, and sends the first request. getData posts a
 * query for the current page. Its callback either replaces the record list (page 1) or adds to it,
 * regroups everything with getGroup and expands every group. The page counter and the isLoad flag
 * are shared by the refresh listener, the scroll callbacks and the response handler, which keeps a
 * new page from being requested while one is pending.
 */
package com.example.boya.importproject.activity.my_info.transact_search;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.model.TblAccountTxnDtl;
import com.welravio.huateng.itp.app.feign.dto.queryparam.QueryAccountTxnDtlParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AccountTxnDtlResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.my_info.adapter.ExpandableAdapter;
import com.example.boya.importproject.activity.my_info.bean.GroupBean;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录
 *
 */

public class TransactActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    /**
     * Page to request next; starts at 1, is reset to 1 by pull-to-refresh and goes up only after a
     * successful response.
     */
    private int page = 1;
    private String txnType;
    private MyDialog myDialog;
    /**
     * Every record received since the last page-1 load; later pages are appended here so getGroup
     * always regroups the full set.
     */
    private List<TblAccountTxnDtl> accountTxnDtlList;
    ExpandableAdapter expandableAdapter;
    private List<GroupBean> groupBeans;
    private String startDare;
    private String endDate;
    /**
     * Cleared when a bottom-of-list load starts and set again by the response or failure callback.
     */
    private boolean isLoad = true;//定义一个flag，防止不断加载数据
    /**
     * Set in onScroll to the first visible position plus the visible count; when it equals
     * total_index, the last row is on screen.
     */
    private int last_index;//记录最后一项
    private int total_index;
    private String tag = TransactActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        initValues();
        initListener();
        // The spinner is started here because getData does not start it; both callbacks stop it.
        refreshlayout.setRefreshing(true);
        getData();
    }

    private void initValues() {
        // The filters come from the intent extras "type", "startDare" and "endDate" and are sent
        // unchanged with every page.
        txnType = getIntent().getStringExtra("type");
        startDare = getIntent().getStringExtra("startDare");
        endDate = getIntent().getStringExtra("endDate");

        myDialog = new MyDialog(this);

        refreshlayout.setColorSchemeResources(R.color.main_theme);
        refreshlayout.setProgressViewOffset(false, 0, 60);
    }

    private void initListener() {
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting over at page 1 makes the response handler rebuild the list and adapter
                // instead of appending.
                page = 1;
                getData();
            }
        });
        expandableListView.setOnScrollListener(this);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions index groupBeans, the same list last given to the adapter; a null
                // group or child list leaves the click unhandled.
                GroupBean groupBean = groupBeans.get(groupPosition);
                if (groupBean == null) return false;
                List<TblAccountTxnDtl> accountTxnDtlList = groupBean.getChilds();
                if (accountTxnDtlList == null) return false;
                TblAccountTxnDtl txnDtl = accountTxnDtlList.get(childPosition);
                Intent intent = new Intent(TransactActivity.this, TransactDetailActivity.class);
                // The tapped record itself is passed to the detail screen as the "data" extra.
                intent.putExtra("data", txnDtl);
                startActivity(intent);
                return false;
            }
        });
    }

    private void getData() {
        QueryAccountTxnDtlParam queryAccountTxnDtlParam = new QueryAccountTxnDtlParam();
        // Account id, pass code and user id are attached only when a user is logged in; otherwise
        // the query is sent without them.
        if (MetroApplication.instants.getLoginUser() != null) {
            queryAccountTxnDtlParam.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
            queryAccountTxnDtlParam.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
            queryAccountTxnDtlParam.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        }

        queryAccountTxnDtlParam.setPageNum(page);
        // Each page holds 15 records; the scroll trigger asks for the next page once the last row
        // is visible.
        queryAccountTxnDtlParam.setPageSize(15);
        queryAccountTxnDtlParam.setStartDate(startDare);
        queryAccountTxnDtlParam.setEndDate(endDate);
        queryAccountTxnDtlParam.setTxnType(txnType);


        new OkHttpUtils<>(this).postJson(queryAccountTxnDtlParam, Constant.url_query_account, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String e) {
                refreshlayout.setRefreshing(false);
                isLoad = true;
                CommonUtils.showToastShort(TransactActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                refreshlayout.setRefreshing(false);
                // The JSON reply is mapped onto AccountTxnDtlResult; error code 0 means success,
                // and any other code is shown as a toast.
                AccountTxnDtlResult result = JSON.toJavaObject(response, AccountTxnDtlResult.class);
                if (result != null) {
                    if (result.getErrorCode() != 0) {
                        ToastUtils.show(TransactActivity.this, result.getErrorMessage());
                        // An expired login clears the stored session and replaces this screen with
                        // the login screen.
                        if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {//登录过期
                            MetroApplication.instants.logoutAndClear();
                            Intent intentLogin = new Intent(TransactActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                            finish();
                        }
                    } else {//正常返回
                        // Page 1 builds a new adapter. Later pages add to the full record list and
                        // regroup all of it, so a day split across two pages becomes one group.
                        if (page == 1) {
                            accountTxnDtlList = result.getPageInfo().getList();
                            groupBeans = getGroup(accountTxnDtlList);
                            expandableAdapter = new ExpandableAdapter(TransactActivity.this, groupBeans);
                            expandableListView.setAdapter(expandableAdapter);
                        } else {
                            accountTxnDtlList.addAll(result.getPageInfo().getList());
                            groupBeans = getGroup(accountTxnDtlList);
                            expandableAdapter.addData(groupBeans);
                        }
                        // The counter goes up only on success, so a failed page is requested again
                        // on the next scroll to the bottom.
                        page++;
                        // Every group is opened, so records show without the user expanding each
                        // day.
                        for (int i = 0; i < groupBeans.size(); i++) {
                            expandableListView.expandGroup(i);
                            expandableListView.expandGroup(i);
                        }
                    }
                    // Loading is enabled again after any non-null reply, whether it is an error or
                    // not.
                    isLoad = true;
                }
            }
        });


    }


    /**
     * Groups records into runs that share the same year-month-day, keeping input order without
     * sorting. For times day1, day1, day2: at i=0 the first group takes both day1 records. At i=1
     * day2 differs, so that group is closed and a second one is opened with the day2 record.
     * Because i equals length-2, the second group is closed as well, giving [[d1,d1],[d2]]. An
     * empty input returns an empty list.
     */
    private List<GroupBean> getGroup(List<TblAccountTxnDtl> accountTxnDtls) {
        List<GroupBean> groupBeanList = new ArrayList<>();
        GroupBean groupBean = new GroupBean();
        List<TblAccountTxnDtl> list = new ArrayList<>();
        // A single record needs its own branch because the loop below stops before length-1 and
        // would add nothing.
        if (accountTxnDtls.size() == 1) {
            groupBean.setDate(accountTxnDtls.get(0).getTxnTime());
            list.add(accountTxnDtls.get(0));
            groupBean.setChilds(list);
            groupBeanList.add(groupBean);
            return groupBeanList;
        }
        for (int i = 0, length = accountTxnDtls.size(); i < length - 1; i++) {
            // The first record opens the first group; each later record is placed by comparing it
            // with the record before it.
            if (i == 0) {
                groupBean.setDate(accountTxnDtls.get(i).getTxnTime());
                list.add(accountTxnDtls.get(i));

            }
            boolean isSameDay = DateUtils.getYearMonthDayTime(accountTxnDtls.get(i).getTxnTime().toString()).equals(DateUtils.getYearMonthDayTime(accountTxnDtls.get(i + 1).getTxnTime().toString()));
            if (isSameDay) {
                list.add(accountTxnDtls.get(i + 1));
            } else {
                groupBean.setChilds(list);
                groupBeanList.add(groupBean);
                list = new ArrayList<TblAccountTxnDtl>();
                groupBean = new GroupBean();
                groupBean.setDate(accountTxnDtls.get(i + 1).getTxnTime());
                list.add(accountTxnDtls.get(i + 1));
            }
            // At the last pair the current group is still open, so it is closed and added here.
            if (i == length - 2) {
                groupBean.setChilds(list);
                groupBeanList.add(groupBean);
            }
        }
        return groupBeanList;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Loads once the list comes to rest with its last row visible. isLoad is cleared even when
        // no request is sent, and only a response sets it again.
        if (last_index == total_index && i == SCROLL_STATE_IDLE) {  //加载
            if (isLoad) {
                getData();
            }
            isLoad = false;
        }

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // i is the first visible position, i1 the number of visible rows and i2 the total number
        // of items.
        last_index = i + i1;
        total_index = i2;
    }
}
