/*
 * Shows the signed-in account's transactions for a fixed start and end date as an expandable list,
 * with one group per run of same-day entries, and loads 15 entries per page from the server. Dates
 * arrive through the fragment arguments. ButterKnife binds the views in onCreateView, and
 * onActivityCreated then reads the arguments, wires the listeners and requests page 1. Each reply
 * either replaces the list (page 1) or appends to it, regroups every entry with getGroup and
 * advances page. Pull-to-refresh resets to page 1, and reaching the bottom of the list requests
 * the next page, gated by isLoad.
 */
package com.example.boya.importproject.activity.my_info.transact_search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welravio.huateng.itp.app.feign.dto.model.TblAccountTxnDtl;
import com.welravio.huateng.itp.app.feign.dto.queryparam.QueryAccountTxnDtlParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AccountTxnDtlResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseFragment;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.my_info.adapter.ExpandableAdapter;
import com.example.boya.importproject.activity.my_info.bean.GroupBean;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnScrollListener itself so that onScroll can record the bottom position that
 * onScrollStateChanged then tests.
 */
public class TransactAllFragment  extends BaseFragment implements AbsListView.OnScrollListener {
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;


    private Unbinder unbinder;
    /**
     * Every entry loaded so far, in server order. It is replaced on page 1 and extended on later
     * pages, so getGroup always regroups the whole list.
     */
    private List<TblAccountTxnDtl> accountTxnDtlList;
    /**
     * Groups built from accountTxnDtlList. The child click handler indexes into these, so they
     * must match what the adapter shows.
     */
    private List<GroupBean> groupBeans;
    ExpandableAdapter expandableAdapter;
    /**
     * Next page to request, 1-based. It moves forward only after a successful reply and is reset
     * to 1 by a refresh.
     */
    private int page = 1;
    /**
     * True when a bottom scroll may start a load. Only a reply sets it back to true.
     */
    private boolean isLoad = true;
    /**
     * Position just past the last visible row, and the total row count, both taken from the latest
     * onScroll.
     */
    private int last_index;
    private int total_index;

    /**
     * Date bounds passed unchanged to every query, read from the arguments stored under the keys
     * "startDare" and "endDate".
     */
    private String startDare, endDate;

    /**
     * Stores both dates in the argument bundle so initValues can read them back, including when
     * the fragment is recreated.
     */
    public static TransactAllFragment newInstance(String start, String endDate) {
        TransactAllFragment transactFragment = new TransactAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("startDare", start);
        bundle.putString("endDate", endDate);
        transactFragment.setArguments(bundle);
        return transactFragment;
    }

