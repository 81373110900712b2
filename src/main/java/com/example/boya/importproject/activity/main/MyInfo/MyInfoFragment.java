/*
 * Shows the personal-centre screen: it renders the logged-in user's name, avatar and cached
 * balance, sends taps on its rows and grid cells to other activities, and checks the server for a
 * newer app version. Most row taps first call isLogin, which opens LoginActivity itself and
 * returns false when no user is logged in. Balance refreshes run on resume, on a local broadcast,
 * and ten seconds after the refund screen returns data. Each refresh posts to the server, stores
 * the reply in the app database and re-renders through updateInfo, which reads only from that
 * database. Version state is shared through the netVersion field and an ignored-version value in
 * shared preferences, and download progress reaches the screen through a static handler that
 * drives static popup views.
 */
package com.example.boya.importproject.activity.main.MyInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welravio.huateng.itp.app.feign.dto.model.FaceInfo;
import com.welravio.huateng.itp.app.feign.dto.model.TblAppVersionInfo;
import com.welravio.huateng.itp.app.feign.dto.queryparam.AppVersionInfoParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.FaceParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AppVersionInfoResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.FaceQueryResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.MoneyParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.MoneyResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseView;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.FeedBackActivityNew;
import com.example.boya.importproject.activity.main.Home.FindLostActivity;
import com.example.boya.importproject.activity.main.Home.adapter.HomeGVAdapter;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.main.Ticket.BuyTicketActivity;
import com.example.boya.importproject.activity.my_info.account.MyInfoAccountActivity;
import com.example.boya.importproject.activity.my_info.charge.RechargeActivity;
import com.example.boya.importproject.activity.my_info.charge.RefundActivity;
import com.example.boya.importproject.activity.my_info.help.MyInfoHelpActivity;
import com.example.boya.importproject.activity.my_info.info.UserInfoDetailActivity;
import com.example.boya.importproject.activity.my_info.invoice.InvoiceIListActivity;
import com.example.boya.importproject.activity.my_info.invoice.InvoiceTourActivity;
import com.example.boya.importproject.activity.my_info.my_wallet.MyInfoWalletActivity;
import com.example.boya.importproject.activity.my_info.personalcard.PersonalCardRequestActivity;
import com.example.boya.importproject.activity.my_info.setting.AboutUsActivity;
import com.example.boya.importproject.activity.my_info.setting.PayWayActivity;
import com.example.boya.importproject.activity.my_info.setting.SetActivity;
import com.example.boya.importproject.activity.my_info.transact_search.SearchTransactActivity;
import com.example.boya.importproject.activity.my_info.travel_record.ByTrainRecordActivity;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.PersonalIconView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.service.UpdateService;
import com.example.boya.importproject.util.BroadcastUtils;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.example.boya.importproject.util.TextSizeUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.util.Locale;

/**
 * 个人中心
 */
public class MyInfoFragment extends Fragment implements BaseView, View.OnClickListener {

