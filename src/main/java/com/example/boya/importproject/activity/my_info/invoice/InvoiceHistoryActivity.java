/*
 * Shows the signed-in user's invoice history as a paged list of 15 bills per request, reloaded by
 * pulling down and extended by scrolling to the bottom. initData builds a query from the login
 * result the application holds, posts it, and either replaces or appends rows depending on page.
 * The fields page and refreshing are shared by the refresh listener, the scroll listener and the
 * response callbacks, and refreshing keeps one request in flight at a time. Tapping a row sends
 * that bill's transaction list, amount and sequence number to the detail screen.
 */
package com.example.boya.importproject.activity.my_info.invoice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryresult.InvoiceHistoryResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.my_info.adapter.InvoiceHistoryAdapter;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票历史
 */
public class InvoiceHistoryActivity extends BaseActivity{

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.swpe)
    SwipeRefreshLayout refreshlayout;
    /**
     * Holds the same rows as the adapter so that a clicked position can be mapped back to its
     * bill; each change to the adapter's data is mirrored here.
     */
    private List<InvoiceHistoryResult.BillListBean> list;
    private InvoiceHistoryAdapter adapter;
    /**
     * Next page to request, counted from 1; after the first load of 15 bills it is 2.
     */
    private int page = 1;
    /**
     * True while a request is in flight; both callbacks clear it, and initData and onRefresh
     * return early while it is set.
     */
    private boolean refreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        ButterKnife.bind(this);
        inValues();
        initListener();
        // setRefreshing(true) does not fire the refresh listener, so the spinner is shown here and
        // the first page is fetched directly.
        refreshlayout.setRefreshing(true);
        page = 1;
        initData();
    }

    private void inValues(){
        refreshlayout.setColorSchemeResources(R.color.main_theme);
        refreshlayout.setProgressViewOffset(false,60,120);  //圆形loading指示符显示的位置
        list = new ArrayList<>();
        adapter = new InvoiceHistoryAdapter(this,list);
        listview.setAdapter(adapter);
    }

    private void initData(){
        if (refreshing){
            return;
        }
        refreshing = true;
        LoginUserResult loginUserResult = MetroApplication.instants.getLoginUser();
        BaseQuery baseQuery = new BaseQuery();
        // Assumes a user is logged in: the account id, user id and pass code all come from the
        // application's cached login result.
        baseQuery.setAccountId(loginUserResult.getAccount().getAccountId());
        baseQuery.setUserId(loginUserResult.getAppUser().getUserId());
        baseQuery.setPassCode(loginUserResult.getPassCodeHexStr());
        baseQuery.setPageSize(15);
        baseQuery.setPageNum(page);
        OkHttpUtils okHttpUtils = new OkHttpUtils(this);
        okHttpUtils.postJson(baseQuery, Constant.url_invoice_history, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMessage) {
                refreshlayout.setRefreshing(false);
                refreshing = false;
                ToastUtils.show(InvoiceHistoryActivity.this,getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                refreshlayout.setRefreshing(false);
                refreshing = false;
                InvoiceHistoryResult result = JSON.toJavaObject(response,InvoiceHistoryResult.class);
                // Error code 0 means success; any other code shows the server's message instead.
                if (result.getErrorCode()==0){
                    if (result.getBillList()!=null && result.getBillList().size()>0){
                        List<InvoiceHistoryResult.BillListBean> pageList = result.getBillList();
                        // Page 1 (first load or pull-to-refresh) replaces the rows, while later
                        // pages append; for example, requesting page 3 after two full pages turns
                        // its 15 bills into rows 31 to 45.
                        if (page == 1){
                            list = new ArrayList<>(pageList);
                            adapter.setData(pageList);
                        }else {
                            list.addAll(pageList);
                            adapter.addData(pageList);
                        }
                        // Advancing only here means an empty page leaves page unchanged, so the
                        // next scroll to the bottom asks for the same page again.
                        page++;
                    }else {
                        ToastUtils.show(InvoiceHistoryActivity.this,"暂无数据");
                    }
                }else {
                    ToastUtils.show(InvoiceHistoryActivity.this,result.getErrorMessage());
                    // An expired login clears the stored session, opens the login screen and
                    // closes this one.
                    if (result.getErrorCode()== Constant.LOGIN_OVERDDATE){
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(InvoiceHistoryActivity.this,LoginActivity.class);
                        InvoiceHistoryActivity.this.startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    private void initListener(){
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshing){
                    return;
                }
                //重置响应参数
                page = 1;
                // Restarting from page 1 makes the response replace the list rather than append to
                // it.
                initData();
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 流动停止
                    case SCROLL_STATE_IDLE:
                        // Fires only when scrolling stops with the last row visible; while a page
                        // is loading, the refreshing guard in initData drops repeat triggers.
                        if (listview.getLastVisiblePosition() == listview.getCount() - 1) {
                            initData();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into list, relying on list keeping the
                // adapter's rows in the same order.
                InvoiceHistoryResult.BillListBean billListBean = list.get(position);
                ArrayList<InvoiceHistoryResult.BillListBean.BillTxnListBean> arrayList = billListBean.getBillTxnList();
                Intent intent = new Intent(InvoiceHistoryActivity.this,InvoiceHistoryDetailActivity.class);
                intent.putExtra("list",arrayList);
                // The amount is sent as a String because the detail screen reads it with
                // getStringExtra and forwards it as the discount amount.
                intent.putExtra("billAmount",billListBean.getBillAmount()+"");
                intent.putExtra("billSeqNo",billListBean.getBillSeqNo());
                startActivity(intent);
            }
        });
    }
}
