/*
 * Query parameters that add a card number and a centre code, both plain strings, to BaseQuery's
 * fields; the accessors only store and return them.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class GGTicketParam extends BaseQuery {
    private String cardNo;
    private String centerCode;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }
}