    private TextView tv_logOrReg;
    private TextView txt_set;
    private View ll_user_info;
    private ImageView avar;
    private TextView tv_is_realvalidation;
    private TextView tv_logOut;
    private TextView txt_wallet;
    private TextView txt_recharge;
    private TextView txt_refund;
    /**
     * Grid of shortcut cells built from the icons and titles arrays below; its item clicks are
     * handled in setListener by position.
     */
    private GridView gv;
    /**
     * Parallel arrays: index i of each describes grid cell i, and onItemClick maps positions 0, 1
     * and 2 in the same order, so reordering one array also requires reordering the other and the
     * click branches.
     */
    private int[] icons = {R.mipmap.wo_dzfp_4,//电子发票
            R.mipmap.wo_jycx_4,//交易查询
            R.mipmap.wo_ccgpjl_4};//乘车/购票记录
    private String[] titles = {"电子发票", "交易查询", "乘车/购票记录"};
    private HomeGVAdapter homeGVAdapter;
    private View rl_chengchema;
    private View rl_package;
    private PersonalIconView piv_ticket_record;
    private PersonalIconView piv_search;
    private View rl_account;
    private PersonalIconView piv_real_face;
    private PersonalIconView piv_recharge;
    private View rl_real;
    private PersonalIconView piv_refund;
    private PersonalIconView piv_about_us;
    private PersonalIconView piv_advice;
    private PersonalIconView piv_lost_find;
    private TextView txt_update;
    private PersonalIconView piv_invoice;
    private PersonalIconView piv_gelin_face;
    private PersonalIconView piv_personal_card_request;
    private PersonalIconView piv_pay_way;
    private PersonalIconView piv_buy_single_ticket;
    private PersonalIconView piv_take_help;
    private View rl_help;
    private View rl_service_telnum;
    private TextView txt_phone_number;
    private View piv_delete_real;
    private PersonalIconView piv_login_out;
    /**
     * True while a manual version query from getVersionMsg is in flight; it is set before the
     * request and cleared in both callbacks, so repeated taps on the update row send only one
     * request at a time.
     */
    private boolean isGetVersion;
    /**
     * Result of the last manual version query; the upgrade dialog's confirm handler reads its
     * download URL later, so it has to stay set until the user answers the dialog.
     */
    private TblAppVersionInfo appVersionInfo;
    /**
     * Shared-preferences key holding the version code the user chose to ignore; a read with no
     * stored value returns 0, which getVersion treats as nothing ignored.
     */
    public static final String NOT_UPDATE = "not_update";
    private TextView txt_not_update;
    private View view_red;
    /**
     * Server version code from the last automatic check in getVersion; the ignore label's click
     * stores this value, and that label only becomes visible after getVersion has assigned it.
     */
    private int netVersion;
    private View rl_update_version;
    private MyDialog myDialog;
    private final int PERMISSION_REQUEST_EXTERNAL_STORAGE = 10;
    /**
     * These two are static so the static handler and showPopupindow can reach them; initView
     * reassigns them on every view creation, so they point at the most recently inflated layout.
     */
    static View rl_pop;
    static ProgressBar notificationUpdatePbRate;
    /**
     * 更新主界面余额的广播接收器
     */
    private BroadcastReceiver updateBalanceBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_accout_balance_broadcast".equals(intent.getAction())) {
                //查询网络余额、并更新数据库
                getAccountMoney();
            }
        }
    };

    /**
     * Removing this saved-state key before super.onCreate keeps the fragment manager from
     * restoring child fragments saved under it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the container supply layout params only; the fragment manager
        // attaches the returned view. initView must run before setListener, because setListener
        // dereferences the fields initView assigns.
        View view = inflater.inflate(R.layout.fragment_my_info, container, false);
        //初始化视图
        initView(view);
        //注册广播接收器，更新主界面余额
        BroadcastUtils.getInstance().registerReceiver(updateBalanceBroadcast,
                new IntentFilter("action_accout_balance_broadcast"));
        //设置监听器
        setListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新字体
        initTextSize();
        //更新界面
        updateInfo();
        // Rendering from cached data first shows the last stored balance at once; the network
        // reply from getAccountMoney then calls updateInfo again with fresh data.
        if (MetroApplication.instants.getLoginUser() != null) {
            //查询网络余额、并更新数据库
            getAccountMoney();
        }
        //获取版本
        getVersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any delayed refresh queued by onActivityResult, so getAccountMoney does not run
        // after the fragment is destroyed.
        handler2.removeMessages(0);
        if (updateBalanceBroadcast != null) {
            // Pairs with the registration in onCreateView through the same BroadcastUtils
            // instance.
            BroadcastUtils.getInstance().unregisterReceiver(updateBalanceBroadcast);
        }

    }

    @Override
    public Activity getBaseActivity() {
        // Returns null while the fragment is detached; the version callbacks check for that before
        // reading the local version code.
        return getActivity();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void initView(View view) {
        // Every id looked up here is expected in fragment_my_info; later methods such as
        // initTextSize and setListener dereference these fields without null checks.
        rl_pop = view.findViewById(R.id.rl_pop);
        notificationUpdatePbRate = view.findViewById(R.id.notification_update_pb_rate);
        gv = view.findViewById(R.id.gv);
        txt_wallet = view.findViewById(R.id.txt_wallet);
        txt_recharge = view.findViewById(R.id.txt_recharge);
        txt_refund = view.findViewById(R.id.txt_refund);
        //控件美化
        homeGVAdapter = new HomeGVAdapter(icons, titles, getActivity());
        // Cells are filled from the parallel icons and titles arrays; initTextSize later calls
        // notifyDataSetChanged on this adapter.
        gv.setAdapter(homeGVAdapter);
        avar = view.findViewById(R.id.avar);
        //隐藏标题
        View title = view.findViewById(R.id.tv_title);
        // INVISIBLE, unlike GONE, keeps the title's space so the header layout does not shift.
        title.setVisibility(View.INVISIBLE);
        //隐藏返回键
        ImageView iv_back = view.findViewById(R.id.iv_back);
        iv_back.setVisibility(View.INVISIBLE);
        //设置
        txt_set = view.findViewById(R.id.txt_set);
        //用户信息
        ll_user_info = view.findViewById(R.id.ll_user_info);
        //登录或注册
        tv_logOrReg = view.findViewById(R.id.tv_logOrReg);
        //已实名验证
        tv_is_realvalidation = view.findViewById(R.id.tv_is_realvalidation);
        //注销
        tv_logOut = view.findViewById(R.id.tv_logOut);
        txt_update = view.findViewById(R.id.txt_update);
        rl_chengchema = view.findViewById(R.id.rl_chengchema);
        //钱包
        rl_package = view.findViewById(R.id.rl_package);
        //乘车/购票记录
        piv_ticket_record = view.findViewById(R.id.piv_ticket_record);
        //帮助
        rl_help = view.findViewById(R.id.rl_help);
        //客服热线
        rl_service_telnum = view.findViewById(R.id.rl_service_telnum);
        txt_phone_number = view.findViewById(R.id.txt_phone_number);
        //交易查询
        piv_search = view.findViewById(R.id.piv_search);
        //我的账户
        rl_account = view.findViewById(R.id.rl_account);
        //实名与人脸
        piv_real_face = view.findViewById(R.id.piv_real_face);
        //充值
        piv_recharge = view.findViewById(R.id.piv_recharge);
        //线上购票
        piv_buy_single_ticket = view.findViewById(R.id.piv_buy_single_ticket);
        //实名制卡申请
        piv_personal_card_request = view.findViewById(R.id.piv_personal_card_request);
        //支付方式
        piv_pay_way = view.findViewById(R.id.piv_pay_way);
        //更换实名
        piv_delete_real = view.findViewById(R.id.piv_delete_real);
        //退款
        piv_refund = view.findViewById(R.id.piv_refund);
        //关于我们
        piv_about_us = view.findViewById(R.id.piv_about_us);
        //意见反馈
        piv_advice = view.findViewById(R.id.piv_advice);
        //失物招领
        piv_lost_find = view.findViewById(R.id.piv_lost_find);
        //帮助
        piv_take_help = view.findViewById(R.id.piv_take_help);
        //实名认证
        rl_real = view.findViewById(R.id.rl_real);
        //电子发票
        piv_invoice = view.findViewById(R.id.piv_invoice);
        piv_gelin_face = view.findViewById(R.id.piv_gelin_face);
        //退出登录
        piv_login_out = view.findViewById(R.id.piv_login_out);
        //有新的版本
        txt_not_update = view.findViewById(R.id.txt_not_update);
        //小红点
        view_red = view.findViewById(R.id.view_red);
        //检查更新
        rl_update_version = view.findViewById(R.id.rl_update_version);
        //对话框
        myDialog = new MyDialog(getActivity());
    }

    @Override
    public void setListener() {
        // All these views share this fragment's onClick, which dispatches by view id; ids without
        // a case there fall to its default branch and do nothing.
        txt_set.setOnClickListener(this);
        ll_user_info.setOnClickListener(this);
        tv_logOut.setOnClickListener(this);
        rl_chengchema.setOnClickListener(this);
        rl_package.setOnClickListener(this);
        piv_ticket_record.setOnClickListener(this);
        rl_help.setOnClickListener(this);
        rl_service_telnum.setOnClickListener(this);
        piv_search.setOnClickListener(this);
        rl_account.setOnClickListener(this);
        piv_real_face.setOnClickListener(this);
        rl_real.setOnClickListener(this);
        piv_recharge.setOnClickListener(this);
        piv_buy_single_ticket.setOnClickListener(this);
        piv_refund.setOnClickListener(this);
        piv_about_us.setOnClickListener(this);
        piv_advice.setOnClickListener(this);
        piv_lost_find.setOnClickListener(this);
        piv_take_help.setOnClickListener(this);
        piv_invoice.setOnClickListener(this);
        piv_gelin_face.setOnClickListener(this);
        piv_personal_card_request.setOnClickListener(this);
        piv_delete_real.setOnClickListener(this);
        piv_login_out.setOnClickListener(this);
        piv_pay_way.setOnClickListener(this);
        // Same destination and "position" extra of 3 as the piv_recharge case in onClick.
        txt_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(getBaseActivity(), RechargeActivity.class);
                    intent.putExtra("position", 3);
                    startActivity(intent);
                }
            }
        });
        txt_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin()) {
                    // Request code 0 is the one onActivityResult checks to schedule a delayed
                    // balance refresh; the piv_refund row in onClick uses plain startActivity, so
                    // returning from it does not trigger that refresh.
                    startActivityForResult(new Intent(getBaseActivity(), RefundActivity.class), 0);
                }
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the titles array order: 0 opens the invoice tour screen, 1
                // transaction search and 2 ride and ticket records, each only after the login
                // check.
                if (position == 0) {
                    if (isLogin()) {
                        startActivity(new Intent(getBaseActivity(), InvoiceTourActivity.class));
                    }
                } else if (position == 1) {//跳转到交易查询界面
                    if (isLogin()) {
                        startActivity(new Intent(getBaseActivity(), SearchTransactActivity.class));
                    }
                } else if (position == 2) {
                    if (isLogin()) {
                        startActivity(new Intent(getBaseActivity(), ByTrainRecordActivity.class));
                    }
                }
            }
        });
        txt_not_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the current server version as ignored, so getVersion stops showing the
                // prompt until the server reports a higher code; for example storing 42 hides the
                // prompt for 42 while 43 shows it again. The cast requires the host activity to be
                // MainActivity.
                SharedPreferencesUtils.getinstance(getBaseActivity()).setIntValue(NOT_UPDATE, netVersion);
                view_red.setVisibility(View.GONE);
                txt_not_update.setVisibility(View.GONE);
                ((MainActivity) getActivity()).showRedPoint(false);
            }
        });
        rl_update_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual check, reported to the user through toasts and dialogs, unlike the silent
                // automatic check in onResume.
                getVersionMsg();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every case either assigns intent and breaks or returns, so the shared startActivity at
        // the end never receives null.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.txt_set://设置
                // Settings opens with request code 1, which onActivityResult does not act on; the
                // screen re-renders through onResume when it comes back.
                Intent intent2 = new Intent(getActivity() , SetActivity.class);
                startActivityForResult(intent2 , 1);
                return;
            case R.id.ll_user_info: //用户信息
                // When isLogin returns false it has already opened LoginActivity, so the case only
                // returns; the same pattern repeats in the cases below.
                if (isLogin()) {
                    intent = new Intent(getBaseActivity(), UserInfoDetailActivity.class);
                } else {
                    return;
                }
                break;

            case R.id.piv_search: //交易查询
                if (isLogin()) {
                    intent = new Intent(getBaseActivity(), SearchTransactActivity.class);
                } else {
                    return;
                }
                break;

            case R.id.piv_recharge: //充值
                if (isLogin()) {
                    intent = new Intent(getBaseActivity(), RechargeActivity.class);
                    intent.putExtra("position", 3);
                } else {
                    return;
                }
                break;
            case R.id.piv_buy_single_ticket: //线上购票
                buyTicketOnline();
                return;

            case R.id.piv_ticket_record: //乘车/购票记录
                if (isLogin()) {
                    intent = new Intent(getBaseActivity(), ByTrainRecordActivity.class);
                } else {
                    return;
                }
                break;

            case R.id.piv_personal_card_request: //实名制卡申请
                if (isLogin()) {
                    intent = new Intent(getBaseActivity(), PersonalCardRequestActivity.class);
                } else {
                    return;
                }
                break;

            case R.id.piv_pay_way: //支付方式
                if (isLogin()) {
                    intent = new Intent(getBaseActivity(), PayWayActivity.class);
                } else {
                    return;
                }
                break;

            case R.id.piv_delete_real: //更换实名
                // Only sends logged-out users to the login screen; a logged-in user gets no screen
                // from this row.
                isLogin();
                return;

            case R.id.piv_refund: //退款
                if (isLogin()) {
                    intent = new Intent(getBaseActivity(), RefundActivity.class);
                } else {
                    return;
                }
                break;

            case R.id.piv_about_us: //关于我们
                // About us, lost and found, and both help rows open without a login check.
                intent = new Intent(getBaseActivity(), AboutUsActivity.class);
                break;

            case R.id.piv_advice: //意见反馈
                if (isLogin()) {
                    intent = new Intent(getBaseActivity(), FeedBackActivityNew.class);
                } else {
                    return;
                }
                break;

            case R.id.piv_lost_find: //失物招领

                intent = new Intent(getBaseActivity(), FindLostActivity.class);
                break;

            case R.id.piv_take_help: //帮助
                intent = new Intent(getActivity(), MyInfoHelpActivity.class);
                break;

            case R.id.piv_invoice: //电子发票
                if (isLogin()) {
                    intent = new Intent(getBaseActivity(), InvoiceIListActivity.class);
                } else {
                    return;
                }
                break;

            case R.id.piv_login_out: //退出登录
            // Both logout views share one handler, which resets the header and opens
            // LoginActivity.
            case R.id.tv_logOut: //退出登录
                logout();
                return;
            case R.id.rl_service_telnum: //客户服务热线
                String phone_number = txt_phone_number.getText().toString();
                // The number is read from the displayed text, so whatever the layout shows is
                // dialed; an empty label does nothing.
                if (TextUtils.isEmpty(phone_number)) {
                    return;
                }
                callPhone(phone_number);
                return;

            case R.id.rl_package: //钱包
                if (isLogin()) {
                    intent = new Intent(getBaseActivity(), MyInfoWalletActivity.class);
                } else {
                    return;
                }
                break;

            case R.id.rl_help: //帮助
                intent = new Intent(getBaseActivity(), MyInfoHelpActivity.class);
                break;

            case R.id.rl_account: //我的账户
                if (isLogin()) {
                    intent = new Intent(getBaseActivity(), MyInfoAccountActivity.class);
                } else {
                    return;
                }
                break;

            default:
                // Registered views with no case above, namely rl_chengchema, rl_real,
                // piv_real_face and piv_gelin_face, land here and do nothing.
                return;
        }
        startActivity(intent);
    }

    private void buyTicketOnline() {
        Intent intent = new Intent();
        // Makes the same login test as isLogin but builds one intent and only picks its target
        // class.
        if (MetroApplication.instants.getLoginUser() == null) {
            intent.setClass(getActivity(), LoginActivity.class);
        } else {
            intent.setClass(getActivity(), BuyTicketActivity.class);
        }
        startActivity(intent);
    }

    /**
     * 拨打电话
     */
    public void callPhone(String mPhoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mPhoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 是否去登陆,true为已经登陆，false为去登陆
     */
    public boolean isLogin() {
        // Has a side effect: when it returns false it has already started LoginActivity, so
        // callers just return.
        if (MetroApplication.instants.getLoginUser() == null) {
            startActivity(new Intent(getBaseActivity(), LoginActivity.class));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //退款返回后延时刷新余额
        if (requestCode == 0) {
            if (data == null) {
                return;
            }
            handler2.sendEmptyMessageDelayed(0 , 10000);
        }
    }

    /**
     * Created during field initialisation, so it is bound to the Looper of the thread constructing
     * the fragment, and getAccountMoney runs there when the message arrives.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one this fragment sends here, from onActivityResult, and
            // onDestroy removes it.
            if (msg.what == 0) {
                getAccountMoney();
            }
        }
    };

    /**
     * 退出登录
     */
    private void logout() {
        // The header is reset before the login data is cleared; request code 1 is not handled in
        // onActivityResult, so the screen refreshes through onResume on return.
        tv_logOrReg.setText("登录/注册");
        tv_logOut.setVisibility(View.INVISIBLE);
        piv_login_out.setVisibility(View.INVISIBLE);
        MetroApplication.instants.logoutAndClear();
        startActivityForResult(new Intent(getBaseActivity(), LoginActivity.class), 1);
    }

    /**
     * 更新界面
     */
    private void updateInfo() {

        // Reads only local state, the application's login user and the database's cached balance,
        // so it is cheap to call on resume and after every balance reply.
        LoginUserResult loginUserInfo = MetroApplication.instants.getLoginUser();
        int defaultAvatar = R.mipmap.wo_mrtx;
        if (loginUserInfo != null) {
            //头像
            RequestOptions options = RequestOptions.circleCropTransform().placeholder(defaultAvatar)
                    .error(defaultAvatar)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            // Shows the alias when present, otherwise the phone number; this branch assumes the
            // login result has a non-null app user.
            if (!TextUtils.isEmpty(loginUserInfo.getAppUser().getAliasName())) {
                tv_logOrReg.setText(loginUserInfo.getAppUser().getAliasName());
            } else {
                tv_logOrReg.setText(loginUserInfo.getAppUser().getPhoneNum());
            }
            piv_login_out.setVisibility(View.VISIBLE);
            tv_is_realvalidation.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(loginUserInfo.getAppUser().getImageUrl())) {
                // The activity check matters because updateInfo also runs from network callbacks,
                // which can arrive after the fragment is detached; loading with the application
                // context ties Glide's request to the application lifetime.
                if (getActivity() != null) {
                    Glide.with(getActivity().getApplicationContext())
                            .load(loginUserInfo.getAppUser().getImageUrl())
                            .apply(options)
                            .into(avar);
                }
            } else {
                if (getActivity() != null) {
                    Glide.with(getActivity().getApplicationContext())
                            .load(defaultAvatar)
                            .apply(options)
                            .into(avar);
                }
            }
            //获取余额
            MoneyResult tbAccountMoney =
                    MetroApplication.instants
                            .getAppDatabase()
                            .getTBAccountMoney(loginUserInfo.getAppUser().getUserId(),
                                    loginUserInfo.getAccount().getAccountId());
            // The stored balance is divided by 100 and shown with two decimals, so 1234 becomes
            // "12.34"; Locale.ENGLISH keeps the dot as the separator. With no cached row the label
            // keeps its previous text.
            if (tbAccountMoney != null) {
                txt_wallet.setText(String.format(Locale.ENGLISH, "%.2f",
                        (((float) (tbAccountMoney.getBalance())) / 100.0)));
            }
        } else {
            //头像
            if (getActivity() != null) {
                // The logged-out avatar is loaded without the circle-crop options used for
                // logged-in users.
                Glide.with(getActivity().getApplicationContext())
                        .load(defaultAvatar)
                        .into(avar);
            }
            tv_logOrReg.setText("登录/注册");
            tv_is_realvalidation.setVisibility(View.GONE);
            // The logged-in branch does not set this title, so it keeps whatever was set last.
            piv_recharge.setTitle("余额");
            txt_wallet.setText("0.00");
            piv_login_out.setVisibility(View.GONE);
        }
    }

    /**
     * 获取最新账户金额
     */
    private void getAccountMoney() {
        // The login result is captured here and reused inside the callback for the user and
        // account ids that key the database row.
        final LoginUserResult loginUserResult = MetroApplication.instants.getLoginUser();
        if (loginUserResult == null) {
            return;
        }
        MoneyParam param = new MoneyParam();
        param.setAccountId(loginUserResult.getAccount().getAccountId());
        param.setPassCode(loginUserResult.getPassCodeHexStr());
        param.setUserId(loginUserResult.getAppUser().getUserId());
        // The fixed transaction type 13 is sent with every balance query.
        param.setTxnType(13);
        new OkHttpUtils<>(getBaseActivity()).postJson(param, Constant.url_get_account_money,
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        // On network failure the screen is re-rendered from the cached balance, so
                        // the label shows the last stored value.
                        updateInfo();
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        MoneyResult accountMoneyResult =
                                JSON.toJavaObject(response, MoneyResult.class);
                        // Error code 0 stores the balance and re-renders; the expired-login code
                        // clears the session and opens login; any other code is ignored.
                        if (accountMoneyResult.getErrorCode() == 0) {
                            LogUtils.e("MyInfoFragment", "获取最新余额");
                            // Keyed by the same user id and account id pair that updateInfo reads
                            // back.
                            MetroApplication.instants.getAppDatabase()
                                    .insertOrUpdateAccountMoney(
                                            loginUserResult.getAppUser().getUserId(),
                                            loginUserResult.getAccount().getAccountId(),
                                            accountMoneyResult);
                            updateInfo();
                        } else if (accountMoneyResult.getErrorCode() ==
                                Constant.LOGIN_OVERDDATE) {
                            MetroApplication.instants.logoutAndClear();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 获取版本信息
     */
    private void getVersion() {
        AppVersionInfoParam param = new AppVersionInfoParam();
        //上送设备类型
        short deviceType = 6;
        // Same fixed device type that getVersionMsg sends.
        param.setDeviceType(deviceType);
        new OkHttpUtils<>(getBaseActivity()).postJson(param, Constant.url_app_version,
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        AppVersionInfoResult result =
                                JSON.toJavaObject(response, AppVersionInfoResult.class);
                        if (result != null) {
                            if (result.getErrorCode() == 0) {
                                TblAppVersionInfo versionInfo = result.getAppVersionInfo();
                                // A null activity means the fragment was detached before the reply
                                // arrived.
                                if (versionInfo == null || getBaseActivity() == null) {
                                    return;
                                }
                                //本地版本
                                int localVSersionCode =
                                        CommonUtils.getVersionCode(getBaseActivity()
                                                .getApplicationContext());
                                //网络版本
                                netVersion = versionInfo.getVersionCode();
                                // The field netVersion is written here, unlike getVersionMsg's
                                // local variable, so the ignore label's click can record it.
                                if (localVSersionCode < netVersion) {
                                    //提示有新版本，除非用户已忽略该版本
                                    int oldVersion =
                                            SharedPreferencesUtils.getinstance(getBaseActivity())
                                                    .getIntValue(NOT_UPDATE, 0);
                                    // With nothing ignored (0) the prompt shows; ignored 42 with
                                    // server 43 shows it; ignored 43 with server 43 keeps it
                                    // hidden. The markers are only switched on here and switched
                                    // off by the ignore label's click.
                                    if (oldVersion == 0 || oldVersion < netVersion) {
                                        txt_not_update.setVisibility(View.VISIBLE);
                                        view_red.setVisibility(View.VISIBLE);
                                        ((MainActivity) getActivity()).showRedPoint(true);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取升级内容
     */
    private void getVersionMsg() {
        // Two guards: a download already started through SetActivity.isUpdateing, and a query from
        // this method still in flight.
        if (SetActivity.isUpdateing) {
            return;
        }
        if (isGetVersion) {
            return;
        }
        isGetVersion = true;
        AppVersionInfoParam param = new AppVersionInfoParam();
        //上送设备类型
        short deviceType = 6;
        param.setDeviceType(deviceType);
        // The loading dialog is dismissed in both callbacks, on failure and on response alike.
        myDialog.showLoadingDialog();
        new OkHttpUtils<>(getBaseActivity()).postJson(param, Constant.url_app_version,
                new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        myDialog.dismissLoadingDialog();
                        isGetVersion = false;
                        ToastUtils.show(getBaseActivity(), getString(R.string.error_connect_net));
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        myDialog.dismissLoadingDialog();
                        // The flag is cleared before parsing, so later taps work even when the
                        // handling below returns early.
                        isGetVersion = false;
                        AppVersionInfoResult appVersionResult =
                                JSON.toJavaObject(response, AppVersionInfoResult.class);
                        if (appVersionResult != null) {
                            if (appVersionResult.getErrorCode() == 0) {
                                appVersionInfo = appVersionResult.getAppVersionInfo();
                                // A successful response without version info shows the server
                                // message and stops; so does a reply after the fragment left.
                                if (appVersionInfo == null || getBaseActivity() == null) {
                                    ToastUtils.show(getBaseActivity(),
                                            appVersionResult.getErrorMessage());
                                    return;
                                }
                                //本地版本
                                int localVSersionCode =
                                        CommonUtils.getVersionCode(getBaseActivity()
                                                .getApplicationContext());
                                //网络版本
                                int netVersion = appVersionInfo.getVersionCode();
                                // This local netVersion shadows the field, so a manual check
                                // leaves the ignored-version prompt state untouched.
                                if (netVersion > localVSersionCode) {
                                    //升级并提示升级版本
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Posting with a delay of 0 shows the dialog on a
                                            // later turn of the looper, after this callback has
                                            // returned.
                                            myDialog.versionUpgrade(appVersionInfo.getUpdateContent(),
                                                    new MyDialog.DialogListerner() {
                                                        @Override
                                                        public void ensure(String version) {
                                                            // When the download URL equals this fixed literal it
                                                            // is handed to another app through ACTION_VIEW
                                                            // instead of being downloaded by UpdateService;
                                                            // NEW_TASK lets the view start in its own task.
                                                            if ("https://www.pgyer.com/YOUR_APP_ID".equals(appVersionInfo.getDownloadUrl())) {
                                                                Uri uri = Uri.parse(appVersionInfo.getDownloadUrl());
                                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                startActivity(intent);
                                                            } else {
                                                                if (CommonUtils.isNetWorkConnected(
                                                                        getBaseActivity())) {
                                                                    //各种验证
                                                                    if (MainActivity.isUpdateing) {
                                                                        // A download flagged on MainActivity gets a toast,
                                                                        // while one flagged on SetActivity returns silently.
                                                                        ToastUtils.show(getBaseActivity(),
                                                                                "正在下载更新中...");
                                                                        return;
                                                                    }
                                                                    if (SetActivity.isUpdateing) {
                                                                        return;
                                                                    }
                                                                    // The service receives the download URL under the
                                                                    // "key_apk_url" extra.
                                                                    Intent intent1 = new Intent(getBaseActivity(), UpdateService.class);
                                                                    intent1.putExtra("key_apk_url", appVersionInfo.getDownloadUrl());
                                                                    getBaseActivity().startService(intent1);
                                                                    // The flag is set after the service starts; while it
                                                                    // is true, getVersionMsg and this handler return
                                                                    // early.
                                                                    SetActivity.isUpdateing = true;
                                                                } else {
                                                                    ToastUtils.show(
                                                                            getBaseActivity(),
                                                                            getString(R.string.error_connect_net));
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void cancel() {

                                                        }
                                                    }, false);
                                        }
                                    }, 0);
                                } else {
                                    // Reached when the server code is equal to or lower than the
                                    // local one.
                                    ToastUtils.show(getBaseActivity(), "当前已是最新版本");
                                }
                            } else {
                                // A non-zero error code shows the server's own message.
                                ToastUtils.show(getBaseActivity(),
                                        appVersionResult.getErrorMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 设置字体大小
     */
    private void initTextSize() {
        // Called on every resume, so a text-size change made elsewhere shows when the user
        // returns; it dereferences view fields and so needs initView to have run.
        setTextSize(tv_logOrReg);
        setTextSize2(tv_is_realvalidation);
        setTextSize(tv_logOut);
        setTextSize(txt_update);
        setTextSize2(txt_not_update);
        piv_real_face.setTextSize(getActivity());
        piv_recharge.setTextSize(getActivity());
        piv_refund.setTextSize(getActivity());
        piv_about_us.setTextSize(getActivity());
        piv_advice.setTextSize(getActivity());
        piv_lost_find.setTextSize(getActivity());
        piv_take_help.setTextSize(getActivity());
        piv_search.setTextSize(getActivity());
        piv_ticket_record.setTextSize(getActivity());
        piv_invoice.setTextSize(getActivity());
        piv_gelin_face.setTextSize(getActivity());
        piv_buy_single_ticket.setTextSize(getActivity());
        piv_personal_card_request.setTextSize(getActivity());
        piv_pay_way.setTextSize(getActivity());
        piv_login_out.setTextSize(getActivity());
        // Makes the grid rebind its cells after the other views have been resized.
        homeGVAdapter.notifyDataSetChanged();
    }

    private void setTextSize(TextView textView) {
        // Uses dip units with the size TextSizeUtils reports as normal; setTextSize2 below uses
        // its sixteen size instead.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                TextSizeUtils.getNormalSize(getActivity()));
    }

    private void setTextSize2(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                TextSizeUtils.getSixteenSize(getActivity()));
    }

    private static void showPopupindow(int progress) {
        // Any non-negative progress shows the popup and exactly 100 hides it again; a negative
        // value changes no visibility but is still passed to the bar.
        if (progress >= 0) {
            rl_pop.setVisibility(View.VISIBLE);
        }
        if (progress == 100) {
            rl_pop.setVisibility(View.GONE);
        }
        notificationUpdatePbRate.setProgress(progress);
    }

    public static Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Senders must put an int under "currentPosition" in the message data; a missing key
            // reads as 0, which shows the popup with an empty bar.
            Bundle data = msg.getData();
            int currentPosition = data.getInt("currentPosition");
            showPopupindow(currentPosition);
        }
    };

    public void req_faceId() {

        // Returns silently unless a login user with both an app user and an account is present,
        // because the request needs ids from each.
        LoginUserResult loginUserResult = MetroApplication.instants.getLoginUser();
        if (loginUserResult == null) {
            return;
        }
        if (loginUserResult.getAppUser() == null) {
            return;
        }
        if (loginUserResult.getAccount() == null) {
            return;
        }

        FaceParam queryParam = new FaceParam();
        queryParam.setAccountId(loginUserResult.getAccount().getAccountId());
        queryParam.setUserId(loginUserResult.getAppUser().getUserId());
        queryParam.setPassCode(loginUserResult.getPassCodeHexStr());
        new OkHttpUtils<>(getBaseActivity()).postJson(queryParam, Constant.url_req_faceid,
                new OkHttpUtils.HttpCallBack() {

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        FaceQueryResult result =
                                JSON.toJavaObject(response, FaceQueryResult.class);
                        // The success path re-reads the login user because the reply may arrive
                        // after logout; it then attaches the face record to that user and stores
                        // it in the database.
                        if (result.getErrorCode() == 0) {
                            FaceInfo face = new FaceInfo();
                            face.setAccountId(result.getAccountId());
                            face.setFaceId(result.getFaceId());
                            face.setStatus(result.getStatus());
                            LoginUserResult loginUserResult =
                                    MetroApplication.instants
                                            .getLoginUser();
                            if (loginUserResult == null) {
                                return;
                            }
                            face.setUserId(loginUserResult.getAppUser().getUserId());
                            loginUserResult.setFaceInfo(face);
                            MetroApplication.instants
                                    .getAppDatabase()
                                    .insertOrUpdateTBFaceuser(face);
                        } else {
                            // Any non-zero error code stores a record holding only the account id
                            // and user id from the login captured before the request, with no face
                            // id or status.
                            FaceInfo face = new FaceInfo();
                            face.setAccountId(loginUserResult.getAccount().getAccountId());
                            face.setUserId(loginUserResult.getAppUser().getUserId());
                            loginUserResult.setFaceInfo(face);
                            MetroApplication.instants.getAppDatabase().insertOrUpdateTBFaceuser(face);
                        }
                    }
                });
    }
}