    @Override
    public View inflateMainView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_transact_all, container, false);
        return view;
    }

    /**
     * Binding must happen here, before onActivityCreated, because initValues and initListener use
     * the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initValues();
        initListener();

        // Resets paging so that the first request is always page 1, which makes onResponse build a
        // fresh adapter.
        page = 1;
        getData();

    }
    /**
     * Expects the arguments that newInstance sets. A fragment created without them would hit a
     * null bundle here.
     */
    private void initValues() {
        Bundle bundle = getArguments();
        startDare = bundle.getString("startDare");
        endDate = bundle.getString("endDate");

        refreshlayout.setColorSchemeResources(R.color.main_theme);
        refreshlayout.setProgressViewOffset(false, 60, 120);
        // Shows the spinner before the first request. Only onResponse or onFailure turns it off.
        refreshlayout.setRefreshing(true);

    }

    private void initListener() {


        // A pull sends page 1 again. onResponse then drops replies still pending for the old page
        // number, because requestPage no longer matches.
        refreshlayout.setOnRefreshListener(() -> {
            page = 1;
            getData();
        });
        expandableListView.setOnScrollListener(this);
        // Opens the detail screen for the tapped entry, looked up through groupBeans with the same
        // group and child positions the adapter displays.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                GroupBean groupBean = groupBeans.get(groupPosition);
                if (groupBean == null) {
                    return false;
                }
                List<TblAccountTxnDtl> child = groupBean.getChilds();
                if (child == null) {
                    return false;
                }
                TblAccountTxnDtl model = child.get(childPosition);
                Intent intent = new Intent(getActivity(), TransactDetailActivity.class);
                intent.putExtra("data",model);
                startActivity(intent);
                // Returns false on every path, so the list still runs its default child click
                // handling.
                return false;
            }
        });

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first row 10 with 5 rows visible gives last_index 15. With 15 rows in
        // total, the last row is on screen.
        last_index = firstVisibleItem + visibleItemCount;
        total_index = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only once scrolling has stopped with the last row visible. Mid-scroll events never
        // trigger a request.
        if (last_index == total_index && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (isLoad) {
                getData();
            }
            // Cleared even when no load started, so further bottom scrolls do nothing until a
            // reply arrives.
            isLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets both view fields to null. The callbacks in
        // getData check for that null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
    /**
     * Sends one query for the current page and handles the reply on the callback. The network
     * request itself is made by OkHttpUtils.
     */
    private void getData(){

        final QueryAccountTxnDtlParam queryParam = new QueryAccountTxnDtlParam();
        // With no logged-in user, the account, pass code and user id stay unset and the request is
        // still sent.
        if (MetroApplication.instants.getLoginUser() != null){
            queryParam.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
            queryParam.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
            queryParam.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        }
        queryParam.setPageNum(page);
        // Captures the page this request is for, so onResponse can tell whether a refresh has
        // reset page in the meantime.
        final int requestPage = page;
        // Page size 15, so page n covers entries (n-1)*15+1 through n*15 in the server's order.
        queryParam.setPageSize(15);
        queryParam.setStartDate(startDare);
        queryParam.setEndDate(endDate);

        OkHttpUtils httpUtil = new OkHttpUtils(getActivity());
        httpUtil.postJson(queryParam, Constant.url_query_account, new OkHttpUtils.HttpCallBack() {

            @Override
            public void onFailure(String content) {
                // Skips the UI work once the host activity is gone or the views are unbound, for
                // example when a reply arrives after onDestroyView.
                if (getActivity() == null || getActivity().isFinishing() || refreshlayout == null)
                    return;
                refreshlayout.setRefreshing(false);
                // Re-enables bottom-scroll loading so that a failed page can be retried. page is
                // left unchanged, so the same page is asked for again.
                isLoad = true;

                CommonUtils.showToastShort(getActivity(), getString(R.string.error_connect_net));

            }

            @Override
            public void onResponse(JSONObject httpResponse) {
                if (getActivity() == null || getActivity().isFinishing() || refreshlayout == null)
                    return;
                // A reply for another page than the current one was requested before a refresh.
                if (requestPage != page)
                    return;

                refreshlayout.setRefreshing(false);
                // fastjson maps the reply onto AccountTxnDtlResult. An error code of 0 is taken as
                // success below.
                AccountTxnDtlResult queryResult = JSON.toJavaObject(httpResponse, AccountTxnDtlResult.class);

                if (queryResult != null) {
                    if (queryResult.getErrorCode() == 0) {

                        // Page 1 replaces the list and sets a new adapter. This drops whatever an
                        // earlier refresh or scroll had loaded.
                        if (page == 1) {
                            // 第一页
                            accountTxnDtlList = queryResult.getPageInfo().getList();
                            groupBeans = getGroup(accountTxnDtlList);
                            expandableAdapter = new ExpandableAdapter(getActivity(),groupBeans);
                            expandableListView.setAdapter(expandableAdapter);
                        } else {
                            // 以后的页数
                            accountTxnDtlList.addAll(queryResult.getPageInfo().getList());
                            // Regroups the full combined list, not only the new page, so a day
                            // that spans two pages becomes one group.
                            groupBeans = getGroup(accountTxnDtlList);
                            expandableAdapter.addData(groupBeans);
                        }
                        // Incremented only on success, so the next bottom scroll asks for the
                        // following page.
                        page++;

                        // Expands every group after each load, including groups that were already
                        // expanded from earlier pages.
                        for (int i = 0; i < groupBeans.size(); i++) {
                            expandableListView.expandGroup(i); // 初始化时，将ExpandableListView以展开的方式呈现
                            expandableListView.expandGroup(i);
                        }

                    } else {
                        // Any non-zero code shows the server message. The login-expiry code also
                        // signs out, opens LoginActivity and finishes the host activity.
                        ToastUtils.show(getActivity(), queryResult.getErrorMessage());
                        // token过期
                        if (queryResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            MetroApplication.instants.logoutAndClear();
                            // 弹出登录页面
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }

                    }

                    // Reached for both success and error codes, but only when the reply parsed to
                    // a non-null result.
                    isLoad = true;
                }
            }
        });

    }
    /**
     * Splits the list into groups of consecutive entries whose DateUtils.getYearMonthDayTime keys
     * match. Each group's date is the txnTime of its first entry. An empty list gives no groups.
     * Same-key entries that are not next to each other end up in separate groups.
     */
    private List<GroupBean> getGroup(List<TblAccountTxnDtl> accountTxnDtlList){
        List<GroupBean> groupBeans = new ArrayList<>();
        GroupBean groupBean = new GroupBean();
        List<TblAccountTxnDtl> childsList = new ArrayList<>();

        // A single entry skips the loop, because the loop only runs from index 0 to size-2.
        if (accountTxnDtlList.size()==1){
            groupBean.setDate(accountTxnDtlList.get(0).getTxnTime());
            childsList.add(accountTxnDtlList.get(0));
            groupBean.setChilds(childsList);
            groupBeans.add(groupBean);
            return groupBeans;
        }
        // For example, entries A and B on one key and C on another: at i=0, A starts group 1 and B
        // joins it. At i=1, C differs, so group 1 closes and C starts group 2. Since i is size-2,
        // group 2 is added, which gives two groups.
        for (int i=0;i<accountTxnDtlList.size() -1;i++){
            if (i==0){
                groupBean.setDate(accountTxnDtlList.get(i).getTxnTime());
                childsList.add(accountTxnDtlList.get(i));
            }

            // Compares entry i with entry i+1. A match adds i+1 to the open group, and a mismatch
            // closes that group and starts a new one with i+1.
            if (DateUtils.getYearMonthDayTime(accountTxnDtlList.get(i).getTxnTime().toString()).equals(DateUtils.getYearMonthDayTime(accountTxnDtlList.get(i + 1).getTxnTime().toString()))) {
                childsList.add(accountTxnDtlList.get(i+1));
            }else{
                groupBean.setChilds(childsList);
                groupBeans.add(groupBean);

                childsList = new ArrayList<>();
                groupBean = new GroupBean();
                groupBean.setDate(accountTxnDtlList.get(i+1).getTxnTime());
                childsList.add(accountTxnDtlList.get(i+1));
            }
            // The last pair has been compared, so the open group, which holds the final entry, is
            // added here.
            if (i == accountTxnDtlList.size()-2){
                groupBean.setChilds(childsList);
                groupBeans.add(groupBean);
            }
        }

        return groupBeans;
    }
}
