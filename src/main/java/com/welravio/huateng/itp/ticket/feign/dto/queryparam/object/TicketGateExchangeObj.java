/*
 * Carries one gate ticket-check exchange: the card number and center code, the device's code,
 * type, PSAM number and sequence, the line and station codes, the success and failure counts, the
 * transaction time and type, and a verify code. Each accessor is a plain get or set with no
 * checks. The four int fields read as 0 until set.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam.object;

import java.util.Date;

public class TicketGateExchangeObj {

    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;

    /**
     * 卡内号
     */
    private String cardNo;
    /**
     * 卡中心交易流水
     */
    private String centerCode;
    /**
     * 设备码（设备编号）
     */
    private String deviceCode;
    /**
     * 设备交易流水
     */
    private int deviceSequence;
    /**
     * 当前设备代码，见设备类型信息表
     */
    private String deviceType;
    /**
     * 验票失败次数
     */
    private int falseNum;
    /**
     * 线路编码
     */
    private String lineCode;
    /**
     * 设备psam卡编号
     */
    private String psamCode;
    /**
     * 站点/区域编码
     */
    private String stationCode;
    /**
     * 验票成功次数
     */
    private int successNum;
    /**
     * 交易时间
     */
    private Date txnTime;
    /**
     * 交易类型
     */
    private int txnType;
    /**
     * 验证码，即交易的50H域
     */
    private String verifyCode;

    public String getCardNo() {
        return cardNo;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    /**
     * Primitive int, so it reads as 0 until set, and it holds at most 2147483647.
     */
    public int getDeviceSequence() {
        return deviceSequence;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Independent of successNum: nothing here checks that either count is non-negative or keeps
     * them in step with each other.
     */
    public int getFalseNum() {
        return falseNum;
    }

    public String getLineCode() {
        return lineCode;
    }

    public String getPsamCode() {
        return psamCode;
    }

    public String getStationCode() {
        return stationCode;
    }

    /**
     * Like falseNum, it reads as 0 when never set, so an unset count cannot be told apart from a
     * real zero.
     */
    public int getSuccessNum() {
        return successNum;
    }

    public Date getTxnTime() {
        return txnTime;
    }

    /**
     * Plain int code with no range check; an unset value reads as 0, the same as an explicit 0.
     */
    public int getTxnType() {
        return txnType;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceSequence(int deviceSequence) {
        this.deviceSequence = deviceSequence;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFalseNum(int falseNum) {
        this.falseNum = falseNum;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public void setPsamCode(String psamCode) {
        this.psamCode = psamCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    /**
     * Keeps the caller's Date object itself, not a copy, so later changes to it show through
     * getTxnTime.
     */
    public void setTxnTime(Date txnTime) {
        this.txnTime = txnTime;
    }

    public void setTxnType(int txnType) {
        this.txnType = txnType;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
