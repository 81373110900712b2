/*
 * The callbacks that RegisterPresenter uses to drive the registration screen: loading dialogs,
 * failure messages and success handling.
 */
package com.example.boya.importproject.activity.register;

import com.example.boya.importproject.activity.BaseView;

public interface RegisterView extends BaseView<RegisterPresenter> {
    void showRegisterDialog();
    void showValidateCodeDialog();
    void onRegisterFail(String string);
    void onRegisterSuccess(String phoneNum,String password);
    void OnGetValidateSuccess();
}
