/*
 * Handles network calls for registration on behalf of a RegisterView. Each action first shows a
 * loading dialog through the view, then posts JSON with OkHttpUtils and reports the result back
 * through the view's callbacks. A BaseResult error code of 0 counts as success, and any other code
 * passes the server's message to onRegisterFail. The constructor registers this presenter with the
 * view, so the fragment can send clicks here without further setup.
 */
package com.example.boya.importproject.activity.register;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.welravio.huateng.itp.app.feign.dto.queryparam.MessageBean;
import com.welravio.huateng.itp.app.feign.dto.queryparam.MessageParam;
import com.welravio.huateng.itp.app.feign.dto.queryparam.UserRegisterParam;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SM2Util;

public class RegisterPresenter implements RegisterBasePresenter {
    private RegisterView view;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void register(final UserRegisterParam param, final String passWord) {
        // The dialog is shown before the request so that every callback path can dismiss it
        // through the view.
        view.showRegisterDialog();
        new OkHttpUtils<>(view.getBaseActivity()).postJson( param,Constant.url_register, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String result) {
                // Network failures show the same connection-error string whatever the cause.
                view.onRegisterFail(view.getBaseActivity().getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                BaseResult baseResult = JSON.toJavaObject(response, BaseResult.class);
                if (baseResult!=null){
                    if (baseResult.getErrorCode()==0){
                        // The phone number comes from the submitted param, and the plain password
                        // comes from the caller, because param holds only its MD5 hash.
                        view.onRegisterSuccess(param.getPhoneNum(),passWord);
                    }else {
                        view.onRegisterFail("注册失败:"+baseResult.getErrorMessage());
                    }
                }else {
                    view.onRegisterFail("注册失败，解析参数错误");
                }
            }
        });
    }

    @Override
    public void validateCode(String phoneNum) {
        view.showValidateCodeDialog();
        MessageParam messageParam = new MessageParam();
        MessageBean messageBean = new MessageBean();
        messageBean.setPhoneNum(phoneNum);
        // The message object is serialized to JSON, encrypted with SM2Util, and sent as the single
        // data field of MessageParam.
        messageBean.setType("1");
        String json = JSON.toJSONString(messageBean);
        String encrypt = SM2Util.encrypt(json);
        messageParam.setData(encrypt);

        new OkHttpUtils<>(view.getBaseActivity()).postJson(messageParam,Constant.url_get_validate_code, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String result) {
                // Code-request failures also go through onRegisterFail, which dismisses the dialog
                // and shows the message.
                view.onRegisterFail(view.getBaseActivity().getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject response) {
                BaseResult baseResult = JSON.toJavaObject(response, BaseResult.class);
                if (baseResult.getErrorCode()==0){
                    view.OnGetValidateSuccess()
                    ;
                }else {
                    view.onRegisterFail(baseResult.getErrorMessage());
                }
            }
        });
    }
}
