/*
 * Serializable record of one payment: serial number, channel code, order id and token, paying
 * account, amount, discount rate and discounted amount, account id, time and an SMS code. The two
 * five-argument constructors fill only serial number, channel, account, amount and time; the
 * remaining fields stay at their defaults until their setters are called.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.io.Serializable;
import java.util.Date;

/**
 * 支付信息
 */
public class PayInfo implements Serializable {
    /**
     * 支付流水号
     */
    private String seqPayNo;
    /**
     * 支付渠道
     */
    private Integer payChannel;

    private String orderId;

    private String ordertoken;
    /**
     * 支付账号
     */
    private String payAccount;

    /**
     * 支付金额
     */
    private int payAmt;
    /**
     * No method here derives discountPayAmt from payAmt and discountRate; each of the three is set
     * on its own, and payAmt is an int while the other two are doubles.
     */
    private double discountRate;
    /**
     * 优惠支付金额
     */
    private double discountPayAmt;

    private String accountId;

    /**
     * 支付时间
     */
    private Date payTime;

    public PayInfo() {
    }

    /**
     * A call with an int channel binds to this overload and is autoboxed into the field; a call
     * with an Integer, including null, binds to the next one.
     */
    public PayInfo(String seqPayNo, int payChannel, String payAccount, int payAmt, Date payTime) {
        this.seqPayNo = seqPayNo;
        this.payChannel = payChannel;
        this.payAccount = payAccount;
        this.payAmt = payAmt;
        this.payTime = payTime;
    }
    public PayInfo(String seqPayNo, Integer payChannel, String payAccount, int payAmt, Date payTime) {
        this.seqPayNo = seqPayNo;
        this.payChannel = payChannel;
        this.payAccount = payAccount;
        this.payAmt = payAmt;
        this.payTime = payTime;
    }

    public String getAccountId() {
        return accountId;
    }

    public double getDiscountPayAmt() {
        return discountPayAmt;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrdertoken() {
        return ordertoken;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public int getPayAmt() {
        return payAmt;
    }

    /**
     * Null when the object came from the no-argument constructor and the channel was never set;
     * unboxing that result to int throws NullPointerException.
     */
    public Integer getPayChannel() {
        return payChannel;
    }

    public Date getPayTime() {
        return payTime;
    }


    public String getSeqPayNo() {
        return seqPayNo;
    }
    private String smsCode;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDiscountPayAmt(double discountPayAmt) {
        this.discountPayAmt = discountPayAmt;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrdertoken(String ordertoken) {
        this.ordertoken = ordertoken;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    /**
     * The Integer argument is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public void setPayAmt(Integer payAmt) {
        this.payAmt = payAmt;
    }

    public void setPayChannel(Integer payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public void setSeqPayNo(String seqPayNo) {
        this.seqPayNo = seqPayNo;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
