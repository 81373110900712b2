/*
 * Settings screen for the logged-in user. It shows the size of Glide's photo cache, the installed
 * version name and the stored text-size choice, and each row opens another screen or a dialog. The
 * update row posts a version query, compares the server's version code with the installed one, and
 * after storage permission starts UpdateService. A static Handler receives download progress and
 * drives a progress panel through static view fields, so it works without holding an instance. The
 * static isUpdateing flag, together with MainActivity.isUpdateing, blocks a second download;
 * isGetVersion stops version queries from overlapping.
 */
package com.example.boya.importproject.activity.my_info.setting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.model.TblAppVersionInfo;
import com.welravio.huateng.itp.app.feign.dto.queryparam.AppVersionInfoParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.UserLoginParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AppPayMethodResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AppVersionInfoResult;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.AppUser;
import com.welravio.huteng.object_library.service.MD5;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Home.WebviewTransparentActivity3;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.view.ByTrainDialog;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.StringDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.service.UpdateService;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.PermissionsUtil;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.example.boya.importproject.util.TextSizeUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are injected by ButterKnife in onCreate, so every field below stays null until bind runs.
 */
public class SetActivity extends BaseActivity {
    /**
     * Static because the static handler also logs with it.
     */
    private static String TAG = "SetActivity";
    @BindView(R.id.txt_title_pay_way)
    TextView txtTitlePayWay;
    @BindView(R.id.txt_title_set_text_size)
    TextView txtTitleSetTextSize;
    @BindView(R.id.txt_title_push_set)
    TextView txtTitlePushSet;
    @BindView(R.id.txt_title_push_set2)
    TextView txtTitlePushSet2;
    @BindView(R.id.txt_title_clear_cache)
    TextView txtTitleClearCache;
    @BindView(R.id.txt_text_size)
    TextView txtTextSize;
    @BindView(R.id.txt_cache)
    TextView txtCache;
    @BindView(R.id.txt_title_about_us)
    TextView txtTitleAboutUs;
    @BindView(R.id.txt_version_name)
    TextView txtVersionName;
    @BindView(R.id.txt_cancel)
    TextView txt_cancel;
    @BindView(R.id.txt_pay_pwd)
    TextView txtPayPwd;

