/*
 * Fullscreen launch screen that picks its next step through a Handler message posted one second
 * after creation. In onCreate, an intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT makes it finish
 * at once when the splash was last shown under ten minutes ago; otherwise it marks shouldFinish,
 * stores the current time and posts a message. WHAT_STEP clears the first-enter flag and opens
 * MainActivity with a magnify transition, while WHAT_ENTER closes the screen with no animation.
 * autoLogin rebuilds stored credentials, posts a login request and, on success, persists encoded
 * session fields and sets the application's login user. getVersionMsg fetches the latest version
 * record into appVersionInfo.
 */
package com.example.boya.importproject.activity.main.enter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.welravio.huateng.itp.app.feign.dto.model.TblAppVersionInfo;
import com.welravio.huateng.itp.app.feign.dto.queryparam.AppVersionInfoParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.UserLoginParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AppVersionInfoResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huteng.object_library.service.MD5;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.DesUtils;
import com.example.boya.importproject.util.LogUtils;
import com.example.boya.importproject.util.NetworkUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SharedPreferencesUtils;

/**
 * 启动页面
 */

public class SpalshActivity extends BaseActivity {

    private static final String tag = "SpalshActivity";

    /**
     * WHAT_FIRST_ENTER opens the main screen like WHAT_STEP but leaves the first-enter flag
     * untouched.
     */
    private static final int WHAT_FIRST_ENTER = 0x01;
    private static final int WHAT_ENTER = 0X02;
    private static final int WHAT_STEP = 0X03;

    private SharedPreferencesUtils preferencesUtils;
    /**
     * True only when the activity was brought to front and the last splash was shown at least ten
     * minutes ago.
     */
    private boolean shouldFinish;

    private TblAppVersionInfo appVersionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(tag, ":onCreate");
        preferencesUtils = SharedPreferencesUtils.getinstance(this);
        /**
         * 如果当前activity是从非正常的状态下启动的
         */
        if (!((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0)) {
            // A missing timestamp defaults to 0, so the elapsed time is huge and the activity
            // continues.
            long last = preferencesUtils.getLongValue("last_splash_show", 0);
            // 600000 ms is ten minutes; shown 5 minutes ago gives 300000 < 600000, so it finishes
            // before any layout is set.
            if (System.currentTimeMillis() - last < 600000) {
                LogUtils.d(tag, ":finish");
                finish();
                return;
            }
            shouldFinish = true;
        }
        /**
         * 初始化Activity状态控制，全屏
         */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Written only after the guard, so a bring-to-front within ten minutes of this launch
        // finishes immediately.
        preferencesUtils.setLongValue("last_splash_show", System.currentTimeMillis());

        //初始化数据

        initValues();

        initListener();

        initData();

    }

    private void initValues() {

    }

    private void initData() {

        // Defaults to true, so a fresh install always goes to the main screen even when brought to
        // front.
        if (preferencesUtils.getBooleanValue("firstenter", true)) {
            mHandler.sendEmptyMessageDelayed(WHAT_STEP, 1000);
        } else {
            if (!shouldFinish) {
                mHandler.sendEmptyMessageDelayed(WHAT_STEP, 1000);
                LogUtils.e(tag, "autoLogin");
            } else {
                // Reached only for a brought-to-front, non-first launch, which closes the splash
                // instead of opening the main screen.
                mHandler.sendEmptyMessageDelayed(WHAT_ENTER, 1000);
            }

        }

    }

    private void initListener() {
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message arrives one second after onCreate posted it.
            switch (msg.what) {
                case WHAT_FIRST_ENTER:
                case WHAT_STEP:
                    Intent intent = new Intent();
                    // Clearing the flag here means later launches reach the shouldFinish check in
                    // initData.
                    if (msg.what == WHAT_STEP) {
                        // 首次进入设置
                        preferencesUtils.setBooleanValue("firstenter", false);
                    }
                    intent.setClass(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
                    // Finishing after startActivity keeps the splash out of the back stack.
                    finish();
                    break;
                case WHAT_ENTER:
                    if (!shouldFinish) {
                        finish();
                    }
                    // activity关闭的动画效果
                    finish();
                    // Zero animations make the close instant.
                    overridePendingTransition(0, 0);
                    break;
            }


        }

        ;
    };
    /**
     * Filled by autoLogin and read later inside the asynchronous login callback.
     */
    String username = null;
    String password = null;

