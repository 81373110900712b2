/*
 * Shows the signed-in user's ticket purchase history as a paged list, with pull-to-refresh and
 * load-more on scroll. onActivityCreated attaches the adapter and listeners, then asks for page 1.
 * getData posts a query built from the login user and the current page; its callback either
 * replaces the adapter (page 1) or appends rows (later pages), then advances page. The requestId
 * counter and the loading flag are shared by the callbacks, the listeners and onDestroyView. Each
 * request takes a new id, and a reply whose id is no longer the latest is dropped, so a refresh or
 * a destroyed view discards older in-flight replies.
 */
package com.example.boya.importproject.activity.my_info.travel_record;

import com.alibaba.fastjson.JSON;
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

import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.TicketSaleVo;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketSaleQueryParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.TicketSaleListResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseFragment;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.my_info.adapter.BuyTrainRecordListAdapter;
import com.example.boya.importproject.activity.my_info.listener.OnLoadMoreListener;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：购票记录
 */

public class BuyTrainRecordFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Next 1-based page number to request. It advances only after a successful reply, so a failed
     * page is requested again on the next trigger.
     */
    private int page = 1;

    /** Identifies the latest request; replies carrying an older value are ignored. */
    private int requestId;
    /** True while the latest request has not yet answered. */
    private boolean loading;

    private  List<TicketSaleTxn> list;
    BuyTrainRecordListAdapter byTrainRecordListAdapter;

    private void getData() {
        // The id is taken before sending so the callback can compare it with requestId later. For
        // example, a load-more gets id 3, a pull-to-refresh then gets id 4, and the reply for 3 is
        // ignored.
        final int id = ++requestId;
        loading = true;
        TicketSaleQueryParam param = new TicketSaleQueryParam();
        param.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        param.setPageNum(page);
        // Each request asks for 15 rows.
        param.setPageSize(15);
    new OkHttpUtils<TicketSaleQueryParam>(getActivity()).postJson(param, Constant.url_query_ticketsalelist, new OkHttpUtils.HttpCallBack() {
        @Override
        public void onFailure(String errorMessage) {
            // A stale reply returns before touching loading, so it cannot clear the flag that
            // belongs to a newer request.
            if (id != requestId) return;
            loading = false;
            // loading is cleared before this check, so it does not stay true when the reply is
            // skipped for a missing or finishing activity.
            if (mActivity == null || mActivity.isFinishing()) return;
            refreshLayout.setRefreshing(false);
            ToastUtils.show(mActivity,getString(R.string.error_connect_net));

        }

        @Override
        public void onResponse(JSONObject response) {
            if (id != requestId) return;
            loading = false;
            if (mActivity == null || mActivity.isFinishing()) return;
            // Stops the spinner started by the initial load or by a pull-to-refresh.
            refreshLayout.setRefreshing(false);
            TicketSaleListResult result = JSON.toJavaObject(response,TicketSaleListResult.class);
            if (result != null) {
                // A non-zero error code shows the server's message and leaves page unchanged.
                if (result.getErrorCode() != 0) {
                    ToastUtils.show(mActivity,result.getErrorMessage());

                    // session过期，重新登录
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        // On an expired session the stored login is cleared and the login screen
                        // is opened, and the host activity is finished.
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                } else {
                    // Page 1 builds a new adapter instead of appending, which is how a
                    // pull-to-refresh drops the rows already shown.
                    if (page == 1) {
                        PageInfo<TicketSaleVo> saleVo = result.getPageInfo();
                        byTrainRecordListAdapter = new BuyTrainRecordListAdapter(mActivity,saleVo.getList());
                        recyclerView.setAdapter(byTrainRecordListAdapter);

                    } else {
                        List<TicketSaleVo> list = result.getPageInfo().getList();
                        // Later pages extend the adapter that the page-1 reply installed.
                        byTrainRecordListAdapter.addData(list);
                    }
                    // For example, after page 1 succeeds page becomes 2, so the next scroll to the
                    // end requests page 2.
                    page++;
                }
            } else {
                // A reply that cannot be mapped to a result is reported as a network error.
                ToastUtils.show(mActivity,getString(R.string.error_connect_net));
            }
        }
    });
}

    private void initListener() {
        recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skipping while a request is pending keeps repeated scroll callbacks from sending
                // the same page twice.
                if (loading) return;
                getData();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh does not check loading. Resetting page and taking a new id makes any
                // pending load-more reply stale.
                page = 1;
                getData();
            }
        });
    }

    public static BuyTrainRecordFragment newInstance() {
        BuyTrainRecordFragment fragment = new BuyTrainRecordFragment();
        return fragment;
    }

    @Override
    public View inflateMainView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_by_train_record, container, false);
        return view;
    }

    protected void initView() {
        // An empty adapter is attached up front, so the list has an adapter before the first reply
        // arrives.
        byTrainRecordListAdapter = new BuyTrainRecordListAdapter(mActivity,new ArrayList<TicketSaleVo>(){});
        recyclerView.setAdapter(byTrainRecordListAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and listeners are set up before the first request is sent.
        initView();
        initListener();

        // 请求数据
        refreshLayout.setColorSchemeResources(R.color.main_theme);
        // Sets the spinner's start and end offsets, in pixels, from the top of the layout.
        refreshLayout.setProgressViewOffset(false, 60, 120);
        // setRefreshing(true) only shows the spinner and does not fire onRefresh, so getData is
        // called explicitly below.
        refreshLayout.setRefreshing(true);
        page = 1;
        getData();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills recyclerView and refreshLayout from the view built by the base class.
        // The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bumping the id marks every in-flight request as stale, so no callback touches
        // refreshLayout after unbind nulls it.
        requestId++;
        // Reset so that a recreated view is not blocked from loading.
        loading = false;
        unbinder.unbind();
    }
}