    @BindView(R.id.rl_size_set)
    RelativeLayout rlSizeSet;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rl_pay_way)
    RelativeLayout rlPayWay;
    @BindView(R.id.rl_pay_pwd)
    RelativeLayout rlPayPwd;
    @BindView(R.id.rl_cancellation)
    RelativeLayout rlCancellation;
    @BindView(R.id.rl_push_set)
    RelativeLayout rlPushSet;
    @BindView(R.id.rl_push_set2)
    RelativeLayout rlPushSet2;
    @BindView(R.id.rl_update_version)
    RelativeLayout rl_update_version;
    @BindView(R.id.rl_personal_info_collection)
    RelativeLayout rl_personal_info_collection;
    @BindView(R.id.rl_share_sdk)
    RelativeLayout rl_share_sdk;
    @BindView(R.id.txt_update_version)
    TextView txt_update_version;
    @BindView(R.id.txt_personal_info_collection)
    TextView txt_personal_info_collection;
    @BindView(R.id.txt_share_sdk)
    TextView txt_share_sdk;

    @BindView(R.id.notification_update_img_delete)
    ImageView notificationUpdateImgDelete;
    @BindView(R.id.notification_update_img_logo)
    ImageView notificationUpdateImgLogo;
    @BindView(R.id.notification_update_text_hint)
    TextView notificationUpdateTextHint;

    private MyDialog myDialog;
    /**
     * Serves both as the request code for the cancellation screen and as the result code that
     * screen returns; this screen then passes it on to its own caller.
     */
    private static final int CANCELTION = 0x0001;
    /**
     * Labels in the order of the stored TextSize values 0, 1 and 2, so a picked list index can be
     * stored as it is.
     */
    private List<String> list;
    /**
     * True while a version request is in flight; both callbacks reset it, so repeated taps do not
     * stack requests.
     */
    private boolean isGetVersion;
    /**
     * Static, so it outlives this instance: once a download has started here, later version checks
     * in any new SetActivity return at once.
     */
    public static boolean isUpdateing = false;
    /**
     * Must match the code passed to checkAndRequestPermission so the answer is routed to the
     * download branch below.
     */
    private final int PERMISSION_REQUEST_EXTERNAL_STORAGE = 10;

    /**
     * Built with the no-argument Handler, so it is bound to the Looper of the thread that
     * initializes this class and needs no instance.
     */
    public static Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            Bundle data = msg.getData();
            // getInt yields 0 when the key is absent, and 0 still makes the panel visible.
            int i = data.getInt("currentPosition");
            LogUtils.e(TAG, "获取当前下载的进度" + i);
            showPopupindow(i);
        }
    };

    /**
     * These are static so the static handler can reach them. Each initValues reassigns them, so
     * they point at the views of the most recently created instance until onDestroy clears them.
     */
    static ProgressBar notificationUpdatePbRate;
    static View rl_pop;
    /**
     * Held after the response so the upgrade dialog's ensure callback and the later permission
     * result can both read the download URL.
     */
    private TblAppVersionInfo appVersionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initTextSize
        // and initValues, which both touch bound views.
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        initTextSize();
        initValues();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Clears the static views only if they still belong to this instance; a newer SetActivity
        // may have reassigned them, and clearing them would stop its progress display.
        if (rl_pop != null && rl_pop == findViewById(R.id.rl_pop)) {
            rl_pop = null;
            notificationUpdatePbRate = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CANCELTION:
                // The cancellation web screen reports a completed cancellation by returning
                // CANCELTION; any other result leaves this screen open.
                if (resultCode == CANCELTION) {
                    setResult(CANCELTION);
                    finish();
                }
                break;
        }
    }

    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so coming back from another screen picks up a changed login or
        // wallet-password state.
        if (MetroApplication.instants.getLoginUser() != null) {
            rlCancellation.setVisibility(View.VISIBLE);
            if (MetroApplication.instants.getLoginUser().isWalletPassword()) {
                txtPayPwd.setText("修改支付密码");
            } else {
                txtPayPwd.setText("设置支付密码");
            }
        } else {
            rlCancellation.setVisibility(View.GONE);
        }
    }

    private void initValues() {
        // These assign the static fields that showPopupindow uses, pointing them at this
        // instance's views.
        notificationUpdatePbRate = findViewById(R.id.notification_update_pb_rate);
        rl_pop = findViewById(R.id.rl_pop);
        list = new ArrayList<>();
        list.add("小号");
        list.add("标准");
        list.add("大号");
        myDialog = new MyDialog(this);
        // Initializes the Glide singleton before its cache directory is read.
        Glide.get(this);
        File file = Glide.getPhotoCacheDir(this);
        // Only the direct entries of the cache directory are summed; File.length of a subdirectory
        // does not count the files inside it.
        File files[] = file.listFiles();
        long sizes = 0;
        for (int j = 0; j < files.length; j++) {
            sizes += files[j].length();
        }
        String cacheSize = "";
        // Below 1,048,576 bytes the size shows in K, otherwise in M, both by integer division:
        // 524,288 bytes gives "512K", 3,500,000 bytes gives 3417 then "3M", and under 1024 bytes
        // gives "0K".
        if (sizes < 1048576) {
            String pre = String.valueOf(sizes / 1024) + "K";
            cacheSize = pre;
        } else {
            String pre = String.valueOf(sizes / 1024 / 1024) + "M";
            cacheSize = pre;
        }
        txtCache.setText(cacheSize);
        // getVersionInfo returns null if the package lookup fails.
        txtVersionName.setText(getVersionInfo(getApplicationContext()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_EXTERNAL_STORAGE:
                // Starts the download only if every permission was granted and the version info
                // from the last check is still held; otherwise nothing happens and the user must
                // tap update again.
                if (PermissionsUtil.checkPermissionsResult(grantResults) && appVersionInfo != null) {
                    Intent intent = new Intent(SetActivity.this, UpdateService.class);
                    intent.putExtra("key_apk_url", appVersionInfo.getDownloadUrl());
                    startService(intent);
                    // Set after startService so that later version checks on any instance return
                    // early.
                    isUpdateing = true;
                }
                break;
            default:
                break;
        }
    }

    private void initListener() {
        rlPayWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment methods need a logged-in user, so without one only a toast is shown.
                if (MetroApplication.instants.getLoginUser() == null) {
                    ToastUtils.show(SetActivity.this, "暂未登录");
                    return;
                }
                Intent intent = new Intent(SetActivity.this, PayWayActivity.class);
                startActivity(intent);
            }
        });
        rlSizeSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllTextSize();
            }
        });
        rlPushSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetActivity.this, PushSetActivity.class);
                startActivity(intent);
            }
        });

        rlPushSet2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetActivity.this, PushSetActivity2.class);
                startActivity(intent);
            }
        });

        rlClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button does nothing; only the right one starts clearing.
                new ByTrainDialog(SetActivity.this, "提示", "请确认是否清除缓存", "否", "是", false, new ByTrainDialog.OnDailogOkListener() {
                    @Override
                    public void left() {

                    }

                    @Override
                    public void right() {
                        // 磁盘缓存须在后台线程清除
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(SetActivity.this).clearDiskCache();
                                // Message 1 tells mHandler, which runs on the main thread, to
                                // recount the cache and update the label, because views cannot be
                                // touched from this worker thread.
                                mHandler.sendEmptyMessage(1);
                            }
                        }).start();
                    }
                }).showDialog();
            }
        });
        rlCancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancellation needs the current user, so a logged-out tap stops here.
                if (MetroApplication.instants.getLoginUser() == null) {
                    ToastUtils.show(SetActivity.this, "暂未登录");
                    return;
                }
                Intent intent = new Intent(SetActivity.this, WebviewCancellationActivity.class);
                intent.putExtra("title", "注销账户");
                intent.putExtra("change_text_zoom", true);
                intent.putExtra("url", "https://app.transit.example:8889/resources/resources/CancellationNotice.html");
                // Started for result so onActivityResult can see whether the account was
                // cancelled.
                startActivityForResult(intent, CANCELTION);
            }
        });
        rlAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });

        rl_update_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded inside getVersionMsg against overlapping checks and a running download.
                getVersionMsg();
            }
        });

        /**
         * 个人信息收集清单
         */
        rl_personal_info_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetActivity.this, WebviewTransparentActivity3.class);
                intent.putExtra("change_text_zoom", true);
                intent.putExtra("url", "https://app.transit.example:8889/resources/applicationpackage/personalInfoCollectionList.html");
                startActivity(intent);
            }
        });

        /**
         * 第三方共享信息清单
         */
        rl_share_sdk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetActivity.this, WebviewTransparentActivity3.class);
                intent.putExtra("change_text_zoom", true);
                intent.putExtra("url", "https://app.transit.example:8889/resources/applicationpackage/thirdInfoDataShared.html");
                startActivity(intent);
            }
        });

    }

    private void getVersionMsg() {
        // The static download flag is checked first, so a download already started from this
        // screen skips the network call completely.
        if (isUpdateing) return;
        if (isGetVersion) return;
        isGetVersion = true;
        AppVersionInfoParam param = new AppVersionInfoParam();
        // The loading dialog is shown after the flag is set, and each callback both dismisses it
        // and clears the flag.
        param.setDeviceType((short) 6);
        myDialog.showLoadingDialog();
        new OkHttpUtils<AppVersionInfoResult>(this).postJson(param, Constant.url_app_version, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                myDialog.dismissLoadingDialog();
                isGetVersion = false;
                ToastUtils.show(SetActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                isGetVersion = false;
                AppVersionInfoResult result = JSON.toJavaObject(response, AppVersionInfoResult.class);
                // Error code 0 means success; any other code shows the server's message in the
                // else branch.
                if (result != null && result.getErrorCode() == 0) {
                    appVersionInfo = result.getAppVersionInfo();
                    // A success response without version info still shows the server message and
                    // offers no upgrade.
                    if (appVersionInfo == null) {
                        ToastUtils.show(SetActivity.this, result.getErrorMessage());
                        return;
                    }
                    int code = CommonUtils.getVersionCode(getApplicationContext());
                    // An upgrade is offered only when the server's code is strictly higher: server
                    // 12 against installed 11 opens the dialog, while 11 against 11 shows the
                    // already-latest toast.
                    if (appVersionInfo.getVersionCode() > code) {
                        // Posting with zero delay opens the dialog in a later message, after this
                        // callback has returned.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                myDialog.versionUpgrade(appVersionInfo.getUpdateContent(), new MyDialog.DialogListerner() {
                                    @Override
                                    public void cancel() {
                                    }

                                    @Override
                                    public void ensure(String b) {
                                        // One fixed download address is opened in an external
                                        // viewer through ACTION_VIEW instead of being downloaded
                                        // in the app.
                                        if ("https://www.pgyer.com/APP_SHORT_LINK".equals(appVersionInfo.getDownloadUrl())) {
                                            Uri uri = Uri.parse(appVersionInfo.getDownloadUrl());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        } else {
                                            if (!CommonUtils.isNetWorkConnected(SetActivity.this)) {
                                                ToastUtils.show(SetActivity.this, getString(R.string.error_connect_net));
                                                return;
                                            }
                                            // MainActivity keeps its own flag; checking it
                                            // prevents a second download while one started from
                                            // the main screen runs.
                                            if (MainActivity.isUpdateing) {
                                                ToastUtils.show(SetActivity.this, "正在下载更新中...");
                                                return;
                                            }
                                            if (!isUpdateing) {
                                                // If permission is already held, the download starts
                                                // here; otherwise it can start in
                                                // onRequestPermissionsResult under the same request
                                                // code.
                                                boolean hasPermission = PermissionsUtil.checkAndRequestPermission(SetActivity.this, PERMISSION_REQUEST_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                                if (hasPermission) {
                                                    Intent intent = new Intent(SetActivity.this, UpdateService.class);
                                                    intent.putExtra("key_apk_url", appVersionInfo.getDownloadUrl());
                                                    startService(intent);
                                                    isUpdateing = true;
                                                }
                                            }
                                        }
                                    }
                                }, false);
                            }
                        }, 0);
                    } else {
                        ToastUtils.show(SetActivity.this, "当前已是最新版本");
                    }
                } else {
                    ToastUtils.show(SetActivity.this, result.getErrorMessage());
                }
            }
        });
    }

    /**
     * 注销账户
     */
    private void cancelltion(String password) {
        // An empty password is rejected before any request is sent.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(SetActivity.this, "请输入密码");
            return;
        }
        UserLoginParam param = new UserLoginParam();
        param.setPhoneNum(MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum());
        // The password is sent as an MD5 hash, together with the phone number, pass code, user id
        // and account id of the current login.
        param.setPassword(MD5.md5(password));
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        param.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        myDialog.showLoadingDialog();
        new OkHttpUtils<UserLoginParam>(this).postJson(param, Constant.url_cancel, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                myDialog.dismissLoadingDialog();
                ToastUtils.show(SetActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                // Error code 0 means the server accepted the cancellation; local data is removed
                // only then.
                if (result.getErrorCode() == 0) {
                    MetroDatabase metroDatabase = MetroApplication.instants.getAppDatabase();
                    AppUser user = MetroApplication.instants.getLoginUser().getAppUser();
                    // Local user, ticket, station-history, account and account-money records are
                    // deleted by the cancelled user's id.
                    metroDatabase.deleteTBAppuser(user.getUserId());// 删除用户
                    metroDatabase.deleteTicket(user.getUserId());// 删除车票
                    metroDatabase.deleteAllhistoryStations(user.getUserId()); // 删除历史记录
                    metroDatabase.deleteTBAccount(user.getUserId(), user.getAccountId());
                    metroDatabase.deleteTBAccountMoney(user.getUserId(), user.getAccountId());

                    //清除支付方式
                    AppPayMethodResult payMethodResult = MetroApplication.instants.getLoginUser().getPayMethodResult();
                    // The pay-method record is kept, but its current method is blanked and saved
                    // back for the same user id.
                    if (payMethodResult != null) {
                        payMethodResult.setCurrentPayMethd("");//清除当前支付方式
                        metroDatabase.insertOrUpdateTBApppaymethod(MetroApplication.instants.getLoginUser().getAppUser().getUserId(),
                                payMethodResult);
                    }

                    // Stores 0 under Login/Autosave before the login state is cleared.
                    metroDatabase.WriteIniInt("Login", "Autosave", 0);
                    // Every getLoginUser read above comes before this call.
                    MetroApplication.instants.logoutAndClear();
                    ToastUtils.show(SetActivity.this, "注销成功");
                    // The result lets the caller of this screen react to the cancellation, as
                    // onActivityResult does here for the web screen.
                    setResult(CANCELTION);
                    Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.show(SetActivity.this, result.getErrorMessage());
                    // For the LOGIN_OVERDDATE code the session is also cleared and the user is
                    // sent to login; other error codes only show the message.
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    private void setAllTextSize() {
        new StringDialog(SetActivity.this, list, new StringDialog.OnDailogListener() {
            @Override
            public void getPositon(int position) {
                // The picked index is stored as the TextSize value; a position outside 0 to 2
                // stores nothing, but the labels are still refreshed.
                switch (position) {
                    case 0:
                        SharedPreferencesUtils
                                .getinstance(SetActivity.this)
                                .setIntValue("TextSize", 0);
                        break;
                    case 1:
                        SharedPreferencesUtils
                                .getinstance(SetActivity.this)
                                .setIntValue("TextSize", 1);
                        break;
                    case 2:
                        SharedPreferencesUtils
                                .getinstance(SetActivity.this)
                                .setIntValue("TextSize", 2);
                        break;
                }
                // Refreshes the label and the row sizes at once, without restarting the screen.
                initTextSize();
            }
        }).showDialog();
    }

    /**
     * Created along with the activity on the main thread, so its messages run there; it repeats
     * the cache count from initValues after clearing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Glide.get(SetActivity.this);
                File file = Glide.getPhotoCacheDir(SetActivity.this);
                File files[] = file.listFiles();
                long sizes = 0;
                for (int j = 0; j < files.length; j++) {
                    sizes += files[j].length();
                }
                String cacheSize = "";
                if (sizes < 1048576) {
                    String pre = String.valueOf(sizes / 1024) + "K";
                    cacheSize = pre;
                } else {
                    String pre = String.valueOf(sizes / 1024 / 1024) + "M";
                    cacheSize = pre;
                }
                txtCache.setText(cacheSize);
                ToastUtils.show(SetActivity.this, "清除完成!");
            }
        }
    };

    private void initTextSize() {
        // Defaults to 1 (standard) when nothing is stored; a value outside 0 to 2 leaves the label
        // as it was.
        switch (SharedPreferencesUtils.getinstance(this).getIntValue("TextSize", 1)) {
            case 0:
                txtTextSize.setText("小号");
                break;
            case 1:
                txtTextSize.setText("标准");
                break;
            case 2:
                txtTextSize.setText("大号");
                break;
        }
        // Every row title and value gets the same size from TextSizeUtils.getNormalSize.
        setTextSize(txtTitlePayWay);
        setTextSize(txtTitleSetTextSize);
        setTextSize(txtTitlePushSet);
        setTextSize(txtTitlePushSet2);
        setTextSize(txtTitleClearCache);
        setTextSize(txtTextSize);
        setTextSize(txtCache);
        setTextSize(txtTitleAboutUs);
        setTextSize(txt_cancel);
        setTextSize(txt_update_version);
        setTextSize(txt_personal_info_collection);
        setTextSize(txt_share_sdk);
    }

    private void setTextSize(TextView textView) {
        float f = TextSizeUtils.getNormalSize(this);
        // Dip units are not multiplied by the system font scale, unlike sp, so only the app's own
        // setting changes the size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, f);
    }

    /**
     * Returns the installed versionName, or null if the lookup throws.
     */
    private String getVersionInfo(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            LogUtils.e("Update:GetVersionCode", e.getMessage());
        }
        return null;
    }

    /**
     * 弹出popup
     */
    private static void showPopupindow(int i) {
        // Returns when no instance holds the views, for example before any SetActivity is created
        // or after onDestroy cleared them.
        if (rl_pop == null || notificationUpdatePbRate == null) {
            return;
        }
        // Progress 0 to 99 shows the panel; 100 hides it again in the same call after the visible
        // step; a negative value changes no visibility but is still passed to the bar. For
        // example, 45 shows the panel with the bar at 45.
        if (i >= 0) {
            rl_pop.setVisibility(View.VISIBLE);
        }
        if (i == 100) {
            rl_pop.setVisibility(View.GONE);
        }
        notificationUpdatePbRate.setProgress(i);
    }
}
