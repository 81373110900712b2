/*
 * Confirms account cancellation with the password and acts on the server's answer. The button
 * checks for a login user; cancellation then checks the password, builds the request from the
 * login user's ids, shows the loading dialog and posts. Both callbacks dismiss the dialog first.
 * Then they either clear the account locally and open login, or show the error.
 */
package com.example.boya.importproject.activity.my_info.setting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welravio.huateng.itp.app.feign.dto.queryparam.UserLoginParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AppPayMethodResult;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.AppUser;
import com.welravio.huteng.object_library.service.MD5;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;

/**
 * Last step of the account cancellation, after the notice in WebviewCancellationActivity was
 * agreed to: the user confirms with the login password, the server cancels the account
 * (url_cancel), and the account's local data and login are cleared before the login screen opens.
 */
public class CancellationActivity extends BaseActivity {
    /** The result code SetActivity passes on to its own caller when the account is gone. */
    private static final int CANCELTION = 0x0001;

    /**
     * Holds the password typed to confirm; it is read only when the button is pressed.
     */
    private EditText etPassword;
    /**
     * One loading dialog serves the screen: it is shown before the request and dismissed at the
     * start of both callbacks.
     */
    private MyDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation);
        etPassword = findViewById(R.id.et_password);
        myDialog = new MyDialog(this);
        findViewById(R.id.btn_cancellation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancellation reads the login user's phone, pass code and ids, so this check
                // stops a click with no one logged in before any of them is read.
                if (MetroApplication.instants.getLoginUser() == null) {
                    ToastUtils.show(CancellationActivity.this, "暂未登录");
                    return;
                }
                // The text goes on as typed: only an empty string is refused later, so a password
                // of spaces still reaches the server.
                cancellation(etPassword.getText().toString());
            }
        });
    }

    /**
     * 注销账户. The password is sent only as its MD5 hash, with the login user's ids.
     */
    private void cancellation(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(CancellationActivity.this, "请输入密码");
            return;
        }
        UserLoginParam param = new UserLoginParam();
        param.setPhoneNum(MetroApplication.instants.getLoginUser().getAppUser().getPhoneNum());
        param.setPassword(MD5.md5(password));
        param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        param.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        // The account id comes from the login user's account object; the phone and user id come
        // from its app user.
        param.setAccountId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        myDialog.showLoadingDialog();
        new OkHttpUtils<UserLoginParam>(this).postJson(param, Constant.url_cancel, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                // A failed call changes nothing locally, so the user stays logged in and can press
                // again.
                myDialog.dismissLoadingDialog();
                ToastUtils.show(CancellationActivity.this, getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                myDialog.dismissLoadingDialog();
                BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                // A reply that maps to no result is treated like a network error.
                if (result == null) {
                    ToastUtils.show(CancellationActivity.this, getString(R.string.error_connect_net));
                    return;
                }
                // Error code 0 means the server has cancelled the account.
                if (result.getErrorCode() == 0) {
                    // The ids come from the login user, so the local data goes before the logout.
                    MetroDatabase metroDatabase = MetroApplication.instants.getAppDatabase();
                    AppUser user = MetroApplication.instants.getLoginUser().getAppUser();
                    metroDatabase.deleteTBAppuser(user.getUserId());// 删除用户
                    metroDatabase.deleteTicket(user.getUserId());// 删除车票
                    metroDatabase.deleteAllhistoryStations(user.getUserId()); // 删除历史记录
                    // The account tables are keyed by user id and account id; the tables above are
                    // keyed by user id alone.
                    metroDatabase.deleteTBAccount(user.getUserId(), user.getAccountId());
                    metroDatabase.deleteTBAccountMoney(user.getUserId(), user.getAccountId());

                    //清除支付方式
                    AppPayMethodResult payMethodResult = MetroApplication.instants.getLoginUser().getPayMethodResult();
                    if (payMethodResult != null) {
                        payMethodResult.setCurrentPayMethd("");//清除当前支付方式
                        // The pay method row is kept and rewritten with an empty current method,
                        // not deleted.
                        metroDatabase.insertOrUpdateTBApppaymethod(user.getUserId(), payMethodResult);
                    }

                    metroDatabase.WriteIniInt("Login", "Autosave", 0);
                    MetroApplication.instants.logoutAndClear();
                    ToastUtils.show(CancellationActivity.this, "注销成功");
                    // CANCELTION (1) is set before finish so the caller receives it.
                    setResult(CANCELTION);
                    Intent intent = new Intent(CancellationActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // This screen is closed after the login screen starts, so it is not left under
                    // it.
                    finish();
                } else {
                    // Any non-zero code shows the server's message and leaves local data as it is.
                    ToastUtils.show(CancellationActivity.this, result.getErrorMessage());
                    // 登录过期：重新登录
                    if (result.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                        // For an expired login the user is logged out and sent to log in again,
                        // but no local data is deleted.
                        MetroApplication.instants.logoutAndClear();
                        Intent intent = new Intent(CancellationActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }
}
