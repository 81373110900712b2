/*
 * Reply that adds one string, orderIDToken, to BaseResult. It starts null and is stored and
 * returned unchanged.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

public class PaySendSmsResult extends BaseResult {
    public String getOrderIDToken() {
        return orderIDToken;
    }

    public void setOrderIDToken(String orderIDToken) {
        this.orderIDToken = orderIDToken;
    }

    private String orderIDToken;
}