    /**
     * 自动登录
     */
    void autoLogin() {
        MetroApplication mApplication = (MetroApplication) getApplication();
        // A missing entry reads as 0, which disables the request below.
        int autoLogin = mApplication.getAppDatabase().GetIniInt("Login", "AutoLogin", 0);

        String userid = SharedPreferencesUtils.getinstance(this).getStringValue("user_id");

        String usernameStr = mApplication.getAppDatabase().GetIniString("Login", "Username", "");
        String passwordStr = mApplication.getAppDatabase().GetIniString("Login", "Password", "");
        String usernamenewStr = mApplication.getAppDatabase().GetIniString("Login", "Usernamenew", "");
        String passwordnewStr = mApplication.getAppDatabase().GetIniString("Login", "Passwordnew", "");

        // Legacy entries: the password is decoded using the username as key.
        if (!TextUtils.isEmpty(usernameStr) && !TextUtils.isEmpty(passwordStr)) {
            username = usernameStr;
            password = DesUtils.decode(passwordStr, usernameStr);
        }
        // The newer encoded pair is applied second, so it overrides the legacy pair whenever both
        // are present.
        if (!(TextUtils.isEmpty(usernamenewStr) || TextUtils.isEmpty(passwordnewStr))) {
            username = DesUtils.decode(usernamenewStr);
            password = DesUtils.decode(passwordnewStr);
        }

        // Credentials are still loaded into the fields even when this check stops the request.
        if (!NetworkUtils.isNetworkAvailable(SpalshActivity.this) || autoLogin == 0 || TextUtils.isEmpty(userid)) {
            return;
        }
        {
            UserLoginParam userLoginParam = new UserLoginParam();
            userLoginParam.setPhoneNum(username);
            // The password is sent as an MD5 hash; the same hash is later stored on the returned
            // app user.
            userLoginParam.setPassword(MD5.md5(password));

            new OkHttpUtils<LoginUserResult>(SpalshActivity.this, 10000).postJson(userLoginParam, Constant.url_login, new OkHttpUtils.HttpCallBack() {

                @Override
                public void onFailure(String ex) {

                }

                @Override
                public void onResponse(JSONObject response) {
                    LoginUserResult result = JSON.toJavaObject(response,LoginUserResult.class);
                    // Success needs a parsed result, error code 0 and a non-null app user;
                    // otherwise nothing is stored, and network failures are ignored.
                    if (result != null && result.getErrorCode() == 0 && result.getAppUser() != null) {
                        MetroDatabase mDB = MetroApplication.instants.getAppDatabase();

                        mDB.WriteIniInt("Login", "AutoLogin", 1);

                        String NewUsername = DesUtils.encode(username);
                        // The legacy plain entries are blanked and replaced by encoded entries
                        // under the new keys, so the next autoLogin takes the newer path.
                        mDB.WriteIniString("Login", "Username", "");
                        mDB.WriteIniString("Login", "Usernamenew", NewUsername);

                        String NewPassword = DesUtils.encode(password);
                        mDB.WriteIniString("Login", "Password", "");
                        mDB.WriteIniString("Login", "Passwordnew", NewPassword);

                        // Session values are stored encoded; the pass code and key are what the
                        // ticket QR rendering later reads from the login user.
                        mDB.WriteIniString("Login", "Passcodehexstr", DesUtils.encode(result.getPassCodeHexStr()));
                        mDB.WriteIniString("Login", "CardNo", DesUtils.encode(result.getCardNo()));
                        mDB.WriteIniString("Login", "SubType", DesUtils.encode(result.getSubType()));
                        mDB.WriteIniInt("Login", "WalletPassword", result.isWalletPassword() ? 1 : 0);
                        mDB.WriteIniString("Login", "AftSVTicketBalance", DesUtils.encode(result.getAftSVTicketBalance()));
                        mDB.WriteIniString("Login", "PreSVTicketBalance", DesUtils.encode(result.getPreSVTicketBalance()));
                        mDB.WriteIniString("Login", "KeyHexStr", DesUtils.encode(result.getKeyHexStr()));

                        result.getAppUser().setPassword(userLoginParam.getPassword());
                        result.getAppUser().setAccountId(result.getAccount().getAccountId());
                        // Makes the session available through
                        // MetroApplication.instants.getLoginUser.
                        MetroApplication.instants.setLoginUser(result);
                        // Receives the legacy strings read at the start, which may be empty.
                        mDB.insertOrUpdateUser(result.getAppUser(), usernameStr, passwordStr);

                        // Payment methods and face data are written only when the response
                        // includes them.
                        if (result.getPayMethodResult() != null) {
                            mDB.insertOrUpdateTBApppaymethod(result.getAppUser().getUserId(), result.getPayMethodResult());
                        }

                        if (result.getFaceInfo() != null) {
                            MetroApplication.instants.getAppDatabase().insertOrUpdateTBFaceuser(result.getFaceInfo());
                        }


                        LogUtils.e(tag, "自动登陆成功");
                        //保存baiduId
                        String faceId = DesUtils.encode(result.getBaiduFaceId());
                        SharedPreferencesUtils.getinstance(SpalshActivity.this).setStringValue("baiduFaceId", faceId);

                        String faceKey = DesUtils.encode(result.getBaiduFaceKey());
                        SharedPreferencesUtils.getinstance(SpalshActivity.this).setStringValue("baiduFaceKey", faceKey);

                        //保存人脸识别接口信息
                        SharedPreferencesUtils.getinstance(SpalshActivity.this.getApplicationContext()).setStringValue("faceInterfaceFlag", result.getFaceInterfaceFlag());

                        //保存设置信息
                        SharedPreferencesUtils.getinstance(SpalshActivity.this).setStringValue("ticketRemark", result.getTicketRemark());
                        SharedPreferencesUtils.getinstance(SpalshActivity.this).setStringValue("txnDtlRemark", result.getTxnDtlRemark());
                    }
                }
            });
        }
    }

    /**
     * 获取最新版本信息
     */
    private void getVersionMsg() {
        AppVersionInfoParam param = new AppVersionInfoParam();
        // Device type is sent as 2.
        param.setDeviceType((short) 2);

        new OkHttpUtils<AppVersionInfoResult>(this).postJson(param, Constant.url_app_version, new OkHttpUtils.HttpCallBack() {

            @Override
            public void onFailure(String ex) {

            }

            @Override
            public void onResponse(JSONObject response) {
                AppVersionInfoResult result = JSON.toJavaObject(response,AppVersionInfoResult.class);
                if (result != null && result.getErrorCode() == 0) {
                    // Kept only when the error code is 0; failures leave the previous value.
                    SpalshActivity.this.appVersionInfo = result.getAppVersionInfo();
                }
            }
        });

    }
}
