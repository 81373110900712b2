/*
 * Runs the app's home tab: a pull-to-refresh list whose header holds a rounded banner carousel and
 * two icon grids, followed by rows from HomeEmgerListResult. onCreateView inflates the layout and
 * calls initView. onActivityCreated then sizes the status-bar spacer, wires the listeners and
 * sends the two home requests: getdata for banner ads, and getNewS for notices plus page URLs
 * saved in SharedPreferences. Some grid taps open screens directly, while ride code, ticket
 * purchase and face setup first query a server and pick the next screen from the result. Two
 * boolean flags stop those queries from overlapping, and onResume/onPause start and stop the
 * banner's auto-scroll.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.welravio.huateng.itp.app.feign.dto.queryresult.BannerListResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.HomeEmgerListResult;
import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.enums.TicketStatus;
import com.welravio.huateng.itp.common.dto.enums.TxnType;
import com.welravio.huateng.itp.common.dto.object.AppUser;
import com.welravio.huateng.itp.common.dto.object.BannerAdBean;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;
import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGateOutTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGetTxn;
import com.welravio.huateng.itp.common.dto.object.TicketLockTxn;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketDataBean;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryresult.TicketListResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseView;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.adapter.HomeEmergAdapter;
import com.example.boya.importproject.activity.main.Home.adapter.HomeGVAdapter;
import com.example.boya.importproject.activity.main.Home.adapter.HomeMainGVAdapter;
import com.example.boya.importproject.activity.main.Ticket.BuyTicketActivity;
import com.example.boya.importproject.activity.main.Ticket.TicketListActivity;
import com.example.boya.importproject.activity.my_info.face.FaceSetActivity3;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.listener.AccessTokenListener;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.param.BaiduListParam;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.result.BaiduListResult;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.utils.BaiduOkHttpUtils;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.utils.BaiduService;
import com.example.boya.importproject.activity.my_info.help.MyInfoHelpActivity;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.MySwipeRefreshLayout;
import com.example.boya.importproject.activity.view.NetworkImageHolderView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SM2Util;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.example.boya.importproject.util.TextSizeUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.jalvazo.roundcornerlayout.RoundCornerRelativeLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements BaseView, View.OnClickListener {

    private static final String TAG = "HomeFragment";

    /**
     * Icons and labels for the top grid gv0. The two arrays are parallel, and the gv0 click
     * listener's position checks depend on their order, so reordering means changing both arrays
     * and the listener together.
     */
    private int[] icons0 = {R.mipmap.jn_erweima_3,
            R.mipmap.jn_gdcp_3, R.mipmap.jn_rlsb_3, R.mipmap.jn_pjcx_3};
    private String[] titles0 = {"乘车码",
            "购单程票", "人脸识别", "购票查询"};

    /**
     * Icons and labels for the eight-tile grid gv. Positions 0 to 7 here match the branches in its
     * click listener, which ignores any other position.
     */
    private int[] icons = {R.mipmap.jn_xianlu_4,
            R.mipmap.jn_yysj_4, R.mipmap.jn_axyy_4, R.mipmap.jn_cclc_4, R.mipmap.jn_swzl_4,
            R.mipmap.jn_yjfk_4, R.mipmap.jn_gonggao_4, R.mipmap.jn_bangzhu_4};
    private String[] titles = {"线网",
            "运营时间", "爱心预约", "乘车流程", "失物招领",
            "意见反馈", "公告", "帮助"};
    private GridView gv, gv0;
    private HomeGVAdapter homeGVAdapter;
    private HomeEmergAdapter homeNewsAdapter;
    private HomeMainGVAdapter homeMainGVAdapter;
    private ListView listview_home_news;
    private View txt_more_news;

    ConvenientBanner convenientBanner;
    private List<View> viewList;
    private MySwipeRefreshLayout refreshlayout;
    private MyDialog myDialog;

    /**
     * Banner ads from the latest successful getdata response. getdata replaces this reference, and
     * both the page holders and the banner click handler read the field, so a click indexes into
     * whichever list was set last.
     */
    private List<BannerAdBean> bannerAdBeanList = new ArrayList<>();
    private View viewTopPlace;
    private TextView txt_title_zixun, txt_title_one, txt_title_two, txt_title_three;

    /**
     * Finds views in the fragment layout and in a separately inflated header that is added to the
     * notice list, so the banner and both grids scroll with the rows. Because the header takes
     * list position 0, the notice click listener shifts positions down by one.
     */
    @Override
    public void initView(View view) {
        viewTopPlace = view.findViewById(R.id.view_top);
        listview_home_news = view.findViewById(R.id.listview_home_news);
        refreshlayout = view.findViewById(R.id.swipe);
        refreshlayout.setColorSchemeResources(R.color.main_theme);
        // The pull-down spinner starts 60 px and settles 120 px from the top; these are raw
        // pixels, not dp.
        refreshlayout.setProgressViewOffset(false, 60, 120);
        View inflate = View.inflate(getActivity(), R.layout.item_list_head_home_fragment, null);
        // The notice adapter starts with an empty list; getNewS fills it once its response
        // arrives.
        ArrayList<HomeEmgerListResult.ListBean> newsList = new ArrayList<>();
        homeNewsAdapter = new HomeEmergAdapter(getActivity(), newsList);
        listview_home_news.addHeaderView(inflate);
        listview_home_news.setAdapter(homeNewsAdapter);

        viewList = new ArrayList<>();
        convenientBanner = inflate.findViewById(R.id.banner);
        RoundCornerRelativeLayout rrl = inflate.findViewById(R.id.rrl);
        int screenWidth = getBaseActivity().getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rrl.getLayoutParams();
        // The banner frame spans the screen width minus 30 dp and keeps a 15:8 ratio. For example,
        // on a 1080 px screen where dip2px(30) gives 90 px, it is 990 px wide and 990 * 8 / 15 =
        // 528 px tall.
        params.width = screenWidth - CommonUtils.dip2px(getBaseActivity(), 30);
        params.height = (screenWidth - CommonUtils.dip2px(getBaseActivity(), 30)) * 8 / 15;
        rrl.setLayoutParams(params);
        gv0 = inflate.findViewById(R.id.gv0);
        homeMainGVAdapter = new HomeMainGVAdapter(icons0, titles0, getActivity());
        gv0.setAdapter(homeMainGVAdapter);
        gv = inflate.findViewById(R.id.gv);
        homeGVAdapter = new HomeGVAdapter(icons, titles, getActivity());
        gv.setAdapter(homeGVAdapter);
        //资讯更多新闻
        txt_more_news = inflate.findViewById(R.id.txt_more_news);
        txt_title_zixun = inflate.findViewById(R.id.txt_title_zixun);
        txt_title_one = inflate.findViewById(R.id.txt_title_one);
        txt_title_two = inflate.findViewById(R.id.txt_title_two);
        txt_title_three = inflate.findViewById(R.id.txt_title_three);
        // One dialog instance serves as the loading spinner for both the ticket query and the face
        // query.
        myDialog = new MyDialog(getActivity());
    }

    /**
     * Called once from onActivityCreated, after initView has created every view these handlers
     * attach to.
     */
    @Override
    public void setListener() {
        listview_home_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header holding the banner and grids, so row taps map to
                // adapter index position - 1. For example, position 3 reads list item 2.
                if (position == 0) {
                    return;
                }
                List<HomeEmgerListResult.ListBean> list = homeNewsAdapter.getData();
                if (list == null || list.size() == 0) {
                    return;
                }
                List<HomeEmgerListResult.ListBean.InfoBean> info = list.get(position - 1).getInfo();
                if (info == null || info.size() == 0) {
                    return;
                }
                // A notice with several entries opens EmgerListActivity with the whole entry list
                // as a Serializable extra. A single entry opens its link in a web view, and a
                // single entry without a link does nothing.
                if (info.size() > 1) {
                    Intent intent2 = new Intent(getActivity(), EmgerListActivity.class);
                    intent2.putExtra("list", (Serializable) info);
                    startActivity(intent2);
                } else {
                    String url = info.get(0).getLinkUrl();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent intent3 = new Intent(getActivity(), WebviewTransparentActivity.class);
                    intent3.putExtra("change_text_zoom", true);
                    intent3.putExtra("url", url);
                    intent3.putExtra("title", "详情");
                    startActivity(intent3);
                }

            }
        });
        // 主界面 按钮点击事件
        gv0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ride code passes request code 1 and purchase passes REQ_BUYTICKET (2).
                // querryTickets only tests for 1, so any other value takes the purchase route.
                if (position == 0) { // 乘车码
                    buyTicketOnline(1);
                } else if (position == 1) { /* 购票 */
                    buyTicketOnline(REQ_BUYTICKET);
                } else if (position == 2) { // 人脸识别
                    // isLogin opens the login screen when nobody is logged in, so the face flow
                    // only starts for a logged-in user, whose account id querryBaiduList reads.
                    if (!isLogin()) {
                        return;
                    }
                    /*请求*/
                    querryIsRegister();
                } else if (position == 3) { // 购票查询
                    Intent intent = new Intent(getActivity(), MetroMapActivity.class);
                    startActivity(intent);
                }
            }
        });
        // 主界面 按钮点击事件2
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Tiles that only open an activity assign intent and fall through to the shared
                // startActivity at the end. Tiles 1, 2 and 3 do their own work and return early,
                // and so does any position outside 0 to 7.
                if (position == 0) { // 线路
                    intent = new Intent(getActivity(), MapActivity.class);
                } else if (position == 4) { // 失物招领
                    intent = new Intent(getBaseActivity(), FindLostActivity.class);
                } else if (position == 5) { // 意见反馈
                    if (!isLogin()) {
                        return;
                    }
                    intent = new Intent(getActivity(), FeedBackActivityNew.class);
                } else if (position == 6) { // 公告
                    intent = new Intent(getActivity(), NewsListActivity.class);
                } else if (position == 1) { // 运营时间
                    // The URL is the one getNewS saved under this key; if none has been saved, the
                    // tap is ignored.
                    String url = SharedPreferencesUtils.getinstance(getActivity())
                            .getStringValue("operatingTime");
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent intent3 = new Intent(getActivity(), WebviewTransparentActivity2.class);
                    intent3.putExtra("change_text_zoom", true);
                    intent3.putExtra("url", url);
                    intent3.putExtra("title", "运营时间");
                    startActivity(intent3);
                    return;
                } else if (position == 2) { // 爱心预约
                    // The mini-program launch goes through the WeChat open SDK, which can only
                    // hand off when the WeChat app is installed; otherwise a toast asks the user
                    // to install it.
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                    if (!api.isWXAppInstalled()) {
                        ToastUtils.show(getActivity(), "请安装微信");
                        return;
                    }
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID"; // 微信的原始id
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 正式版
                    api.sendReq(req);
                    return;
                } else if (position == 3) { // 乘车流程
                    // Same pattern as the operating-time tile, reading the passengerFlow URL that
                    // getNewS stored and ignoring the tap when it is empty.
                    String url = SharedPreferencesUtils.getinstance(getActivity())
                            .getStringValue("passengerFlow");
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent intent3 = new Intent(getActivity(), WebviewTransparentActivity.class);
                    intent3.putExtra("change_text_zoom", true);
                    intent3.putExtra("url", url);
                    intent3.putExtra("title", "乘车流程");
                    startActivity(intent3);
                    return;
                } else if (position == 7) { // 帮助
                    intent = new Intent(getActivity(), MyInfoHelpActivity.class);
                } else {
                    return;
                }
                startActivity(intent);
            }
        });
        // 资讯更多
        txt_more_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewsListActivity.class);
                startActivity(intent);
            }
        });
        // The spinner is hidden at once and both home requests are sent again. getNewS, and
        // getdata's error branch, also call setRefreshing(false) when their responses arrive.
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshlayout.setRefreshing(false);
                getdata();
                getNewS();
            }
        });
    }

    /**
     * 人脸注册查询
     */
    private boolean isUPdateStatusing2;

    /*人脸识别请求*/
    private void querryIsRegister() {
        // Fetches an access token through BaiduService first. On success the flag stays set and
        // the dialog stays up until querryBaiduList's callbacks finish the flow.
        if (isUPdateStatusing2) {
            return;
        }
        isUPdateStatusing2 = true;
        myDialog.showLoadingDialog();
        BaiduService.getInstance().baiduAccessToken(getBaseActivity(), new AccessTokenListener() {
            @Override
            public void success(String tokenInfo) {
                querryBaiduList();
            }

            @Override
            public void fail(int code, String errorMessage) {
                myDialog.dismissLoadingDialog();
                isUPdateStatusing2 = false;
                // Failure code 0 shows the generic network error, 1 shows the server's message and
                // 2 a face-authorisation notice; other codes just close the dialog.
                switch (code) {
                    case 0:
                        ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                        break;
                    case 1:
                        ToastUtils.show(getActivity(), errorMessage);
                        break;
                    case 2:
                        ToastUtils.show(getActivity(), "人脸授权失败，请稍后再试");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //    查询淼汇列表
    private void querryBaiduList() {
        BaiduListParam param = new BaiduListParam();
        // The user id sent is "20" followed by the account id minus its first two characters; for
        // example, account id "AB1234" becomes "201234". This needs a logged-in user, which the
        // isLogin check before querryIsRegister provides.
        String userId = MetroApplication.instants.getLoginUser().getAccount().getAccountId().substring(2);
        param.setUser_id("20" + userId);
        new BaiduOkHttpUtils<BaiduListResult>(getBaseActivity()).postJson(param,
                BaiduService.getInstance().appendAccessToken(getBaseActivity(),
                        "http://gate.transit.example:9004/app/face/list"), new BaiduOkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject jr) {
                        BaiduListResult result = JSON.toJavaObject(jr, BaiduListResult.class);
                        myDialog.dismissLoadingDialog();
                        isUPdateStatusing2 = false;
                        LogUtils.e(TAG, "查询淼汇列表成功");
                        // Registered means error_code 0 and a non-empty face_list, and then
                        // baiduStatus is 1 only when the first entry's status is exactly "ENABLE".
                        // Any other response opens FaceSetActivity3 as unregistered with status 0,
                        // so the user reaches the face screen either way.
                        if (result.getError_code() == 0 && result.getFace_list() != null && result.getFace_list().size() > 0) {
                            Intent intent = new Intent(getBaseActivity(), FaceSetActivity3.class);
                            LogUtils.e(TAG, "淼汇已经注册");
                            intent.putExtra("isBaiduRegister", true); // 是否注册过
                            intent.putExtra("baiduStatus", "ENABLE".equals(result.getFace_list().get(0).getStatus()) ? 1 : 0); // 是否启用
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getBaseActivity(), FaceSetActivity3.class);
                            LogUtils.e(TAG, "淼汇未注册");
                            intent.putExtra("isBaiduRegister", false); // 是否注册过
                            intent.putExtra("baiduStatus", 0); // 是否启用
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        myDialog.dismissLoadingDialog();
                        isUPdateStatusing2 = false;
                        // Code 1 shows the server's own message; every other code shows the
                        // generic network error.
                        if (code == 1) {
                            ToastUtils.show(getActivity(), errorMessage);
                        } else {
                            ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                        }
                    }
                });
    }

    private static final int REQ_SHOWTICKET = 3;
    private static final int REQ_BUYTICKET = 2;
    private static final int REQ_LOGIN = 1;

    private void doLoginSwitch(Intent intent, Class home2Ac) {
    }

    /**
     * Guard for querryTickets, set before the request and cleared in both onResponse and
     * onFailure.
     */
    private boolean querryTicketsing;

    /**
     * 点击乘车码事件
     */
    private void buyTicketOnline(int requestCode) {
        // Without a logged-in user only the login screen opens and no ticket query is sent; with
        // one, querryTickets runs with the given request code.
        Intent intent = new Intent();
        if (MetroApplication.instants.getLoginUser() == null) {
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            querryTickets(requestCode);
        }
    }

    /**
     * Besides returning false, this opens LoginActivity as a side effect, so callers only need to
     * return when it fails.
     */
    public boolean isLogin() {
        if (MetroApplication.instants.getLoginUser() == null) {
            Intent intent = new Intent(getBaseActivity(), LoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * 点击购票事件 / 乘车码事件
     * 查询电子票
     */
    private void querryTickets(int requestCode) {
        // Skips the call while a previous query is in flight; the flag and the loading dialog are
        // cleared in both callbacks.
        if (querryTicketsing) {
            return;
        }
        querryTicketsing = true;
        myDialog.showLoadingDialog();
        TicketParam ticketParam = new TicketParam();
        TicketDataBean ticketDataBean = new TicketDataBean();
        // All four ids come from the logged-in user, so callers must have confirmed a login first.
        // The JSON of this bean is encrypted with SM2Util and sent as the data field.
        ticketDataBean.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        ticketDataBean.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        ticketDataBean.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        ticketDataBean.setAcctId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        ticketParam.setData(SM2Util.encrypt(JSON.toJSONString(ticketDataBean)));
        new OkHttpUtils<TicketListResult>(getActivity())
                .postJson(ticketParam, Constant.url_query_tickets, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onResponse(JSONObject jr) {
                        myDialog.dismissLoadingDialog();
                        querryTicketsing = false;
                        TicketListResult result = JSON.toJavaObject(jr, TicketListResult.class);
                        if (result != null) {
                            if (result.getErrorCode() == 0) {
                                // Tickets are rebuilt by hand from the raw JSON instead of through
                                // the result class, because each transaction must become the
                                // Transact subclass that matches its txnType.
                                JSONArray ticketsArr = jr.getJSONArray("tickets");
                                List<Ticket> tickets = new ArrayList<>();
                                for (int i = 0; i < ticketsArr.size(); i++) {
                                    Ticket ticket = new Ticket();
                                    JSONObject ticketJr = JSON.parseObject(ticketsArr.get(i).toString());
                                    ticket.setTicketCoreInfo(JSON.toJavaObject(JSON.parseObject(ticketJr.getString("ticketCoreInfo")), TicketCoreInfo.class));

                                    List<Transact> transacts = new ArrayList<>();
                                    JSONArray transactsArr = ticketJr.getJSONArray("transacts");
                                    for (int j = 0; j < transactsArr.size(); j++) {
                                        JSONObject jr1 = JSON.parseObject(transactsArr.get(j).toString());
                                        Integer txnType = jr1.getInteger("txnType");
                                        Transact txn = null;
                                        // Pay maps to TicketSaleTxn, GET to TicketGetTxn, IN and
                                        // FILL both to TicketGateInTxn, OUT to TicketGateOutTxn
                                        // and LOCK to TicketLockTxn. RECHARGE and unknown types
                                        // are dropped, so a ticket's transacts list can be shorter
                                        // than its JSON array.
                                        if (txnType == TxnType.pay.value) { // 车票销售
                                            txn = JSON.toJavaObject(jr1, TicketSaleTxn.class);
                                        } else if (txnType == TxnType.RECHARGE.value) { // 充值，跳过
                                            continue;
                                        } else if (txnType == TxnType.GET.value) { // 用户领取
                                            txn = JSON.toJavaObject(jr1, TicketGetTxn.class);
                                        } else if (txnType == TxnType.IN.value) { // 闸机入站
                                            txn = JSON.toJavaObject(jr1, TicketGateInTxn.class);
                                        } else if (txnType == TxnType.OUT.value) { // 闸机出站
                                            txn = JSON.toJavaObject(jr1, TicketGateOutTxn.class);
                                        } else if (txnType == TxnType.FILL.value) { // 闸机补报
                                            txn = JSON.toJavaObject(jr1, TicketGateInTxn.class);
                                        } else if (txnType == TxnType.LOCK.value) { // 闸机锁定
                                            txn = JSON.toJavaObject(jr1, TicketLockTxn.class);
                                        } else {
                                            continue;
                                        }
                                        transacts.add(txn);
                                    }
                                    ticket.setTransacts(transacts);
                                    tickets.add(ticket);
                                }
                                // The full parsed list, with tickets of every status, replaces the
                                // list on the logged-in user's AppUser before any filtering.
                                AppUser appUser = MetroApplication.instants.getLoginUser().getAppUser();
                                appUser.setTicketList(tickets);
                                // The sorted result only decides which branch runs below; the
                                // tickets written to the database are filtered separately from the
                                // full list.
                                List<Ticket> canUseTickets = sortTickets(tickets);

                                MetroDatabase database = MetroApplication.instants.getAppDatabase();
                                // The user's stored tickets are deleted before the branch, so a
                                // response with no usable tickets leaves none stored for that
                                // user.
                                database.deleteTicket(appUser.getUserId());
                                Intent intent = null;
                                if (canUseTickets != null && canUseTickets.size() > 0) {
                                    int size = tickets.size();
                                    for (int x = 0; x < size; x++) {
                                        Ticket ticket = tickets.get(x);
                                        if (ticket != null) {
                                            TicketCoreInfo ticketCoreInfo = ticket.getTicketCoreInfo();
                                            // Stored tickets are those with status SALE, GATEIN,
                                            // GATEOUT or EXCHANGE from the full list. This can
                                            // include tickets that sortTickets dropped as
                                            // same-payment duplicates, and GATEOUT or EXCHANGE
                                            // tickets it never keeps.
                                            if (ticketCoreInfo.getStatus() == TicketStatus.SALE.value ||
                                                    ticketCoreInfo.getStatus() == TicketStatus.GATEIN.value ||
                                                    ticketCoreInfo.getStatus() == TicketStatus.GATEOUT.value ||
                                                    ticketCoreInfo.getStatus() == TicketStatus.EXCHANGE.value) {
                                                database.insertTicket(ticket, appUser.getUserId());
                                            }
                                        }
                                    }
                                    intent = new Intent();
                                    // With usable tickets, request code 1 opens QRCodeActivity
                                    // with has_ticket true, and any other code opens
                                    // TicketListActivity with refresh false.
                                    if (requestCode == 1) {
                                        intent.setClass(getActivity(), QRCodeActivity.class);
                                        intent.putExtra("has_ticket", true);
                                    } else {
                                        intent.setClass(getActivity(), TicketListActivity.class);
                                        intent.putExtra("refresh", false);
                                    }
                                } else {
                                    // With no usable tickets, request code 1 opens QRCodeActivity
                                    // without the has_ticket extra, and other codes go to
                                    // BuyTicketActivity.
                                    intent = new Intent();
                                    intent.setClass(requestCode == 1 ? getActivity() : getActivity(),
                                            requestCode == 1 ? QRCodeActivity.class : BuyTicketActivity.class);
                                }
                                startActivity(intent);
                            } else { // 失败
                                ToastUtils.show(getActivity(), result.getErrorMessage());
                                // After the server's message is shown, an expired-login code also
                                // clears the session and sends the user to login.
                                if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                                    MetroApplication.instants.logoutAndClear();
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // The toast only shows while the host activity is alive, since the
                            // callback can arrive after the fragment has left the screen.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        myDialog.dismissLoadingDialog();
                        querryTicketsing = false;
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ToastUtils.show(getActivity(), getString(R.string.error_connect_net));
                        }
                    }
                });
    }

    /**
     * 整理电子票：已进站的车票排在前面；
     * 已售出的车票排在后面，同一支付序号的车票只保留第一张。
     *
     * @param tickets 待整理tickets
     * @return tickets
     */
    private List<Ticket> sortTickets(List<Ticket> tickets) {
        // Walks the list once. GATEIN tickets go to the first group. A SALE ticket joins the
        // second group unless an earlier kept SALE ticket has the same seqPayNo on its pay
        // transaction. Other statuses are dropped. For example, [A GATEIN, B SALE pay P1, C SALE
        // pay P1, D GATEOUT] returns [A, B].
        List<Ticket> canUseTickets = new ArrayList<>();
        List<Ticket> lockedTickets = new ArrayList<>();
        if (tickets != null && tickets.size() > 0) {
            for (Ticket ticket : tickets) {
                if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.GATEIN.value) {
                    if (!isOutOfDateTicket(ticket)) {
                        canUseTickets.add(ticket);
                    }
                } else if (ticket.getTicketCoreInfo().getStatus() == TicketStatus.SALE.value) {
                    List<Transact> transacts = ticket.getTransacts();
                    TicketSaleTxn saleTxn1 = null;
                    // The first pay transaction identifies the ticket's payment; querryTickets
                    // parses pay transactions as TicketSaleTxn, which is what this cast relies on.
                    for (int i = 0; i < transacts.size(); i++) {
                        Transact txn = transacts.get(i);
                        if (txn.getTxnType() == TxnType.pay.value) {
                            saleTxn1 = (TicketSaleTxn) txn;
                            break;
                        }
                    }
                    boolean sameGroup = false;
                    for (Ticket nt : lockedTickets) {
                        List<Transact> nTts = nt.getTransacts();
                        TicketSaleTxn saleTxn2 = null;
                        for (int i = 0; i < nTts.size(); i++) {
                            Transact txn = nTts.get(i);
                            if (txn.getTxnType() == TxnType.pay.value) {
                                saleTxn2 = (TicketSaleTxn) txn;
                                break;
                            }
                        }
                        // Only tickets already kept in the second group are compared, so the first
                        // ticket of each payment wins and later ones with the same seqPayNo are
                        // skipped.
                        if (saleTxn1.getPayInfo().getSeqPayNo().equals(saleTxn2.getPayInfo().getSeqPayNo())) {
                            sameGroup = true;
                            break;
                        }
                    }
                    if (!isOutOfDateTicket(ticket) && !sameGroup) {
                        lockedTickets.add(ticket);
                    }
                }
            }
        }
        // Gate-in tickets come first and sale tickets after, each group keeping its original
        // order.
        List<Ticket> lines = new ArrayList<>();
        lines.addAll(canUseTickets);
        lines.addAll(lockedTickets);
        return lines;
    }

    /**
     * Always returns false, so the date checks in sortTickets never exclude a ticket.
     */
    private boolean isOutOfDateTicket(Ticket ticket) {
        return false;
    }


    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public Activity getBaseActivity() {
        // Returns the host activity; Fragment.getActivity gives null once the fragment is
        // detached.
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Removes whatever was saved under this key before super.onCreate reads the bundle, so
        // that state is not restored when the fragment is recreated.
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.remove(FRAGMENTS_TAG);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, as fragments must, and builds all views
        // here so setListener can find them later.
        View inflate = inflater.inflate(R.layout.fragment_home, container, false);
        initView(inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On API 20 and above, the spacer viewTopPlace is set to the status bar height unless that
        // is 0 or exactly 25 dp, in which case the layout's own height stays. On older versions
        // the spacer is hidden.
        if (Build.VERSION.SDK_INT > 19) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(getActivity());
            if (statusBarHeight == 0 || statusBarHeight == CommonUtils.dp2px(getActivity(), 25)) {
                // keep 25dp
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewTopPlace.getLayoutParams();
                params.height = statusBarHeight;
            }
        } else {
            viewTopPlace.setVisibility(View.GONE);
        }

        // Listeners are attached only after initView has run in onCreateView; then the first
        // banner and notice loads start.
        setListener();
        getdata();
        getNewS();
    }

    /**
     * 获取轮播广告
     */
    private void getdata() {
        // passCode and userId are sent only when a user is logged in; otherwise the banner request
        // goes out with an empty query.
        BaseQuery baseQuery = new BaseQuery();
        if (MetroApplication.instants.getLoginUser() != null) {
            baseQuery.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
            baseQuery.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        }
        OkHttpUtils<BannerListResult> httpUtils = new OkHttpUtils<>(getBaseActivity());
        httpUtils.postJson2(baseQuery, Constant.url_banner, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jr) {
                BannerListResult result = JSON.toJavaObject(jr, BannerListResult.class);
                if (result.getErrorCode() == 0) {
                    // On success the old list is cleared, the field is pointed at the server's
                    // list, and the banner is rebuilt from it.
                    if (bannerAdBeanList != null) {
                        bannerAdBeanList.clear();
                    }
                    bannerAdBeanList = result.getList();
                    initBanners();
                } else { // 失败
                    // Errors stop the refresh spinner, and an expired-login code also logs out and
                    // opens login. Network failures are ignored, leaving the current banners in
                    // place.
                    refreshlayout.setRefreshing(false);
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    private void getNewS() {
        // Sends an empty query, so notices load whether or not a user is logged in. On success it
        // stops the spinner, saves the four page URLs for later tile taps and hands the list to
        // the notice adapter.
        BaseQuery baseQuery = new BaseQuery();
        OkHttpUtils<HomeEmgerListResult> httpUtils = new OkHttpUtils<>(getBaseActivity());
        httpUtils.postJson2(baseQuery, Constant.url_home_list_emger, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jr) {
                refreshlayout.setRefreshing(false);
                HomeEmgerListResult result = JSON.toJavaObject(jr, HomeEmgerListResult.class);
                if (result.getErrorCode() == 0) {
                    String operatingTime = result.getOperatingTime();
                    String passengerFlow = result.getPassengerFlow();
                    String ticketPrice = result.getTicketPrice();
                    String circuitDiagram = result.getCircuitDiagram();
                    SharedPreferencesUtils.getinstance(getActivity()).setStringValue("operatingTime", operatingTime);
                    SharedPreferencesUtils.getinstance(getActivity()).setStringValue("passengerFlow", passengerFlow);
                    SharedPreferencesUtils.getinstance(getActivity()).setStringValue("ticketPrice", ticketPrice);
                    SharedPreferencesUtils.getinstance(getActivity()).setStringValue("circuitDiagram", circuitDiagram);
                    homeNewsAdapter.setData(result.getList());
                } else { // 失败
                    // Only an expired login is acted on; other error codes and network failures
                    // leave the list and the saved URLs as they were.
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(getBaseActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    private void initBanners() {
        // Each page holder gets the current ad list, and the click handler looks the ad up by
        // position at click time. Ads without a click URL do nothing when tapped.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView(getActivity(), bannerAdBeanList);
            }
        }, bannerAdBeanList);
        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BannerAdBean ad = bannerAdBeanList.get(position);
                if (ad != null && !TextUtils.isEmpty(ad.getClickUrl())) {
                    Intent intent = new Intent(getActivity(), WebviewTransparentActivity.class);
                    intent.putExtra("url", ad.getClickUrl());
                    intent.putExtra("change_text_zoom", true);
                    startActivity(intent);
                }
            }
        });
        // The page-change animation lasts 1200 ms; the interval between pages is set separately in
        // onResume.
        convenientBanner.setScrollDuration(1200);
    }

    @Override
    public void onClick(View v) {

    }

    /* 设置字体大小*/
    private void initTextSize() {
        // Applies the size from TextSizeUtils to the four section titles and tells all three
        // adapters to redraw, so their rows can pick up the same setting.
        setTextSize(txt_title_zixun, getActivity());
        setTextSize(txt_title_one, getActivity());
        setTextSize(txt_title_two, getActivity());
        setTextSize(txt_title_three, getActivity());
        homeGVAdapter.notifyDataSetChanged();
        homeMainGVAdapter.notifyDataSetChanged();
        homeNewsAdapter.notifyDataSetChanged();

    }

    /*设置字体大小*/
    private void setTextSize(TextView view, Context context) {
        float textSize = TextSizeUtils.getNormalSize(context);
        // The size is applied in dp rather than sp, so the system font scale does not change it;
        // only the TextSizeUtils value does.
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll turns one page every 5000 ms while the fragment is resumed. Text sizes are
        // re-applied here so a size changed on another screen shows on return.
        convenientBanner.startTurning(5000);
        initTextSize();
    }

    @Override
    public void onPause() {
        // Auto-scroll stops while the fragment is paused, and onResume restarts it.
        super.onPause();
        // 停止翻页
        convenientBanner.stopTurning();
    }

}
