/*
 * Carries a user update: alias, phone number, account status and the user it applies to.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class UserUpateParam extends BaseQuery {

    private String aliasName; // alis_name (用户账号)

    private String phoneNum; // 　phone_num (手机号)

    private String userId; // (当前登陆用户)

    /**
     * This is a boxed Short, so it is null when not set, which is distinct from an explicit 0.
     */
    private Short userStat; // 账户状态

    public String getAliasName() {
        return aliasName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Overrides the inherited user ID accessors to keep the value in this class's own field.
     */
    @Override
    public String getUserId() {
        return userId;
    }

    public Short getUserStat() {
        return userStat;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserStat(Short userStat) {
        this.userStat = userStat;
    }

}
