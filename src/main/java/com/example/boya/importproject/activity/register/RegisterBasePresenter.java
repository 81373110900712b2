/*
 * The actions the registration screen asks of its presenter: requesting an SMS code and submitting
 * a registration.
 */
package com.example.boya.importproject.activity.register;

import com.welravio.huateng.itp.app.feign.dto.queryparam.UserRegisterParam;

public interface RegisterBasePresenter {
    void validateCode(String phoneNum);
    void register(UserRegisterParam param,String passWord);
}
