/*
 * Runs the login request for a LoginView and stores what comes back. login shows the loading
 * dialog, posts the phone number and an MD5 hash of the password as JSON to the login URL, and
 * reports through onLoginSuccess or onLoginFail. On success it writes account, ticket and key data
 * to the app database's Login section, the application's current user, the user table and shared
 * preferences, most values DES-encoded, before telling the view.
 */
package com.example.boya.importproject.activity.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.welravio.huateng.itp.app.feign.dto.queryparam.UserLoginParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huteng.object_library.service.MD5;
import com.example.boya.importproject.R;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.application.MetroDatabase;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.DesUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SharedPreferencesUtils;

public class LoginPresenter implements LoginBasePresenter {
    private LoginView loginView;

    public LoginPresenter(LoginView loginView) {
        // Registers itself with the view, so constructing a presenter is all a caller needs to
        // wire the pair.
        this.loginView = loginView;
        loginView.setPresenter(this);
    }

    @Override
    public void login(final String mobileNum, final String passwd) {
        // Shown before the request so each later onLoginFail or onLoginSuccess has a dialog to
        // dismiss.
        loginView.showLoadDiagle();
        UserLoginParam param = new UserLoginParam();
        param.setPhoneNum(mobileNum);
        // Only the hash is sent; the plain password is kept for local storage below.
        param.setPassword(MD5.md5(passwd));
        new OkHttpUtils<UserLoginParam>(loginView.getBaseActivity()).postJson(param, Constant
                .url_login, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String message) {
                // With no activity there is neither a string resource nor a screen, so the failure
                // is not reported.
                if (loginView.getBaseActivity() != null) {
                    loginView.onLoginFail(loginView.getBaseActivity().getString(R.string
                            .error_connect_net));
                }
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                //转换结果，解析获取user对象
                LoginUserResult result = JSON.toJavaObject(jsonObject, LoginUserResult.class);
                // Three cases fail: an unparsable result gets a fixed parse message, while a
                // nonzero error code and a missing user both pass on the server's errorMessage.
                if (result != null) {
                    if (result.getErrorCode() == 0) {
                        if (result.getAppUser() != null) {

                            MetroDatabase appDatabase = MetroApplication.instants.getAppDatabase();
                            appDatabase.WriteIniInt("Login", "AutoLogin", 1);
                            String nUsername = DesUtils.encode(mobileNum);
                            // Blanks the plain Username and Password keys and writes encoded
                            // values under the new keys, so the fragment's next restore takes its
                            // encoded branch.
                            appDatabase.WriteIniString("Login", "Username", "");
                            appDatabase.WriteIniString("Login", "Usernamenew", nUsername);
                            String nPassword = DesUtils.encode(passwd);
                            appDatabase.WriteIniString("Login", "Password", "");
                            appDatabase.WriteIniString("Login", "Passwordnew", nPassword);
                            appDatabase.WriteIniString("Login", "Passcodehexstr", DesUtils
                                    .encode(result
                                            .getPassCodeHexStr()));
                            appDatabase.WriteIniString("Login", "CardNo", DesUtils.encode(result
                                    .getCardNo()));
                            appDatabase.WriteIniString("Login", "SubType", DesUtils.encode
                                    (result.getSubType()));
                            // Stored as an int flag, with true as 1 and false as 0.
                            appDatabase.WriteIniInt("Login", "WalletPassword", result
                                    .isWalletPassword() ? 1 : 0);
                            appDatabase.WriteIniString("Login", "AftSVTicketBalance",
                                    DesUtils.encode(result
                                            .getAftSVTicketBalance()));
                            appDatabase.WriteIniString("Login", "PreSVTicketBalance",
                                    DesUtils.encode(result
                                            .getPreSVTicketBalance()));
                            appDatabase.WriteIniString("Login", "KeyHexStr", DesUtils.encode
                                    (result.getKeyHexStr()));
                            // The user object gets the plain password in place of what the server
                            // sent, and the account id from the result's account, before becoming
                            // the application's current login user; the fragment's registration
                            // result handler reads phone and password from that user.
                            result.getAppUser().setPassword(passwd);
                            result.getAppUser().setAccountId(result.getAccount().getAccountId());
                            MetroApplication.instants.setLoginUser(result);
                            //更新数据库用户数据
                            appDatabase.insertOrUpdateUser(result.getAppUser(),
                                    nUsername, nPassword);

                            // Pay methods and face info are saved only when the server included
                            // them.
                            if (result.getPayMethodResult() != null)
                                appDatabase.insertOrUpdateTBApppaymethod(result.getAppUser()
                                        .getUserId(), result.getPayMethodResult());
                            if (result.getFaceInfo() != null)
                                MetroApplication.instants.getAppDatabase()
                                        .insertOrUpdateTBFaceuser(result.getFaceInfo());
                            // The user id and face credentials are DES-encoded before going into
                            // shared preferences; the face interface flag and the two remark
                            // strings are stored as received.
                            String userId = DesUtils.encode(result.getAppUser().getUserId());
                            SharedPreferencesUtils.getinstance
                                    (loginView.getBaseActivity())
                                    .setStringValue("user_id", userId);
                            String baiduFaceId = DesUtils.encode(result.getBaiduFaceId());
                            SharedPreferencesUtils.getinstance
                                    (loginView.getBaseActivity())
                                    .setStringValue("baiduFaceId", baiduFaceId);
                            String baiduFaceKey = DesUtils.encode(result.getBaiduFaceKey());
                            SharedPreferencesUtils.getinstance
                                    (loginView.getBaseActivity())
                                    .setStringValue("baiduFaceKey", baiduFaceKey);
                            String faceInterfaceFlag = result.getFaceInterfaceFlag();
                            SharedPreferencesUtils.getinstance
                                    (loginView.getBaseActivity())
                                    .setStringValue("faceInterfaceFlag",
                                            faceInterfaceFlag);

                            String ticketRemark = result.getTicketRemark();

                            SharedPreferencesUtils.getinstance
                                    (loginView.getBaseActivity())
                                    .setStringValue("ticketRemark",
                                            ticketRemark);

                            String txnDtlRemark = result.getTxnDtlRemark();

                            SharedPreferencesUtils.getinstance
                                    (loginView.getBaseActivity())
                                    .setStringValue("txnDtlRemark",
                                            txnDtlRemark);

                            // Reported only after every write above, since the view's handler
                            // finishes the activity.
                            loginView.onLoginSuccess();
                        } else {
                            loginView.onLoginFail(result.getErrorMessage());
                        }
                    } else {
                        loginView.onLoginFail(result.getErrorMessage());
                    }
                } else {
                    loginView.onLoginFail("解析参数错误");
                }
            }
        });
    }
}
