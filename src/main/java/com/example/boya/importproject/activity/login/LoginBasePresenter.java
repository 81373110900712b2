package com.example.boya.importproject.activity.login;

public interface LoginBasePresenter {
    /**
     * 发起网络请求，登录系统
     * @param mobileNum
     * @param passwd
     */
    public void login(final String mobileNum, final String passwd);
}
