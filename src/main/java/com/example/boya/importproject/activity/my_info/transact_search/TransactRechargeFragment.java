/*
 * Lists the logged-in user's recharge transactions, type "2", between two dates in an
 * ExpandableListView, grouped by day. newInstance stores the dates as arguments, and
 * onActivityCreated reads them, wires the listeners and fetches page 1. getData posts a query for
 * 15 records per page. A page-1 reply replaces the list and the adapter, while later pages are
 * appended to accountTxnDtlList, regrouped and passed to adapter.addData. The shared page counter
 * advances only on success. Pull-to-refresh resets the counter to 1, and scrolling idle onto the
 * last row requests the next page, gated by isLoad.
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
 * Listens to its own list's scroll events to notice when the last row becomes visible.
 */
public class TransactRechargeFragment extends BaseFragment implements AbsListView.OnScrollListener {
    /**
     * 用于网络请求 页面
     */
private  int page=1;   @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    /**
     * The "startDare" key must match the one read in initValues. initValues does not null-check
     * getArguments(), so this factory is the expected way to create the fragment.
     */
    public static TransactRechargeFragment newInstance(String startDate,String endDate){
        TransactRechargeFragment fragment = new TransactRechargeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("startDare", startDate);
        bundle.putString("endDate", endDate);
              fragment.setArguments(bundle);

        return fragment;
    }
    ExpandableAdapter expandableAdapter;
    /**
     * Holds every transaction received across pages; the groups are rebuilt from the whole list
     * after each page.
     */
    private  List<TblAccountTxnDtl> accountTxnDtlList;
    /**
     * 刷新
     */
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    /**
     * Updated by onScroll; the two values are equal when the last row is on screen.
     */
    private int last_index, total_index;
    /**
     * 是否加载
     */
    private boolean isLoad = true;
    /**
     * Stays null until the first successful reply; the child click handler indexes into it.
     */
    private List<GroupBean> groupBeans;

    /**
     * ViewBinding
     */
    private Unbinder unbinder;

    /**
     * 结束时间
     */
    private String endDate;
    /***
     * 开始时间
     */
    private String startDare;

