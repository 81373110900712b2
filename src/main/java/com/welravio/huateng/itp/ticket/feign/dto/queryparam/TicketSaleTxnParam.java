/*
 * Carries the flat fields of one ticket sale transaction: card number, main and sub ticket type
 * codes, ticket type, payment account, method, sequence, time and total, the valid start and end
 * stations, the ticket price, the center transaction sequence and a ticketing-system check code.
 * Each field has a plain getter and setter that store and return the value unchanged, with no
 * validation or defaults beyond Java's own. The two money fields are primitive ints, so they read
 * as 0 until set. Values are kept as given, so a caller can set them in any order.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

import java.util.Date;

public class TicketSaleTxnParam extends BaseQuery {

    private static final long serialVersionUID = 1L;

    /**
     * 卡内号
     */
    private String cardno;
    
    /**
     * 票种主类型编码
     */
    private String mainType;
    
    /**
     * 支付帐号最长19位
     */
    private String payAccount;
    
    /**
     * 支付总金额（分）
     */
    private int payAmount;
    
    /**
     * 支付方式 1 现金;2 POS 刷卡;3 圈存直扣;4 二维码;9 其他
     */
    private String payMethod;
    
    /**
     * 第三方支付交易凭证号
     */
    private String paySequence;
    
    /**
     * 支付交易发生时间
     */
    private Date payTime;
    
    /**
     * 有效起始站
     */
    private String startStation;
    
    /**
     * 票子子类型编码
     */
    private String subType;
    
    /**
     * 有效终点站
     */
    private String terminalStation;
    
    /**
     * 票种价格
     */
    private int ticketPrice;
    
    /**
     * 票子类型
     */
    private String ticketType;
    
    /**
     * 中心交易流水号
     */
    private String txnSeq;
    
    /**
     * 票务系统校验码
     */
    private String vervifyCode;

    /**
     * The property name here is cardno, all lowercase, unlike cardNo in the sibling parameter
     * classes, so copying between them by property name will not match this field.
     */
    public String getCardno() {
        return cardno;
    }

    public String getMainType() {
        return mainType;
    }

    public String getPayAccount() {
        return payAccount;
    }

    /**
     * Returns 0 when never set, because the field is an int rather than an Integer, so an unset
     * amount and a zero amount look the same. The unit is fen, so 12.50 yuan reads as 1250.
     */
    public int getPayAmount() {
        return payAmount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPaySequence() {
        return paySequence;
    }

    public Date getPayTime() {
        return payTime;
    }

    public String getStartStation() {
        return startStation;
    }

    public String getSubType() {
        return subType;
    }

    public String getTerminalStation() {
        return terminalStation;
    }

    /**
     * Also a primitive int, so it reads as 0 until set. Nothing here ties it to payAmount.
     */
    public int getTicketPrice() {
        return ticketPrice;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTxnSeq() {
        return txnSeq;
    }

    public String getVervifyCode() {
        return vervifyCode;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    /**
     * Stores the account as given, with no length check, so the 19-character limit noted on the
     * field is not enforced here.
     */
    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPaySequence(String paySequence) {
        this.paySequence = paySequence;
    }

    /**
     * Keeps the caller's Date object itself, not a copy, so later changes to that Date also show
     * through getPayTime.
     */
    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTerminalStation(String terminalStation) {
        this.terminalStation = terminalStation;
    }

    public void setTicketPrice(int ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTxnSeq(String txnSeq) {
        this.txnSeq = txnSeq;
    }

    public void setVervifyCode(String vervifyCode) {
        this.vervifyCode = vervifyCode;
    }

}
