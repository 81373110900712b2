/*
 * Callbacks LoginPresenter uses to drive the login screen: show the wait dialog, then report
 * failure or success.
 */
package com.example.boya.importproject.activity.login;

import com.example.boya.importproject.activity.BaseView;

public interface LoginView extends BaseView<LoginPresenter> {

    /**
     * 显示登录等待
     */
    public void showLoadDiagle();

    /**
     * 登录失败显示的内容
     * @param message
     */
    public void onLoginFail(String message);

    public void onLoginSuccess();

}
