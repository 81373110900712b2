/*
 * Shows the signed-in user's trips that can be invoiced, lets the user pick some, and requests an
 * invoice link for the picked trips. onResume, pull-to-refresh, search and reset all call
 * initData. initData posts the account, user id, pass code and optional date range, keeps only
 * trips with status 2 or 9, carries earlier selections over by seqTxnNo and swaps the result into
 * both the list field and the adapter. Item clicks and the select-all row flip the select flags on
 * that shared list, then rebuild the trip count and total text from it. The invoice button calls
 * getBillUrl, which posts the selected trips and opens the returned link in a web view.
 */
package com.example.boya.importproject.activity.my_info.invoice;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryparam.InvoiceParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.InvoiceTourResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.InvoiceUrlParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.InvoiceUrlResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.BankPayWebViewActivity;
import com.example.boya.importproject.activity.main.Home.WebviewTransparentActivity;
import com.example.boya.importproject.activity.my_info.adapter.InvoiceTourAdapter;
import com.example.boya.importproject.activity.view.DatePickDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 开具行程发票
 */

public class InvoiceTourActivity extends BaseActivity {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and stay null until it
     * runs, so no method that touches them may be called earlier.
     */
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.swpe)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.btn_invoice)
    Button btnInvoice;
    @BindView(R.id.iv_select_un)
    ImageView iv_select_un;
    /**
     * iv_select and iv_select_un act as one checkbox icon: every branch in this class that shows
     * one of them hides the other, and isSelectAll is set to match in the same step.
     */
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.ll_select_all)
    LinearLayout ll_select_all;
    @BindView(R.id.txt_all_money)
    TextView txt_all_money;
    @BindView(R.id.topView)
    TopView topView;
    /**
     * ll_all and rl_all swap visibility. ll_date shows ll_all and makes rl_all INVISIBLE, while
     * tapping ll_all itself, search or reset hides ll_all and shows rl_all again.
     */
    @BindView(R.id.ll_all)
    View ll_all;
    @BindView(R.id.ll_date)
    View ll_date;
    @BindView(R.id.rl_all)
    View rl_all;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.txt_reset)
    TextView txt_reset;
    @BindView(R.id.txt_search)
    TextView txt_search;
    @BindView(R.id.ll_shuoming)
    LinearLayout llShuoming;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_bottom_apply)
    LinearLayout ll_bottom_apply;
    @BindView(R.id.txt_remark)
    TextView txt_remark;


    /**
     * True while the invoice link request is in flight. getBillUrl returns early while it is set
     * and both callbacks clear it, so repeated taps on the button send only one request.
     */
    private boolean isGetUrling;
    /**
     * Tracks the select-all icon. Item clicks, the select-all button and a reload each keep it in
     * step with the icon.
     */
    private boolean isSelectAll;
    /**
     * Date bounds in the form DateUtils.getYearMonthDayToServer returns. Empty means no bound, and
     * they are sent as empty strings in that case; reset puts both back to empty.
     */
    private String startDare = "";
    private String endDate = "";
    /**
     * Trips currently shown. initData replaces this reference with a new filtered list and hands
     * the same list to adapter.setData, so click positions and select flags here match the adapter
     * rows.
     */
    private List<InvoiceTourResult.ListBean> list;
    private InvoiceTourAdapter adapter;
    private MyDialog myDialog;

    /**
     * Binding has to come before inValues and initListener, since both use the bound views. The
     * first load is left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_tour);
        ButterKnife.bind(this);
        inValues();
        initListener();
    }

    /**
     * Reloads each time the screen comes to the front, including the first start and the return
     * from the history or web view screens, with the spinner shown until a callback stops it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshlayout.setRefreshing(true);
        initData();
    }

    /**
     * Creates the loading dialog and the empty list the adapter starts from. The refresh indicator
     * is placed with start offset 60 and end offset 120.
     */
    private void inValues() {
        myDialog = new MyDialog(this);
        refreshlayout.setColorSchemeResources(R.color.main_theme);
        refreshlayout.setProgressViewOffset(false, 60, 120);
        list = new ArrayList<>();
        adapter = new InvoiceTourAdapter(this, list);
        listview.setAdapter(adapter);
    }


    /**
     * getLoginUser, its account and its app user are dereferenced without null checks, so this
     * must only run while a user is logged in.
     */
    private void initData() {
        LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        InvoiceParam param = new InvoiceParam();
        param.setAccountId(loginUser.getAccount().getAccountId());
        param.setUserId(loginUser.getAppUser().getUserId());
        param.setPassCode(loginUser.getPassCodeHexStr());
        param.setStartDate(startDare);
        param.setEndDate(endDate);
        // Both callbacks stop the refresh spinner. A failure keeps whatever list is shown and only
        // toasts a network error.
        new OkHttpUtils<>(this).postJson(param, Constant.url_invoice_list, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String s) {
                refreshlayout.setRefreshing(false);
                ToastUtils.show(InvoiceTourActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                refreshlayout.setRefreshing(false);
                InvoiceTourResult result = JSON.toJavaObject(response, InvoiceTourResult.class);
                // An errorCode of 0 means success. Any other code toasts the server message, and
                // LOGIN_OVERDDATE also logs out, opens the login screen and finishes this one.
                if (result.getErrorCode() == 0) {
                    if (!TextUtils.isEmpty(result.getRemark())) {
                        txt_remark.setText(result.getRemark());
                    }
                    // A null or empty list from the server clears the adapter and shows the
                    // no-data view in place of the apply bar.
                    if (result.getList() != null && result.getList().size() > 0) {
                        List<InvoiceTourResult.ListBean> list = result.getList();

                        List<InvoiceTourResult.ListBean> newList = new ArrayList<>();
                        // Selections survive a reload. For example, if trip A was selected and the
                        // new response holds A with status 2, A comes back selected. A trip with
                        // any other status is dropped even if it was selected. The old list is
                        // searched linearly for each kept trip.
                        for (InvoiceTourResult.ListBean listBean : list) {
                            // 只保留状态为 2 或 9 的行程，并沿用之前的选中状态
                            if (listBean.getStatus() == 2 || listBean.getStatus() == 9) {
                                for (InvoiceTourResult.ListBean oldBean : InvoiceTourActivity.this.list) {
                                    if (listBean.getSeqTxnNo().equals(oldBean.getSeqTxnNo())) {
                                        listBean.setSelect(oldBean.isSelect());
                                        break;
                                    }
                                }
                                newList.add(listBean);
                            }
                        }

                        // The filtered list can be empty even when the server sent trips, and that
                        // case falls through to the no-data view below.
                        adapter.clearData();
                        InvoiceTourActivity.this.list = newList;

                        // Starting from false for an empty list keeps the select-all icon
                        // unchecked when there is nothing to pick. For example, three trips with
                        // one unselected give false.
                        boolean allSelect = !newList.isEmpty();
                        for (InvoiceTourResult.ListBean listBean : newList) {
                            if (!listBean.isSelect()) {
                                allSelect = false;
                                break;
                            }
                        }
                        isSelectAll = allSelect;
                        //是否全选
                        if (allSelect) {
                            iv_select.setVisibility(View.VISIBLE);
                            iv_select_un.setVisibility(View.GONE);
                        } else {
                            iv_select.setVisibility(View.GONE);
                            iv_select_un.setVisibility(View.VISIBLE);
                        }

                        llNoData.setVisibility(newList.isEmpty() ? View.VISIBLE : View.GONE);
                        ll_bottom_apply.setVisibility(newList.isEmpty() ? View.GONE : View.VISIBLE);
                        adapter.setData(newList);
                    } else {
                        adapter.clearData();
                        llNoData.setVisibility(View.VISIBLE);
                        ll_bottom_apply.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(InvoiceTourActivity.this, result.getErrorMessage());
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(InvoiceTourActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    private void initListener() {

        // Opens the invoicing instructions page in a transparent web view, passing a title and a
        // text zoom flag as extras.
        llShuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceTourActivity.this, WebviewTransparentActivity.class);
                intent.putExtra("url", "https://app.transit.example:8889/app/resources/invoiceDescription/invoiceDescription.html");
                intent.putExtra("change_text_zoom", true);
                intent.putExtra("title", "开票说明");
                startActivity(intent);
            }
        });

        // The top bar's action button opens the invoice history screen.
        topView.setOperateClickListener(new TopView.OperateClickListener() {
            @Override
            public void operateClick() {
                //我的发票
                Intent intent = new Intent(InvoiceTourActivity.this, InvoiceHistoryActivity.class);
                startActivity(intent);
            }
        });
        // A pull reloads using whatever date bounds are currently set.
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        btnInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBillUrl();

            }
        });
        //ListView滚动监听
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Pull-to-refresh is only re-enabled when scrolling stops with the first row at
                // the top. Otherwise a downward swipe in a scrolled list would trigger a reload
                // instead of scrolling back.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (listview.getFirstVisiblePosition() == 0) {
                        refreshlayout.setEnabled(true);
                    } else {
                        refreshlayout.setEnabled(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        //listview 点击的监听
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list field directly, which lines up with the adapter
                // because both hold the same list. Selecting a trip sets isSelectAll only if every
                // trip is now selected, while deselecting always clears it.
                InvoiceTourResult.ListBean payInfoBean = InvoiceTourActivity.this.list.get(position);
                if (!payInfoBean.isSelect()) {
                    payInfoBean.setSelect(true);
                    isSelectAll = true;
                    for (InvoiceTourResult.ListBean listBean : list) {
                        if (!listBean.isSelect()) {
                            isSelectAll = false;
                            break;
                        }
                    }
                } else {
                    payInfoBean.setSelect(false);
                    isSelectAll = false;
                }
                adapter.notifyDataSetChanged();

                if (isSelectAll) {
                    iv_select.setVisibility(View.VISIBLE);
                    iv_select_un.setVisibility(View.GONE);
                } else {
                    iv_select.setVisibility(View.GONE);
                    iv_select_un.setVisibility(View.VISIBLE);
                }

                // The count and total are rebuilt from every selected trip rather than adjusted by
                // the clicked one.
                ArrayList<InvoiceTourResult.ListBean> beans = new ArrayList<>();
                for (InvoiceTourResult.ListBean bean : list) {
                    if (bean.isSelect()) {
                        beans.add(bean);
                    }
                }

                // For example, discount amounts 300 and 450 sum to 750, which is divided by 100
                // and shown as "2个行程，共7.50元". Locale.ENGLISH keeps the decimal separator a dot.
                int allMoney = 0;
                for (InvoiceTourResult.ListBean bean : beans) {
                    allMoney += bean.getDiscountAmount();
                }

                txt_all_money.setText(String.format(Locale.ENGLISH, "%d个行程，共%.2f元", beans.size(), (float) allMoney / 100.0));

            }
        });
        //全选按钮
        ll_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no trips the row does nothing, so isSelectAll cannot become true over an
                // empty list.
                if (list.size() == 0) {
                    return;
                }
                // Toggles the whole list: when all trips are selected every flag is cleared,
                // otherwise every flag is set. The total is then rebuilt the same way as for an
                // item click.
                if (isSelectAll) {
                    iv_select.setVisibility(View.GONE);
                    iv_select_un.setVisibility(View.VISIBLE);
                    isSelectAll = false;
                    for (InvoiceTourResult.ListBean payInfoBean : list) {
                        payInfoBean.setSelect(false);
                    }
                    isSelectAll = false;
                } else {
                    iv_select.setVisibility(View.VISIBLE);
                    iv_select_un.setVisibility(View.GONE);
                    isSelectAll = true;
                    for (InvoiceTourResult.ListBean payInfoBean : list) {
                        payInfoBean.setSelect(true);
                    }
                }
                adapter.notifyDataSetChanged();

                ArrayList<InvoiceTourResult.ListBean> beans = new ArrayList<>();
                for (InvoiceTourResult.ListBean bean : list) {
                    if (bean.isSelect()) {
                        beans.add(bean);
                    }
                }

                int allMoney = 0;
                for (InvoiceTourResult.ListBean bean : beans) {
                    allMoney += bean.getDiscountAmount();
                }

                txt_all_money.setText(String.format(Locale.ENGLISH, "%d个行程，共%.2f元", beans.size(), (float) allMoney / 100.0));

            }
        });
        //设置时间的按钮
        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the date panel over the list area.
                rl_all.setVisibility(View.INVISIBLE);
                ll_all.setVisibility(View.VISIBLE);
            }
        });

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_all.setVisibility(View.GONE);
                rl_all.setVisibility(View.VISIBLE);
            }
        });

        txt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both bounds and restores their placeholder labels, closes the panel and
                // reloads the full list. The adapter is emptied first so old rows do not show
                // while the request runs.
                startDare = "";
                endDate = "";
                tv_start_date.setText("起始日期");
                tv_end_date.setText("终止日期");
                ll_all.setVisibility(View.GONE);
                rl_all.setVisibility(View.VISIBLE);
                adapter.clearData();
                refreshlayout.setRefreshing(true);
                initData();
            }
        });

        txt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the panel and reloads with the bounds picked so far. Picking a date on
                // its own never reloads.
                ll_all.setVisibility(View.GONE);
                rl_all.setVisibility(View.VISIBLE);
                adapter.clearData();
                refreshlayout.setRefreshing(true);
                initData();
            }
        });

        tv_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickDialog dateDialog = new DatePickDialog(InvoiceTourActivity.this,
                        new DatePickDialog.IDateDailogListener() {
                            @Override
                            public void setDate(int year, int month, int day) {
                                // When an end date is set and compareDate(new start, endDate)
                                // returns true, the pick is rejected with a toast and startDare
                                // keeps its old value. With no end date any start is accepted.
                                if (!TextUtils.isEmpty(endDate)) {
                                    if (DateUtils.compareDate(DateUtils.getYearMonthDayToServer(year, month, day), endDate)) {
                                        ToastUtils.show(InvoiceTourActivity.this, "起始日期不能大于终止日期");
                                        return;
                                    }
                                }
                                startDare = DateUtils.getYearMonthDayToServer(year, month, day);
                                tv_start_date.setText(startDare);

                            }
                        });
                // The picker opens at the current time, not at the date already chosen.
                dateDialog.showDialog(new Date().getTime());
            }
        });

        tv_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickDialog dateDialog = new DatePickDialog(InvoiceTourActivity.this,
                        new DatePickDialog.IDateDailogListener() {
                            @Override
                            public void setDate(int year, int month, int day) {
                                // Mirror of the start picker. compareDate(startDare, new end)
                                // returning true rejects the new end date and leaves endDate
                                // unchanged.
                                if (!TextUtils.isEmpty(startDare)) {
                                    if (DateUtils.compareDate(startDare, DateUtils.getYearMonthDayToServer(year, month, day))) {
                                        ToastUtils.show(InvoiceTourActivity.this, "起始日期不能大于终止日期");
                                        return;
                                    }
                                }
                                endDate = DateUtils.getYearMonthDayToServer(year, month, day);
                                tv_end_date.setText(endDate);
                            }
                        });
                dateDialog.showDialog(new Date().getTime());
            }
        });
    }

    /**
     * 获取发票的链接
     */
    private void getBillUrl() {
        // Drops taps while an earlier link request has not answered yet.
        if (isGetUrling) {
            return;
        }
        //--------------------发送请求--------------
        ArrayList<InvoiceTourResult.ListBean> beans = new ArrayList<>();
        for (InvoiceTourResult.ListBean bean : list) {
            if (bean.isSelect()) {
                beans.add(bean);
            }
        }
        if (beans.size() == 0) {
            ToastUtils.show(InvoiceTourActivity.this, "请选择行程");
            return;
        }
        LoginUserResult loginUser = MetroApplication.instants.getLoginUser();
        InvoiceUrlParam param = new InvoiceUrlParam();
        param.setUserId(loginUser.getAppUser().getUserId());
        param.setPassCode(loginUser.getPassCodeHexStr());
        List<InvoiceUrlParam.TxnListBean> txnList = new ArrayList<>();
        // Each selected trip becomes one TxnListBean carrying its seqTxnNo and discount amount.
        for (InvoiceTourResult.ListBean bean : beans) {
            InvoiceUrlParam.TxnListBean b = new InvoiceUrlParam.TxnListBean();
            b.setDiscountAmount(bean.getDiscountAmount());
            b.setSeqTxnNo(bean.getSeqTxnNo());
            txnList.add(b);
        }
        param.setTxnList(txnList);

        // The dialog and the flag are set just before posting. Both callbacks undo them first, so
        // a failure or an error code still allows another attempt.
        myDialog.showLoadingDialog();
        isGetUrling = true;
        new OkHttpUtils<>(this).postJson(param, Constant.url_invoice_get_url, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String s) {
                myDialog.dismissLoadingDialog();
                isGetUrling = false;
                ToastUtils.show(InvoiceTourActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                isGetUrling = false;
                InvoiceUrlResult result = JSON.toJavaObject(response, InvoiceUrlResult.class);
                // On success the returned URL is passed to BankPayWebViewActivity under the extra
                // "data". Errors use a long toast, and LOGIN_OVERDDATE forces a logout as in
                // initData.
                if (result.getErrorCode() == 0) {
                    //跳转到银行支付的
                    Intent intent = new Intent(InvoiceTourActivity.this, BankPayWebViewActivity.class);
                    intent.putExtra("data", result.getUrl());
                    startActivity(intent);
                } else {
                    CommonUtils.showToastLong(InvoiceTourActivity.this, result.getErrorMessage());
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(InvoiceTourActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }
}
