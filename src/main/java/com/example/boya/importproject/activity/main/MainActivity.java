/*
 * Hosts the main screen: doSwitch maps positions 0–3 to HomeFragment, QRCodeFragment, NFCFragment
 * and MyInfoFragment, and switchFragment shows the chosen one while mPreFragment and mPreTableView
 * remember the current fragment and tab. Every onResume calls getPrivay, which decides whether the
 * personal-information dialog must be shown; accepting it, or finding nothing to accept, starts
 * the update checks, crash reporting and autoLogin. autoLogin replays stored credentials and
 * spreads the server's login result into the local database, preferences and the application
 * object. Download progress reaches the screen through the static handler, which drives a static
 * popup and progress bar.
 */
package com.example.boya.importproject.activity.main;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.model.TblAppVersionInfo;
import com.welravio.huateng.itp.app.feign.dto.queryparam.AppVersionInfoParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.UserLoginParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AppVersionInfoResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.common.dto.enums.TicketStatus;
import com.welravio.huateng.itp.common.dto.enums.TxnType;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.welravio.huteng.object_library.service.MD5;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.HomeFragment;
import com.example.boya.importproject.activity.main.MyInfo.MyInfoFragment;
import com.example.boya.importproject.activity.main.NFC.NFCFragment;
import com.example.boya.importproject.activity.main.Services.BackHandledFragment;
import com.example.boya.importproject.activity.main.Services.BackHandledInterface;
import com.example.boya.importproject.activity.main.Ticket.BuyTicketActivity;
import com.example.boya.importproject.activity.main.Ticket.QRCodeFragment;
import com.example.boya.importproject.activity.main.Ticket.TicketListActivity;
import com.example.boya.importproject.activity.my_info.setting.SetActivity;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.PersonalInfoDialog;
import com.example.boya.importproject.activity.view.TableView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.service.MUpdateService;
import com.example.boya.importproject.util.BrightnessUtils;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.DesUtils;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.NetworkUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends BaseActivity implements BackHandledInterface {

    /**
     * Log tag; also read inside the static handler, which is why it is static.
     */
    private static String TAG = "MainActivity";
    /**
     * Preference key holding the version code the user declined in the upgrade dialog;
     * showUpdateDialog skips non-forced upgrades up to that code.
     */
    private static final String NOT_UPDATE_VERSION = "not_update_version";
    /**
     * Intent extra naming the tab to open; onNewIntent passes it to doSwitch, and the ticket
     * prompt sends 2 to TicketListActivity.
     */
    public static final String POSITION = "position";
    private static final int REQ_LOGIN = 1;
    private static final int REQ_BUYTICKET = 2;

    @BindView(R.id.tableview_home)
    TableView tableviewHome;

    @BindView(R.id.tableview_nfc)
    TableView tableviewNfc;

    /**
     * Static so the static handler can reach it; onDestroy clears it only when it belongs to the
     * instance being destroyed.
     */
    static View rl_pop;
    @BindView(R.id.notification_update_text_hint)
    TextView notificationUpdateTextHint;
    @BindView(R.id.notification_update_img_logo)
    ImageView notificationUpdateImgLogo;
    /**
     * Download progress bar, static for the same reason as rl_pop and cleared by onDestroy under
     * the same check.
     */
    static ProgressBar notificationUpdatePbRate;
    @BindView(R.id.notification_update_img_delete)
    ImageView notificationUpdateImgDelete;


    @BindView(R.id.tableview_wo)
    TableView tableviewWo;

    /**
     * Fragment currently shown; switchFragment hides it before showing the next one.
     */
    private Fragment mPreFragment;
    /**
     * Tab view currently selected, either a TableView or ll_chengchema; doSwitch compares against
     * it to ignore a tap on the tab already open.
     */
    private View mPreTableView;

    private NFCFragment nfcFragment;
    private HomeFragment homeFragment;
    private QRCodeFragment qrCodeFragment;

    private MyInfoFragment myInfoFragment;

    @BindView(R.id.ll_chengchema)
    LinearLayout ll_chengchema;

    @BindView(R.id.txt_chengchema)
    TextView txt_chengchema;
    private boolean hadIntercept;
    /**
     * Fragment that gets the first chance to consume Back; set through setSelectedFragment.
     */
    private BackHandledFragment mBackHandedFragment;

    private MyDialog myDialog;
    private PersonalInfoDialog personalInfoDialog;

    /**
     * Receives download progress as the int "currentPosition" in the message bundle and forwards
     * it to showPopupindow, which is static because this handler is a static field.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int currentPosition = msg.getData().getInt("currentPosition");
            LogUtils.e(TAG, "获取当前下载的进度" + currentPosition);
            showPopupindow(currentPosition);
        }
    };

    /**
     * Opens the ticket purchase screen with type 2 under REQ_BUYTICKET; onActivityResult does no
     * work of its own for that code.
     */
    private void buyTicket() {
        startActivityForResult(new Intent(this, BuyTicketActivity.class).putExtra("type", 2), REQ_BUYTICKET);
    }

    /**
     * Selects the home tab on creation; mPreTableView is still null here, so the early return in
     * doSwitch cannot trigger.
     */
    private void initData() {
        doSwitch(0);
    }

    private void initListener() {
    }

    /**
     * Click handler for the three TableView tabs and the QR code button; the QR code button runs
     * extra checks before its tab opens.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tableview_home:
                doSwitch(0);
                break;
            case R.id.tableview_nfc:
                doSwitch(2);
                break;
            case R.id.tableview_wo:
                doSwitch(3);
                break;
            case R.id.ll_chengchema:
                // Without a logged-in user the QR tab is not opened; the login screen is started
                // instead.
                if (MetroApplication.instants.getLoginUser() == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    MetroDatabase db = MetroApplication.instants.getAppDatabase();
                    boolean isShowPrompt = false;
                    // Uses the ticket list cached on the logged-in user and falls back to the
                    // database only when that list is null.
                    List<Ticket> ticketList = MetroApplication.instants.getLoginUser().getAppUser().getTicketList();
                    if (ticketList == null) {
                        ticketList = db.getAllTicket(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
                    }
                    if (ticketList != null && ticketList.size() > 0) {
                        for (Ticket ticket : ticketList) {
                            // A prompt is needed when any ticket has passed the entry gate
                            // (GATEIN) and its valid date is today, because isOutOfDateTicket
                            // returns false only for a same-day date.
                            if (ticket.getTicketCoreInfo().getStatus().intValue() == TicketStatus.GATEIN.value && !isOutOfDateTicket(ticket)) {
                                isShowPrompt = true;
                                break;
                            }
                        }
                    }
                    if (isShowPrompt) {
                        // Left button keeps the QR code flow by opening tab 1; right button opens
                        // the ticket list at position 2 so the entered ticket can be used for
                        // exit.
                        new ByTrainDialog(this, "", "您还有已进站未出站的单程票，请出站时优先使用", "我知道了", "前往使用", false, new ByTrainDialog.OnDailogOkListener() {
                            @Override
                            public void left() {
                                doSwitch(1);
                            }

                            @Override
                            public void right() {
                                Intent intent = new Intent(MainActivity.this, TicketListActivity.class).putExtra(POSITION, 2);
                                startActivity(intent);
                            }
                        }).showDialog();
                    } else {
                        doSwitch(1);
                    }
                }
                break;
        }
    }

    /**
     * Switches tabs by position: 0 home, 1 QR code, 2 NFC, 3 personal info; any other value is
     * ignored. Each case returns early if its tab is already selected, so repeated taps neither
     * rebuild the transaction nor re-run the QR side effects.
     */
    public void doSwitch(int position) {
        Fragment fragment = null;
        TableView tableView = null;
        switch (position) {
            case 0:
                if (mPreTableView != null && mPreTableView.equals(tableviewHome)) {
                    return;
                }
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                // Leaving the QR tab stops its running work and marks it hidden; cases 2 and 3
                // repeat the same steps.
                QRCodeFragment fragment2 = qrCodeFragment;
                if (fragment2 != null) {
                    fragment2.cancelApply();
                    qrCodeFragment.setUserVisibleHint(false);
                }
                // The QR tab may raise window brightness and record it in
                // QRCodeFragment.Brigntness; passing -1 returns the window to the system setting,
                // and resetting the field keeps later switches from restoring it again.
                if (QRCodeFragment.Brigntness != Constant.NORMAL_BRIGHT_FLOAT) {
                    // 恢复系统默认亮度
                    BrightnessUtils.setWindowBrightness(this, -1);
                    QRCodeFragment.Brigntness = Constant.NORMAL_BRIGHT_FLOAT;
                }

                fragment = homeFragment;
                tableView = tableviewHome;
                break;
            // The QR tab calls switchFragment itself and returns, so the shared call at the end of
            // the method is skipped for this case.
            case 1:
                if (mPreTableView != null && mPreTableView.equals(ll_chengchema)) {
                    return;
                }
                if (qrCodeFragment == null) {
                    // A fresh fragment gets an empty argument bundle; on later visits apply() is
                    // called after the switch so the fragment restarts its work once it is visible
                    // again.
                    qrCodeFragment = new QRCodeFragment();
                    qrCodeFragment.setArguments(new Bundle());
                    switchFragment(qrCodeFragment, ll_chengchema);
                } else {
                    switchFragment(qrCodeFragment, ll_chengchema);
                    qrCodeFragment.apply();
                }

                if (qrCodeFragment != null) {
                    qrCodeFragment.setUserVisibleHint(true);
                }
                return;
            case 2:
                if (mPreTableView != null && mPreTableView.equals(tableviewNfc)) {
                    return;
                }
                if (nfcFragment == null)
                    nfcFragment = new NFCFragment();
                if (qrCodeFragment != null) {
                    qrCodeFragment.cancelApply();
                    qrCodeFragment.setUserVisibleHint(false);
                }
                if (QRCodeFragment.Brigntness != Constant.NORMAL_BRIGHT_FLOAT) {
                    // 恢复系统默认亮度
                    BrightnessUtils.setWindowBrightness(this, -1);
                    QRCodeFragment.Brigntness = Constant.NORMAL_BRIGHT_FLOAT;
                }
                fragment = nfcFragment;
                tableView = tableviewNfc;
                break;
            case 3:

                if (mPreTableView != null && mPreTableView.equals(tableviewWo)) {
                    return;
                }
                if (myInfoFragment == null)
                    myInfoFragment = new MyInfoFragment();
                if (qrCodeFragment != null) {
                    qrCodeFragment.cancelApply();
                    qrCodeFragment.setUserVisibleHint(false);
                }
                if (QRCodeFragment.Brigntness != Constant.NORMAL_BRIGHT_FLOAT) {
                    // 恢复系统默认亮度
                    BrightnessUtils.setWindowBrightness(this, -1);
                    QRCodeFragment.Brigntness = Constant.NORMAL_BRIGHT_FLOAT;
                }
                fragment = myInfoFragment;
                tableView = tableviewWo;
                break;
            default:
                return;
        }
        switchFragment(fragment, tableView);
    }

    /**
     * fragment切换
     */
    private void switchFragment(Fragment newFragment, View tableView) {
        View preView = mPreTableView;
        if (preView != null) {
            // Only TableView tabs have a selected state to clear; ll_chengchema is a LinearLayout,
            // so for it only the label colour changes below.
            if (preView instanceof TableView) {
                TableView preTableView = (TableView) preView;
                preTableView.cancel();
            }
        }
        // 得到当前的fragment管理器
        FragmentManager fm = getSupportFragmentManager();

        // 开启事务
        FragmentTransaction ft = fm.beginTransaction();
        if (mPreFragment != null) {
            ft.hide(mPreFragment);
        }

        // 判断当前的Fragment是否添加，若没有添加则添加到fragment管理器中
        if (!newFragment.isAdded()) {
            // Adding an already-added fragment throws, so isAdded() keeps each fragment attached
            // once and later switches only hide and show it.
            ft.add(R.id.main_view_content, newFragment);
        }
        ft.show(newFragment);

        // 提交事务
        ft.commitAllowingStateLoss();
        // 赋值操作
        mPreFragment = newFragment;
        mPreTableView = tableView;
        // Exactly one highlight is on at a time: a TableView target selects itself and greys the
        // QR label, while the QR button target colours its label as checked.
        if (tableView instanceof TableView) {
            TableView nextTableView = (TableView) tableView;
            nextTableView.select();
            txt_chengchema.setTextColor(getResources().getColor(R.color.tab_unchecked));
        } else {
            txt_chengchema.setTextColor(getResources().getColor(R.color.tab_checked));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initValues() {
        notificationUpdatePbRate = findViewById(R.id.notification_update_pb_rate);
        rl_pop = findViewById(R.id.rl_pop);
        myDialog = new MyDialog(this);

        personalInfoDialog = new PersonalInfoDialog(this);
    }

    /**
     * Progress 0 makes the popup visible and 100 hides it; every value, including those two, is
     * set on the bar. Returns at once when either static view has been cleared by onDestroy.
     */
    private static void showPopupindow(int position) {
        if (rl_pop == null || notificationUpdatePbRate == null) {
            return;
        }

        if (position == 0) {
            rl_pop.setVisibility(View.VISIBLE);
        }
        if (position == 100) {
            rl_pop.setVisibility(View.GONE);
        }
        notificationUpdatePbRate.setProgress(position);

    }

    @Override
    public void onBackPressed() {
        // The selected fragment may consume Back; if it does not, or none is registered, the
        // fragment back stack is popped, and only an empty stack falls through to the default
        // behaviour.
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void setSelectedFragment(BackHandledFragment backHandledFragment) {
        this.mBackHandedFragment = backHandledFragment;
    }

    /**
     * Latest server version record; showUpdateDialog reads it and getVersionForceMsg replaces it
     * on a successful reply.
     */
    private TblAppVersionInfo appVersionInfo;
    /**
     * Time of the last Back key-up that showed the exit hint, used by onKeyUp.
     */
    private long firstTime = 0;
    private final int PERMISSION_REQUEST_EXTERNAL_STORAGE = 10;

    /**
     * 弹出升级对话框
     */
    private void showUpdateDialog() {
        if (appVersionInfo == null) {
            return;
        }
        int versionCode = CommonUtils.getVersionCode(getApplicationContext());
        if (appVersionInfo.getVersionCode().shortValue() <= versionCode) {
            return;
        }
        int version = SharedPreferencesUtils.getinstance(this).getIntValue(NOT_UPDATE_VERSION, 0);
        if (version >= appVersionInfo.getVersionCode().shortValue() && appVersionInfo.getForceUpdate().shortValue() != 1) {
            return;
        }
        // Without a download URL nothing is shown; the dialog opens 500 ms later on a Handler
        // bound to the calling thread's looper.
        if (!TextUtils.isEmpty(appVersionInfo.getDownloadUrl())) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    myDialog.versionUpgrade(appVersionInfo.getUpdateContent(), new MyDialog.DialogListerner() {
                        @Override
                        public void cancel() {
                            // Declining stores the offered version code, so the same non-forced
                            // version is not offered again, though a higher code will be.
                            SharedPreferencesUtils.getinstance(MainActivity.this).setIntValue(NOT_UPDATE_VERSION, appVersionInfo.getVersionCode().shortValue());
                        }

                        @Override
                        public void ensure(String versiontContent) {
                            // One specific URL is opened in the browser; any other URL is
                            // downloaded by MUpdateService, which needs a network connection and
                            // is not started again while isUpdateing is true.
                            if ("https://www.pgyer.com/ELBF".equals(appVersionInfo.getDownloadUrl())) {
                                Uri uri = Uri.parse(appVersionInfo.getDownloadUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                boolean isConnect = NetworkUtils.isNetworkAvailable(MainActivity.this);
                                if (!isConnect) {
                                    ToastUtils.show(MainActivity.this, getString(R.string.error_connect_net));
                                    return;
                                }
                                if (isUpdateing) {
                                    return;
                                }
                                Intent mIntent = new Intent(MainActivity.this, MUpdateService.class);
                                mIntent.putExtra("key_apk_url", appVersionInfo.getDownloadUrl());
                                startService(mIntent);
                                // Set after startService and read by getPrivay, so it stays true
                                // for the life of the process because nothing in this class resets
                                // it.
                                isUpdateing = true;
                            }
                        }
                    }, appVersionInfo.getForceUpdate().shortValue() == 1);
                }
            }, 500);
        }
    }

    /**
     * Requests the version record with device type 2 and shows the upgrade dialog from it. On
     * failure, and only there, showUpdateDialog runs on whatever record is already held, which
     * does nothing while appVersionInfo is null.
     */
    private void getVersionForceMsg() {
        AppVersionInfoParam appVersionInfoParam = new AppVersionInfoParam();
        appVersionInfoParam.setDeviceType((short) 2);
        new OkHttpUtils<AppVersionInfoParam>(this).postJson(appVersionInfoParam, Constant.url_app_version, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                showUpdateDialog();
            }

            @Override
            public void onResponse(JSONObject response) {
                AppVersionInfoResult appVersionInfoResult = JSON.toJavaObject(response, AppVersionInfoResult.class);
                if (appVersionInfoResult != null && appVersionInfoResult.getErrorCode() == 0) {
                    appVersionInfo = appVersionInfoResult.getAppVersionInfo();
                    showUpdateDialog();
                }
            }
        });

    }

    /**
     * Requests the version record with device type 6 and only decides whether the personal-info
     * tab shows a red point; no dialog is opened here.
     */
    private void getVersion() {
        AppVersionInfoParam appVersionInfoParam = new AppVersionInfoParam();
        appVersionInfoParam.setDeviceType((short) 6);
        new OkHttpUtils<AppVersionInfoParam>(this).postJson(appVersionInfoParam, Constant.url_app_version, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(JSONObject response) {
                AppVersionInfoResult resultInfo = JSON.toJavaObject(response, AppVersionInfoResult.class);
                if (resultInfo != null && resultInfo.getErrorCode() == 0) {
                    TblAppVersionInfo params = resultInfo.getAppVersionInfo();
                    if(params==null){
                        return;
                    }
                    int currVersion = CommonUtils.getVersionCode(getApplicationContext());
                    int netVersion = params.getVersionCode();
                    if (currVersion == netVersion) {
                        return;
                    }
                    // Shows the red point when the server code is higher and the "not_update"
                    // preference is 0 or below it: installed 12, server 15, stored 14 shows it,
                    // while stored 15 does not.
                    if (currVersion < netVersion) {
                        int version = SharedPreferencesUtils.getinstance(MainActivity.this).getIntValue("not_update", 0);
                        if (version == 0 || version < netVersion) {
                            showRedPoint(true);
                        }
                    }
                }
            }
        });
    }

    // 是否正在下载
    public static boolean isUpdateing = false;

    /**
     * Returns false only when the ticket's pay transaction has a valid date equal to today's year,
     * month and day; a ticket without a pay transaction, or whose date text lacks "-", counts as
     * out of date. Example: valid date 2 of month 3 on day 3 of month 3 gives true.
     */
    private boolean isOutOfDateTicket(Ticket ticket) {
        List<Transact> transacts = ticket.getTransacts();
        TicketSaleTxn ticketSaleTxn = null;
        if (transacts != null) {
            for (int i = 0; i < transacts.size(); i++) {
                Transact transact = transacts.get(i);
                // The first transaction whose type is TxnType.pay is taken as the sale record;
                // later pay entries are not read.
                if (transact.getTxnType() == TxnType.pay.value) {
                    ticketSaleTxn = (TicketSaleTxn) transact;
                    break;
                }
            }
        }
        boolean hadOutOfDateTicket = true;
        if (ticketSaleTxn != null) {
            String date = DateUtils.getDate(ticketSaleTxn.getTicketSaleInfo().getValidDate().toString());
            if (date.substring(0, 10).contains("-")) {
                String[] split = date.substring(0, 10).split("-");
                int year = Integer.parseInt(split[0]);
                // Calendar months start at 0, hence the +1 before comparing with the month parsed
                // from the date text.
                int month = Integer.parseInt(split[1]);
                int day = Integer.parseInt(split[2]);
                Calendar calendar = Calendar.getInstance();
                if (calendar.get(Calendar.YEAR) != year) {
                    hadOutOfDateTicket = true;
                } else if (calendar.get(Calendar.MONTH) + 1 != month) {
                    hadOutOfDateTicket = true;
                } else if (calendar.get(Calendar.DAY_OF_MONTH) != day) {
                    hadOutOfDateTicket = true;
                } else {
                    hadOutOfDateTicket = false;
                }
            }
        }
        return hadOutOfDateTicket;
    }

    /**
     * Credentials filled in by autoLogin and read back in its response callback to re-encode and
     * store them.
     */
    String username = null;
    String password = null;

    /**
     * Logs in again with stored credentials when there is a network connection, AutoLogin is
     * non-zero and a "user_id" preference exists. The legacy pair is read first and is replaced by
     * the newer pair when both of those are set; if neither pair is set, the fields keep their
     * earlier values.
     */
    void autoLogin() {
        MetroApplication application = (MetroApplication) getApplication();
        final MetroDatabase db = application.getAppDatabase();
        final int isAutoLogin = db.GetIniInt("Login", "AutoLogin", 0);
        final String accountId = SharedPreferencesUtils.getinstance(this).getStringValue("user_id");

        String dbUsername = db.GetIniString("Login", "Username", "");
        String dbPassword = db.GetIniString("Login", "Password", "");

        String newUsernamenew = db.GetIniString("Login", "Usernamenew", "");
        String newPassword = db.GetIniString("Login", "Passwordnew", "");
        if (!TextUtils.isEmpty(dbUsername) && !TextUtils.isEmpty(dbPassword)) {
            username = dbUsername;
            // The legacy password is decoded with the username as key, while the newer values
            // below use DesUtils' one-argument decode.
            this.password = DesUtils.decode(dbPassword, username);
        }
        if (!TextUtils.isEmpty(newUsernamenew) && !TextUtils.isEmpty(newPassword)) {
            username = DesUtils.decode(newUsernamenew);
            //新版本DES解密
            this.password = DesUtils.decode(newPassword);
        }
        boolean isConnected = NetworkUtils.isNetworkAvailable(this);
        if (isConnected && isAutoLogin != 0 && !TextUtils.isEmpty(accountId)) {
            // 用户登录
            UserLoginParam userLoginParam = new UserLoginParam();
            userLoginParam.setPhoneNum(username);
            // The server receives the MD5 of the plain password; the same hash is later stored on
            // the AppUser.
            userLoginParam.setPassword(MD5.md5(this.password));
            new OkHttpUtils<UserLoginParam>(this, 10000).postJson(userLoginParam, Constant.url_login, new OkHttpUtils.HttpCallBack() {
                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onResponse(JSONObject response) {
                    LoginUserResult loginUserResult = JSON.toJavaObject(response, LoginUserResult.class);
                    if (loginUserResult == null) {
                        return;
                    }
                    // Only a reply with error code 0 and a user is stored; any other reply, or a
                    // failure, leaves the stored state untouched.
                    if (loginUserResult.getErrorCode() == 0 && loginUserResult.getAppUser() != null) {
                        final MetroDatabase db = MetroApplication.instants.getAppDatabase();
                        db.WriteIniInt("Login", "AutoLogin", 1);
                        String usernamenew = DesUtils.encode(username);
                        // Credentials are moved to the newer keys and the legacy keys are blanked,
                        // so the next autoLogin reads only the newer pair.
                        db.WriteIniString("Login", "Username", "");
                        db.WriteIniString("Login", "Usernamenew", usernamenew);
                        String passwordnew = DesUtils.encode(password);
                        db.WriteIniString("Login", "Password", "");
                        db.WriteIniString("Login", "Passwordnew", passwordnew);
                        //保存通行码
                        db.WriteIniString("Login", "Passcodehexstr", DesUtils.encode(loginUserResult.getPassCodeHexStr()));
                        db.WriteIniString("Login", "CardNo", DesUtils.encode(loginUserResult.getCardNo()));
                        db.WriteIniString("Login", "SubType", DesUtils.encode(loginUserResult.getSubType()));
                        db.WriteIniInt("Login", "WalletPassword", loginUserResult.isWalletPassword() ? 1 : 0);
                        db.WriteIniString("Login", "AftSVTicketBalance", DesUtils.encode(loginUserResult.getAftSVTicketBalance()));
                        db.WriteIniString("Login", "PreSVTicketBalance", DesUtils.encode(loginUserResult.getPreSVTicketBalance()));
                        db.WriteIniString("Login", "KeyHexStr", DesUtils.encode(loginUserResult.getKeyHexStr()));
                        loginUserResult.getAppUser().setPassword(userLoginParam.getPassword());
                        loginUserResult.getAppUser().setAccountId(loginUserResult.getAccount().getAccountId());
                        // Storing the result on the application makes this user the logged-in user
                        // that click() and other screens check.
                        MetroApplication.instants.setLoginUser(loginUserResult);
                        db.insertOrUpdateUser(loginUserResult.getAppUser(), usernamenew, passwordnew);
                        if (loginUserResult.getPayMethodResult() != null) {
                            db.insertOrUpdateTBApppaymethod(loginUserResult.getAppUser().getUserId(), loginUserResult.getPayMethodResult());
                        }
                        if (loginUserResult.getFaceInfo() != null) {
                            MetroApplication.instants.getAppDatabase().insertOrUpdateTBFaceuser(loginUserResult.getFaceInfo());
                        }
                        LogUtils.e("SpalshActivity", "自动登陆成功");
                        String s = DesUtils.encode(loginUserResult.getBaiduFaceId());
                        SharedPreferencesUtils.getinstance(MainActivity.this).setStringValue("baiduFaceId", s);
                        String encode = DesUtils.encode(loginUserResult.getBaiduFaceKey());
                        SharedPreferencesUtils.getinstance(MainActivity.this).setStringValue("baiduFaceKey", encode);
                        // 保存人脸业务类型标识和提示栏
                        SharedPreferencesUtils.getinstance(getApplicationContext()).setStringValue("faceInterfaceFlag", loginUserResult.getFaceInterfaceFlag());
                        SharedPreferencesUtils.getinstance(MainActivity.this).setStringValue("ticketRemark", loginUserResult.getTicketRemark());
                        SharedPreferencesUtils.getinstance(MainActivity.this).setStringValue("txnDtlRemark", loginUserResult.getTxnDtlRemark());
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
        }

        super.onCreate(savedInstanceState);
        // 设置透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x00000000);
        }
        setContentView(R.layout.activity_metro_main);
        ButterKnife.bind(this);
        initValues();
        initListener();
        initData();
        // Crash reporting and autoLogin start here only when the personal-information dialog was
        // already accepted for the installed version code; otherwise getPrivay starts them after
        // acceptance.
        int version = SharedPreferencesUtils.getinstance(this).getIntValue("dialog_personal_information_version", 0);
        int currAppVersion = CommonUtils.getVersionCode(getApplicationContext());
        boolean needDialog = version < currAppVersion;
        if (!needDialog) {
            CrashReport.initCrashReport(getApplicationContext());
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
            String packageName = getApplicationContext().getPackageName();
            String processName = getProcessName(android.os.Process.myPid());
            // Crash reports upload only from the main process, whose name equals the package name,
            // or when the name cannot be read.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
            autoLogin();
        }
        MetroApplication.instants.setMainActivity(this);
    }

    /**
     * Requests the record with device type 9, whose download URL and version code serve as the
     * privacy URL and privacy version. Three cases: dialog never accepted for this app version
     * (accept stores both versions and starts update checks, crash reporting and autoLogin);
     * privacy version newer than the accepted one (accept only stores versions); neither (run
     * update checks at once). Declining in either dialog clears the foreground flag and finishes
     * the activity.
     */
    private void getPrivay() {
        AppVersionInfoParam appVersionInfoParam = new AppVersionInfoParam();
        appVersionInfoParam.setDeviceType((short) 9);
        new OkHttpUtils<AppVersionInfoParam>(this).postJson2(appVersionInfoParam, Constant.url_app_version, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onFailure(String msg) {
                        // On failure the URL cached from an earlier reply is used, and only the
                        // first case can apply because no privacy version is known.
                        int version = SharedPreferencesUtils.getinstance(MainActivity.this).getIntValue("dialog_personal_information_version", 0);
                        int currAppVersion = CommonUtils.getVersionCode(getApplicationContext());
                        String newPrvacyUrl = SharedPreferencesUtils.getinstance(MainActivity.this).getStringValue("dialog_privacy_url");
                        boolean needDialog = version < currAppVersion;
                        if (needDialog) {
                            personalInfoDialog.showDialog(newPrvacyUrl, new PersonalInfoDialog.OnDailogListener() {
                                @Override
                                public void onLeftClick() {
                                    MetroApplication.instants.setForeground(false);
                                    finish();
                                }

                                @Override
                                public void onRightClick() {
                                    SharedPreferencesUtils.getinstance(MainActivity.this).setIntValue("dialog_personal_information_version", currAppVersion);
                                    // Update checks run only when no download was started here or
                                    // in SetActivity; if SetActivity is downloading, the upgrade
                                    // dialog is dismissed instead.
                                    if (!isUpdateing && !SetActivity.isUpdateing) {
                                        getVersionForceMsg();
                                        getVersion();
                                    } else {
                                        if (SetActivity.isUpdateing) {
                                            myDialog.dimissUpdateDialog();
                                        }
                                    }
                                    CrashReport.initCrashReport(getApplicationContext());
                                    CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
                                    String packageName = getApplicationContext().getPackageName();
                                    String processName = getProcessName(android.os.Process.myPid());
                                    strategy.setUploadProcess(processName == null || processName.equals(packageName));
                                    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
                                    autoLogin();
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        AppVersionInfoResult appVersionInfoResult = JSON.toJavaObject(response, AppVersionInfoResult.class);
                        if (appVersionInfoResult == null || appVersionInfoResult.getErrorCode() != 0) {
                            return;
                        }
                        TblAppVersionInfo appVersionInfo = appVersionInfoResult.getAppVersionInfo();
                        if (appVersionInfo == null) {
                            return;
                        }
                        // The URL is cached before any checks so a later failed request can still
                        // show the dialog.
                        SharedPreferencesUtils.getinstance(MainActivity.this).setStringValue("dialog_privacy_url", appVersionInfo.getDownloadUrl());
                        int oldPrvacyVersion = SharedPreferencesUtils.getinstance(MainActivity.this).getIntValue("dialog_privacy_version", 0);
                        final short netPrvacyVersion = appVersionInfo.getVersionCode();
                        int version = SharedPreferencesUtils.getinstance(MainActivity.this).getIntValue("dialog_personal_information_version", 0);
                        final int currAppVersion = CommonUtils.getVersionCode(getApplicationContext());
                        boolean needDialog = version < currAppVersion;
                        String newPrvacyUrl = appVersionInfo.getDownloadUrl();
                        if (needDialog) {
                            personalInfoDialog.showDialog(newPrvacyUrl, new PersonalInfoDialog.OnDailogListener() {
                                @Override
                                public void onLeftClick() {
                                    MetroApplication.instants.setForeground(false);
                                    finish();
                                }

                                @Override
                                public void onRightClick() {
                                    SharedPreferencesUtils.getinstance(MainActivity.this).setIntValue("dialog_privacy_version", (int) netPrvacyVersion);
                                    SharedPreferencesUtils.getinstance(MainActivity.this).setIntValue("dialog_personal_information_version", currAppVersion);
                                    if (!isUpdateing && !SetActivity.isUpdateing) {
                                        getVersionForceMsg();
                                        getVersion();
                                    } else {
                                        if (SetActivity.isUpdateing) {
                                            myDialog.dimissUpdateDialog();
                                        }
                                    }
                                    CrashReport.initCrashReport(getApplicationContext());
                                    CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
                                    String packageName = getApplicationContext().getPackageName();
                                    String processName = getProcessName(android.os.Process.myPid());
                                    strategy.setUploadProcess(processName == null || processName.equals(packageName));
                                    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
                                    autoLogin();
                                }
                            });
                        } else if (oldPrvacyVersion < netPrvacyVersion) {
                            personalInfoDialog.showDialog(newPrvacyUrl, new PersonalInfoDialog.OnDailogListener() {
                                @Override
                                public void onLeftClick() {
                                    MetroApplication.instants.setForeground(false);
                                    finish();
                                }

                                @Override
                                public void onRightClick() {
                                    SharedPreferencesUtils.getinstance(MainActivity.this).setIntValue("dialog_privacy_version", netPrvacyVersion);
                                    SharedPreferencesUtils.getinstance(MainActivity.this).setIntValue("dialog_personal_information_version", currAppVersion);
                                }
                            });
                        } else {
                            if (!isUpdateing && !SetActivity.isUpdateing) {
                                getVersionForceMsg();
                            } else {
                                if (SetActivity.isUpdateing) {
                                    myDialog.dimissUpdateDialog();
                                }
                            }
                            // The red-point check runs in this case even while a download is in
                            // progress; only the upgrade dialog is gated.
                            getVersion();
                        }
                    }
                }
        );
    }

    // 读取指定进程的进程名
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();

            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back key-up shows a hint unless another Back came within 2000 ms: presses at t and
            // t+1500 ms finish the activity, while t and t+2500 ms only show the hint again.
            if (System.currentTimeMillis() - firstTime > 2000) {
                CommonUtils.showToastLong(this, "再按一次退出应用");
                firstTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 在此方法中刷新控件
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e(TAG, "onNewIntent");
        if (intent == null) {
            return;
        }
        // A relaunch carrying POSITION opens that tab; without the extra the home tab is chosen,
        // and the early return in doSwitch ignores the tab already open.
        doSwitch(intent.getIntExtra(POSITION, 0));
    }


    @Override
    protected void onDestroy() {
        // The static views are cleared only when they belong to this instance, so destroying an
        // old activity cannot clear views a newer instance already set.
        if (rl_pop != null && rl_pop.getContext() == this) {
            rl_pop = null;
        }
        if (notificationUpdatePbRate != null && notificationUpdatePbRate.getContext() == this) {
            notificationUpdatePbRate = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG, "onResume");
        // Runs the privacy and update flow on every resume, so its dialogs and requests can repeat
        // each time the screen returns.
        MetroApplication.instants.setForeground(true);
        getPrivay();
    }

    /**
     * 显示红点
     *
     * @param isShowRedpoint
     */
    public void showRedPoint(boolean isShowRedpoint) {
        tableviewWo.showRedPoint(isShowRedpoint);
    }
}