    @Override
    public View inflateMainView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_transact_all, parent, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initValues();
        initListener();
     // Starts from page 1, so the first reply takes the branch that builds the adapter.
     page=1;
        getData();
    }

    private void initValues() {
     Bundle bundle=getArguments();
     startDare=bundle.getString("startDare");
      endDate=bundle.getString("endDate");
        refreshlayout.setColorSchemeResources(R.color.main_theme);
        refreshlayout.setProgressViewOffset(false, 60, 120);
        // Shows the spinner while the first request is in flight; both callbacks turn it off.
        refreshlayout.setRefreshing(true);
    }

    private void initListener() {
     refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
             // Resetting to page 1 makes the reply rebuild the list and adapter instead of
             // appending to them.
             page=1;
             getData();
         }
     });
     expandableListView.setOnScrollListener(this);
     expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
         @Override
         public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
             GroupBean bean = groupBeans.get(groupPosition);
             if (bean == null) {
                 return false;
             }
             List<TblAccountTxnDtl> childs = bean.getChilds();
             if (childs == null) {
                 return false;
             }
             TblAccountTxnDtl accountTxnDtl = childs.get(childPosition);
             Intent intent=new Intent(getActivity(),TransactDetailActivity.class);
             // TransactDetailActivity reads this back with getSerializableExtra under the same
             // "data" key.
             intent.putExtra("data",accountTxnDtl);
             startActivity(intent);

             // Returning false reports the click as not consumed by this handler.
             return false;
         }
     });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here and unbinding in onDestroyView. Views are null after that, which is
        // why the network callbacks check getView() first.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onScroll(AbsListView view, int first, int visibleItem, int amount) {

        // first + visibleItem is one past the last visible position. For example, first 5,
        // visibleItem 10 and amount 15 give 15, which equals the total, so the end has been
        // reached.
        this.last_index = first + visibleItem;
        this.total_index = amount;

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
   // State 0 is AbsListView.SCROLL_STATE_IDLE, so the next page is requested only once scrolling
   // stops at the end.
   if(last_index==total_index&&i==0){

    if( isLoad){
        getData();
    }
       // The flag is cleared here and set back when a reply arrives. A null result or a finished
       // activity leaves it false until a refresh loads successfully.
       isLoad=false;
   }
    }
    private void getData(){
        QueryAccountTxnDtlParam queryAccountTxnDtlParam=new QueryAccountTxnDtlParam();
        // If no user is logged in, the account, pass code and user fields stay unset, and the
        // request is still sent.
        if (MetroApplication.instants.getLoginUser() != null) {
            queryAccountTxnDtlParam.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());

            queryAccountTxnDtlParam.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
            queryAccountTxnDtlParam.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        }

        // Records the page this request was sent for. A reply is dropped if page has changed since
        // then, for example because a refresh reset it to 1.
        final int requestPage = page;
        queryAccountTxnDtlParam.setPageNum(page);
        queryAccountTxnDtlParam.setPageSize(15);
        // Code "2" is the type that TransactDetailActivity labels as recharge.
        queryAccountTxnDtlParam.setTxnType("2");
        queryAccountTxnDtlParam.setStartDate(startDare);
        queryAccountTxnDtlParam.setEndDate(endDate);
        new OkHttpUtils<>(getActivity()).postJson( queryAccountTxnDtlParam, Constant.url_query_account, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMessage) {
                // The reply may arrive after the activity or view is gone, so views are touched
                // only while both exist.
                if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                    return;
                }

                refreshlayout.setRefreshing(false);
                // Re-enables loading so that a later scroll to the end can try again.
                isLoad = true;
                CommonUtils.showToastShort(getActivity(),getString(R.string.error_connect_net));//提示连接网络不稳定
            }

            @Override
            public void onResponse(JSONObject response) {

                if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                    return;
                }
                if (requestPage != page) {
                    return;
                }
                refreshlayout.setRefreshing(false);
                AccountTxnDtlResult accountTxnDtlResult = JSON.toJavaObject(response, AccountTxnDtlResult.class);
                if (accountTxnDtlResult == null) {
                    return;
                }
                // A non-zero error code shows the server message. The login-expired code also logs
                // the user out, opens LoginActivity and finishes the host activity.
                if (accountTxnDtlResult.getErrorCode() != 0) {
                    ToastUtils.show(getActivity(), accountTxnDtlResult.getErrorMessage());
                    if (accountTxnDtlResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {//登录失效,跳转到登录页面
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                } else {

                    // Page 1 replaces the stored list and installs a new adapter. Later pages
                    // extend the stored list, and all groups rebuilt from it are passed to
                    // addData.
                    if(page==1) {
                        accountTxnDtlList = accountTxnDtlResult.getPageInfo().getList();
                        groupBeans = getGroup(accountTxnDtlList);
                        expandableAdapter = new ExpandableAdapter(getActivity(), groupBeans);
                        expandableListView.setAdapter(expandableAdapter);
                    }else {
                            accountTxnDtlList.addAll(accountTxnDtlResult.getPageInfo().getList());
                        groupBeans = getGroup(accountTxnDtlList);
                        expandableAdapter.addData(groupBeans);

                        }
                    // Advances only after a successful reply, so a failed page is requested again
                    // with the same number.
                    page=page+1;
                    // Expands every group so that all transactions are visible without tapping.
                    for (int i = 0; i < groupBeans.size(); i++) {
                        expandableListView.expandGroup(i);
                        expandableListView.expandGroup(i);
                    }
                }
                // Reached after any non-null reply for the current page, including error codes, so
                // scrolling can trigger another request.
                isLoad=true;
            }
        });
    }

    /**
     * Walks adjacent pairs and starts a new group whenever the day string from
     * DateUtils.getYearMonthDayTime changes. Each group takes the txnTime of its first item. Items
     * are grouped only with their neighbours, so a day that appears again later gets a separate
     * group. An empty list runs no loop and returns an empty result.
     */
    private List<GroupBean> getGroup(List<com.welravio.huateng.itp.app.feign.dto.model.TblAccountTxnDtl> accountTxnDtlList) {
        List<GroupBean> data = new ArrayList<GroupBean>();
        GroupBean groupBean = new GroupBean();
        List<TblAccountTxnDtl> tblTradeOrders = new ArrayList<TblAccountTxnDtl>();
        // One item needs its own branch because the pair loop below runs zero times when the size
        // is 1.
        if (accountTxnDtlList.size() == 1) {
            groupBean.setDate(accountTxnDtlList.get(0).getTxnTime() );
            tblTradeOrders.add(accountTxnDtlList.get(0));
            groupBean.setChilds(tblTradeOrders);
            data.add(groupBean);
        } else {
            // Example with days A, A, B: at i=0 the group opens with item 0 and item 1 joins it.
            // At i=1 the day changes, so group A closes with two items and group B opens with item
            // 2; since i equals size - 2, B is added too.
            for (int i = 0; i < accountTxnDtlList.size() - 1; i++) {
                if (i == 0) {
                    groupBean.setDate(accountTxnDtlList.get(i).getTxnTime());
                    tblTradeOrders.add(accountTxnDtlList.get(i));
                }
                String s1 = DateUtils.getYearMonthDayTime( accountTxnDtlList.get(i).getTxnTime().toString());
                String s2 = DateUtils.getYearMonthDayTime( accountTxnDtlList.get(i + 1).getTxnTime().toString());
                if (s1.equals(s2)) {
                    tblTradeOrders.add(accountTxnDtlList.get(i + 1));
                } else {
                    groupBean.setChilds(tblTradeOrders);
                    data.add(groupBean);
                    tblTradeOrders = new ArrayList<TblAccountTxnDtl>();
                    groupBean = new GroupBean();
                    groupBean.setDate(accountTxnDtlList.get(i + 1).getTxnTime());
                    tblTradeOrders.add(accountTxnDtlList.get(i + 1));
                }
                // The last pair must close the open group, because no later change of day would
                // add it.
                if(i==(accountTxnDtlList.size()-2)){
                    groupBean.setChilds(tblTradeOrders);
                    data.add(groupBean);
                }
            }
        }

        return data;
    }
}
