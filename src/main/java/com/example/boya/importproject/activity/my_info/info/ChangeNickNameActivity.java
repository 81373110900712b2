/*
 * Lets the signed-in user change their nickname (alias name) and sends the change to the server.
 * onCreate binds the views. initValues then fills the field from the login user held by
 * MetroApplication and caps input at six characters. initListener wires the top bar's action to
 * validation and a JSON POST, with a loading dialog covering the request. On error code 0 the new
 * name is written into the cached login user, then into the local database, and the screen closes;
 * an expired-login code clears the session and opens LoginActivity, while any other code leaves
 * the screen open.
 */
package com.example.boya.importproject.activity.my_info.info;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryparam.UserUpateParam;
import com.welravio.huateng.itp.app.feign.dto.queryresult.LoginUserResult;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.AppUser;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Ticket.impl.MyTextWatcher;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.TextSizeUtils;
import com.example.boya.importproject.util.ToastUtils;

public class ChangeNickNameActivity extends BaseActivity {

    @BindView(R.id.topView)
    TopView topView;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    /**
     * Created in initValues and shared by the request callbacks, which show it before each POST
     * and dismiss it in both the failure and the response path.
     */
    private MyDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nickname);
        ButterKnife.bind(this);
        initValues();
        initListener();
    }

    private void initValues() {
        myDialog=new MyDialog(this);
        LoginUserResult user = MetroApplication.instants.getLoginUser();
        // With no login user or an empty stored name, the method returns before the field is
        // filled, so the six-character watcher is not attached in that case.
        if (user == null || TextUtils.isEmpty(user.getAppUser().getAliasName())) {
            return;
        } else {
            etNickname.setText(user.getAppUser().getAliasName());
            etNickname.addTextChangedListener(new MyTextWatcher() {
                @Override
                public void onTextChanged(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        // Length is measured after trimming: typing "abcdefgh" gives 8 > 6, so the
                        // field is reset to "abcdef". That setText fires this watcher again with
                        // six characters, which fails the check, so the reset happens only once.
                        if (s.trim().length() > 6) {
                            String trim = s.trim().substring(0, 6);
                            etNickname.setText(trim);
                            // Index 6 is the end of the text just set, which here is always
                            // exactly six characters long.
                            etNickname.setSelection(6);
                        }
                    }
                }
            });
        }
    }

    private void initListener() {
        topView.setOperateClickListener(new TopView.OperateClickListener() {
            @Override
            public void operateClick() {
                // The text is used as typed, without trimming, so spaces count both for the empty
                // check and for the comparison with the old name.
                final String nickName_new = etNickname.getText().toString();
                if (TextUtils.isEmpty(nickName_new)) {
                    ToastUtils.show(ChangeNickNameActivity.this, "昵称不能为空");
                    return;
                }
                AppUser appUser = MetroApplication.instants.getLoginUser().getAppUser();
                String nickName_old = appUser.getAliasName();
                if (nickName_new.equals(nickName_old)) {
                    ToastUtils.show(ChangeNickNameActivity.this, "昵称尚未修改，请输入新的昵称");
                    return;
                }
                // The request carries the new name, the user id and the pass code taken from the
                // cached login user.
                final UserUpateParam param = new UserUpateParam();
                param.setAliasName(nickName_new);
                param.setUserId(appUser.getUserId());
                param.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
                myDialog.showLoadingDialog();
                new OkHttpUtils<>(ChangeNickNameActivity.this).postJson(param, Constant.url_update_nickname, new OkHttpUtils.HttpCallBack() {
                    @Override
                    public void onFailure(String IOException) {
                        myDialog.dismissLoadingDialog();
                        ToastUtils.show(ChangeNickNameActivity.this, getString(R.string.error_connect_net));
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        myDialog.dismissLoadingDialog();
                        // The reply is mapped to BaseResult and only errorCode decides the branch,
                        // with 0 meaning success.
                        BaseResult result = JSON.toJavaObject(response, BaseResult.class);
                        if (result.getErrorCode() == 0) {
                            ToastUtils.show(ChangeNickNameActivity.this, "修改昵称成功");
                            //修改内存变量
                            LoginUserResult loginUserResult = MetroApplication.instants.getLoginUser();
                            // The cached login user is changed in place and stored back; the same
                            // name is then written to the user's row in the local database under
                            // the column key passed below.
                            loginUserResult.getAppUser().setAliasName(param.getAliasName());
                            MetroApplication.instants.setLoginUser(loginUserResult);
                            //修改数据库
                            MetroApplication.instants.getAppDatabase().updateUserClum(
                                    loginUserResult.getAppUser().getUserId(), "AliasNmae", param.getAliasName());
                        } else {
                            ToastUtils.show(ChangeNickNameActivity.this, result.getErrorMessage());
                            // Only the expired-login code falls through to log out; every other
                            // failure returns here, keeping the screen and the typed name so the
                            // user can retry.
                            if (result.getErrorCode()!=Constant.LOGIN_OVERDDATE) {
                                return;
                            }
                            MetroApplication.instants.logoutAndClear();
                            Intent intent = new Intent(ChangeNickNameActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        // Reached on success and on expired login, closing this screen in both
                        // cases.
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Text size is set on every resume, not once in onCreate, so the value TextSizeUtils
        // returns at that moment is applied whenever the screen comes back.
        initTextSize();
    }

    private void initTextSize() {
        etNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
    }
}
