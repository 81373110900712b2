/*
 * Reply for a money or balance query. It carries its own error code and message through overridden
 * accessors, a boolean flag and several integer balance fields. Each value is only stored and
 * returned: none is derived from another, so the class itself keeps no relationship between
 * balances.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

public class MoneyResult extends BaseResult {

    /**
     * These private fields back the overridden error accessors below. BaseResult's own methods
     * cannot reach them, so each getter must keep its matching setter override.
     */
    private int errorCode;
    private String errorMessage;
    /**
     * Defaults to false when not set. No other field depends on it.
     */
    private boolean rechangeFlg;
    /**
     * All the balance fields are ints with default 0 and no sign or range checks. The class never
     * computes one from another, such as usableBalance from balance and creditBalance.
     */
    private int balance;
    private int aftSVTicketBalance;
    private int creditBalance;
    private int needCreditBalance;
    private int usableBalance;
    private int preSVTicketBalance;

    /**
     * Leaves every field at its default: 0 for the ints, false for the flag and null for the
     * message.
     */
    public MoneyResult() {

    }




    public int getAftSVTicketBalance() {
        return aftSVTicketBalance;
    }

    public int getBalance() {
        return balance;
    }

    public int getCreditBalance() {
        return creditBalance;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    public int getNeedCreditBalance() {
        return needCreditBalance;
    }

    public int getPreSVTicketBalance() {
        return preSVTicketBalance;
    }

    public int getUsableBalance() {
        return usableBalance;
    }

    public boolean isRechangeFlg() {
        return rechangeFlg;
    }

    public void setAftSVTicketBalance(int aftSVTicketBalance) {
        this.aftSVTicketBalance = aftSVTicketBalance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCreditBalance(int creditBalance) {
        this.creditBalance = creditBalance;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setNeedCreditBalance(int needCreditBalance) {
        this.needCreditBalance = needCreditBalance;
    }

    public void setPreSVTicketBalance(int preSVTicketBalance) {
        this.preSVTicketBalance = preSVTicketBalance;
    }

    public void setRechangeFlg(boolean rechangeFlg) {
        this.rechangeFlg = rechangeFlg;
    }

    public void setUsableBalance(int usableBalance) {
        this.usableBalance = usableBalance;
    }
}
