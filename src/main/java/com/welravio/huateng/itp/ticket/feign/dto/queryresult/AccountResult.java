/*
 * Carries a single int count, userSTcount, on top of whatever BaseResult holds; it reads 0 until
 * set.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

public class AccountResult extends BaseResult {

   private int userSTcount;


    public int getUserSTcount() {
        return userSTcount;
    }

    public void setUserSTcount(int userSTcount) {
        this.userSTcount = userSTcount;
    }
}
