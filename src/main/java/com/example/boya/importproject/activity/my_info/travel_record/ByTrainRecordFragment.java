/*
 * Shows the signed-in user's ride records as a paged list, with pull-to-refresh and load-more on
 * scroll, using the same layout as the purchase-history fragment. onActivityCreated registers the
 * listeners and requests page 1. getData posts a query built from the login user, including its
 * account id; the callback installs a new adapter for page 1 or appends later pages, then advances
 * page. requestSeq and loading are shared by getData, the listeners and onDestroyView. Each
 * request takes a new sequence value, and replies carrying an older one are discarded, which
 * covers both a refresh that overtakes a load-more and a destroyed view.
 */
package com.example.boya.importproject.activity.my_info.travel_record;

import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketQueryParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.TicketInAndOutResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseFragment;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.my_info.adapter.ByTrainRecordListAdapter;
import com.example.boya.importproject.activity.my_info.listener.OnLoadMoreListener;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.google.gson.Gson;

/**
 * 描述：乘车列表
 */

public class ByTrainRecordFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Next 1-based page to ask for. It advances only after a reply whose error code is 0.
     */
    private int page = 1;

    /**
     * True while the latest request has not replied yet.
     */
    private boolean loading;

    /**
     * Id of the latest request. Replies from older requests are ignored.
     */
    private int requestSeq;

    private ByTrainRecordListAdapter byTrainRecordListAdapter;


    private void getData() {
        // For example, the first load takes 1; a pull-to-refresh sent before it answers takes 2,
        // and the reply for 1 is then dropped.
        final int requestId = ++requestSeq;
        loading = true;
        TicketQueryParam param = new TicketQueryParam();
        param.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        param.setPageNum(page);
        param.setPageSize(15);
        // Unlike the purchase query, this one also carries the account id.
        param.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        new OkHttpUtils<TicketQueryParam>(mActivity).postJson(param, Constant.url_query_ticket_list, new OkHttpUtils.HttpCallBack() {
             @Override
            public void onFailure(String errorMessage) {
                // An old reply returns before clearing loading, so it cannot unblock load-more
                // while a newer request is still pending.
                if (requestId != requestSeq) return;
                loading = false;
                // loading is already cleared, so skipping here for a missing or finishing activity
                // does not leave load-more blocked.
                if (mActivity == null || mActivity.isFinishing()) return;
                 refreshLayout.setRefreshing(false);
                 ToastUtils.show(mActivity,getString(R.string.error_connect_net));

            }

            @Override
            public void onResponse(JSONObject response) {
                if (requestId != requestSeq) return;
                loading = false;
                if (mActivity == null || mActivity.isFinishing()) return;
                refreshLayout.setRefreshing(false);
                // The reply is serialised back to text with fastjson and then parsed with Gson
                // into the result type.
                TicketInAndOutResult getLoginUser = new Gson().fromJson(response.toJSONString(), TicketInAndOutResult.class);
                if (getLoginUser != null) {
                    if (getLoginUser.getErrorCode() != 0) {
                        ToastUtils.show(mActivity,getLoginUser.getErrorMessage());

                        // session过期，重新登录
                         if (getLoginUser.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            // Session expiry clears the stored login, opens the login screen and
                            // finishes the host activity.
                            MetroApplication.instants.logoutAndClear();
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            startActivity(intent);
                            mActivity.finish();
                        }
                    } else {
                        if (page == 1) {
                            // Page 1 replaces the adapter only when the reply carries a list;
                            // otherwise the rows already shown stay.
                            if (getLoginUser.getGateTxn() != null && getLoginUser.getGateTxn().getList() != null) {
                                byTrainRecordListAdapter = new ByTrainRecordListAdapter(mActivity,getLoginUser.getGateTxn().getList());
                                recyclerView.setAdapter(byTrainRecordListAdapter);
                            }
                        } else {
                            if (getLoginUser.getGateTxn() != null && getLoginUser.getGateTxn().getList() != null) {
                                // Later pages go to the adapter installed by a page-1 reply.
                                byTrainRecordListAdapter.addData(getLoginUser.getGateTxn().getList());
                            }
                        }
                        // page advances on any error-free reply, even one without a list. For
                        // example, a page-1 reply with no list still moves page to 2.
                        page++;
                    }
                } else {
                    // A null parse result is reported as a network error.
                    ToastUtils.show(mActivity,getString(R.string.error_connect_net));
                }
            }
        });
    }


    private void initListener() {
        recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skipped while a request is pending, so repeated scroll events do not ask for the
                // same page twice.
                if (loading) return;
                getData();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh does not wait for loading. Restarting at page 1 with a new sequence
                // value makes any pending reply stale.
                page = 1;
                getData();
            }
        });
    }

    public static ByTrainRecordFragment newInstance() {
        ByTrainRecordFragment fragment = new ByTrainRecordFragment();
        return fragment;
    }

    @Override
    public View inflateMainView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_by_train_record, container, false);
        return view;
    }

    /**
     * Attaches no adapter; the list gets one from the first page-1 reply that carries a list.
     */
    protected void initView() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListener();

        // 请求数据
        refreshLayout.setColorSchemeResources(R.color.main_theme);
        // Sets the spinner's start and end offsets, in pixels, from the top of the layout.
        refreshLayout.setProgressViewOffset(false, 60, 120);
        // setRefreshing(true) only shows the spinner and does not invoke onRefresh, so the first
        // request is sent explicitly below.
        refreshLayout.setRefreshing(true);
        page = 1;
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills recyclerView and refreshLayout from the view built by the base class
        // and returns the Unbinder used in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Advancing the sequence makes every in-flight reply stale, so none reaches refreshLayout
        // after unbind nulls it.
        requestSeq++;
        // Reset so that a recreated view can load again.
        loading = false;
        unbinder.unbind();
    }
}
