/*
 * Lists the user's personal card applications filtered by a status string and lets each one be
 * cancelled or deleted. The status comes from newInstance's arguments. onActivityCreated sets up
 * the adapter, listeners and refresh spinner, then calls getData. getData posts the login user's
 * pass code, user id and status, and replaces the adapter's rows with the returned list. An
 * adapter callback opens a confirm dialog whose right button calls cancelBean or deleteBean, and a
 * successful reply removes that item locally. All three requests handle server errors the same
 * way: the message is shown only while isFragmentVisiable, and an expired login clears the session
 * and opens LoginActivity.
 */
package com.example.boya.importproject.activity.my_info.personalcard;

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

import com.welravio.huateng.itp.app.feign.dto.queryparam.PersonalCardDeleteParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.PersonalCardListParam;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.PersonalCardListResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseFragment;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.my_info.adapter.PersonalCardListAdapter;
import com.example.boya.importproject.activity.my_info.listener.OnLoadMoreListener;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

public class PersonalCardFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are null outside
     * that span.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private MyDialog myDialog;
    private PersonalCardListAdapter personalCardListAdapter;
    /**
     * True only while the fragment is both user-visible and resumed, as set in setUserVisibleHint;
     * server-error toasts and the login redirect depend on it.
     */
    private boolean isFragmentVisiable;
    /**
     * Status filter sent with every list query, read from the arguments in onActivityCreated.
     */
    private String state;
    private int page = 1;

    /**
     * Keeps the status in the argument bundle so it survives the system recreating the fragment;
     * onActivityCreated reads it back with "0" as the default.
     */
    public static PersonalCardFragment newInstance(String state){

        PersonalCardFragment fragment = new PersonalCardFragment();
        Bundle args=new Bundle();
        args.putString("state",state);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View inflateMainView(LayoutInflater inflater, ViewGroup container) {
        // The layout must contain recycler_view and refresh_layout, because the ButterKnife
        // binding requires both.
        return inflater.inflate(R.layout.fragment_by_train_record, container, false);
    }

    protected void initView() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() is null for a fragment created without newInstance, which would throw
        // here.
        state = getArguments().getString("state","0");
        myDialog = new MyDialog(getActivity());
        // The adapter must exist before initListener runs, because initListener registers the
        // delete listener on it.
        personalCardListAdapter=new PersonalCardListAdapter(mActivity, null);
        recyclerView.setAdapter(personalCardListAdapter);
        initListener();
        refreshLayout.setColorSchemeResources(R.color.main_theme);
        // The offsets are in pixels, so the spinner starts 60 and rests 120 from the top.
        refreshLayout.setProgressViewOffset(false,60,120);
        // setRefreshing(true) does not fire onRefresh, so the first load shows the spinner here
        // and calls getData itself; getData's callbacks hide the spinner.
        refreshLayout.setRefreshing(true);
        page=1;
        getData();
    }

    private void initListener() {
        // Reaching the end of the list runs getData again, which clears and reloads the whole list
        // rather than appending.
        recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData();

            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();

            }
        });

        personalCardListAdapter.setOnDeleteListener(new PersonalCardListAdapter.DeleteListener() {
            @Override
            public void cancel(PersonalCardListResult.ListBean listBean) {
                // The prompt warns that cancelling returns the paid fee to the wallet; only the
                // right-hand confirm button sends the request, and the left one does nothing.
                new ByTrainDialog(getActivity(),
                        "","是否撤销申请？撤销成功后会将支付的费用退回到钱包",
                        "取消","确定",true,new ByTrainDialog.OnDailogOkListener() {
                            @Override
                            public void left() {
                            }
                            @Override
                            public void right() {
                                //发送网络请求
                                cancelBean(listBean);
                            }
                        }).showDialog();
            }

            @Override
            public void delete(PersonalCardListResult.ListBean listBean) {
                new ByTrainDialog(getActivity(),
                        "","是否确定删除该条记录？",
                        "取消","确定",true,new ByTrainDialog.OnDailogOkListener() {
                    @Override
                    public void left() {
                    }
                    @Override
                    public void right() {
                        //发送网络请求
                        deleteBean(listBean);
                    }
                }).showDialog();
            }
        });
    }

    /**
     * Deletes one record by its local sequence number, showing a loading dialog until either
     * callback dismisses it.
     */
    private void deleteBean(PersonalCardListResult.ListBean listBean) {
        myDialog.showLoadingDialog();
        PersonalCardDeleteParam param = new PersonalCardDeleteParam();
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        param.setLoaclSeq(listBean.getLoaclSeq());
        new OkHttpUtils<>(mActivity).postJson(param, Constant.url_personal_card_delete, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String error) {
                myDialog.dismissLoadingDialog();
                // The toast is skipped when mActivity is null, since the request can fail after
                // the activity is gone.
                if (mActivity != null)
                    ToastUtils.show(mActivity, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                BaseResult baseResult = JSON.toJavaObject(response, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getErrorCode() == 0) {
                        ToastUtils.show(mActivity, baseResult.getErrorMessage());
                        // The item is removed from the adapter directly instead of re-querying the
                        // list, and the toast shows the server's success message.
                        personalCardListAdapter.remove(listBean);
                    } else {
                        if (isFragmentVisiable) {
                            ToastUtils.show(mActivity, baseResult.getErrorMessage());
                            // An expired login clears the stored session, opens the login screen
                            // and finishes the host activity, so pressing back does not return
                            // here.
                            if (baseResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                MetroApplication.instants.logoutAndClear();
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                startActivity(intent);
                                mActivity.finish();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as deleteBean, but the request also carries the account id and goes to
     * the cancel endpoint.
     */
    private void cancelBean(PersonalCardListResult.ListBean listBean) {
        myDialog.showLoadingDialog();
        PersonalCardDeleteParam param = new PersonalCardDeleteParam();
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        param.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        param.setLoaclSeq(listBean.getLoaclSeq());
        new OkHttpUtils<>(mActivity).postJson(param, Constant.url_personal_card_cancel, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String error) {
                myDialog.dismissLoadingDialog();
                if (mActivity != null)
                    ToastUtils.show(mActivity, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                BaseResult baseResult = JSON.toJavaObject(response, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getErrorCode() == 0) {
                        ToastUtils.show(mActivity, baseResult.getErrorMessage());
                        personalCardListAdapter.remove(listBean);
                    } else {
                        if (isFragmentVisiable) {
                            ToastUtils.show(mActivity, baseResult.getErrorMessage());
                            if (baseResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                MetroApplication.instants.logoutAndClear();
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                startActivity(intent);
                                mActivity.finish();
                            }
                        }
                    }
                }
            }
        });
    }

    private void getData() {
        PersonalCardListParam param = new PersonalCardListParam();
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        param.setStatus(state);
        new OkHttpUtils<>(mActivity).postJson(param, Constant.url_personal_card_list, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                // refreshLayout is null once the view is destroyed and unbound, so it is checked
                // before hiding the spinner.
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);
                if (mActivity != null)
                    ToastUtils.show(mActivity, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);
                PersonalCardListResult queryBuyRecordResult = JSON.toJavaObject(response, PersonalCardListResult.class);
                if (queryBuyRecordResult != null) {
                    if (queryBuyRecordResult.getErrorCode() == 0) {
                       // A null list leaves the current rows in place, while a non-null list, even
                       // an empty one, replaces them all.
                       if (queryBuyRecordResult.getList()!=null){
                           personalCardListAdapter.clear();
                           personalCardListAdapter.addData(queryBuyRecordResult.getList());
                       }
                    } else {
                        if (isFragmentVisiable) {
                            ToastUtils.show(mActivity, queryBuyRecordResult.getErrorMessage());
                            if (queryBuyRecordResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                MetroApplication.instants.logoutAndClear();
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                startActivity(intent);
                                mActivity.finish();
                            }
                        }
                    }
                } else {
                    // A null parse result is reported as a network error, and unlike server errors
                    // it is shown whether or not the fragment is visible.
                    ToastUtils.show(mActivity, getString(R.string.error_connect_net));
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the bound field references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visible and resumed sets the flag, visible before resume leaves it unchanged, and hidden
        // clears it, so a fragment first shown before onResume stays false until the hint is set
        // again.
        if (isVisibleToUser && isResumed()) {
            isFragmentVisiable = true;
        } else if (isVisibleToUser) {
            return;
        } else {
            isFragmentVisiable = false;
        }
    }
}
