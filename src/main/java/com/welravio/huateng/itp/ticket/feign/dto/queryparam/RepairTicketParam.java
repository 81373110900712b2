/*
 * Query parameters for a ticket repair request, bundling account, card, payment, station and
 * transaction details on top of BaseQuery's fields. Like BomStoreTicketParam it carries an
 * account, a centre code and a sub-type, and like TicketSaleTxn it carries a PayInfo. Every field
 * starts as null and is only stored and returned by the accessors.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.object.Account;
import com.welravio.huateng.itp.common.dto.object.PayInfo;

public class RepairTicketParam extends  BaseQuery{

    private Account account;
    private String cardNo;
    private String centerCode;
    /**
     * The PayInfo reference itself is held, so changes made through getPayInfo's result show up in
     * this object.
     */
    private PayInfo payInfo;
    private String seqTxn;
    /**
     * stationCode and terminalStation are separate codes, and the accessors neither relate nor
     * check them.
     */
    private String stationCode;
    private String subType;
    // 终点站
    private String terminalStation;

    /**
     * getter & setter.
     */

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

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

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public String getSeqTxn() {
        return seqTxn;
    }

    public void setSeqTxn(String seqTxn) {
        this.seqTxn = seqTxn;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getTerminalStation() {
        return terminalStation;
    }

    public void setTerminalStation(String terminalStation) {
        this.terminalStation = terminalStation;
    }
}
