/*
 * Holds the inputs for adding uses to a ticket card: card number, center code, payment info and a
 * third-party transaction voucher number. The accessors store and return values unchanged, with no
 * checks.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam.object;

import com.welravio.huateng.itp.common.dto.object.PayInfo;

/**
 * 功能说明：票卡加次需要入参实体类
 */
public class TicketFillTxn {
    /**
     * 卡内号
     */
    private String cardNo;
    /**
     * 中心交易流水号
     */
    private String centerCode;
    /**
     * 支付信息
     */
    private PayInfo payInfo;
    /**
     * 第三方交易凭证号
     */
    private String seqTxnNo;

    public String getCardNo() {
        return cardNo;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public String getSeqTxnNo() {
        return seqTxnNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    /**
     * Keeps the given PayInfo object itself, so changes the caller makes to it later also show
     * through getPayInfo.
     */
    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public void setSeqTxnNo(String seqTxnNo) {
        this.seqTxnNo = seqTxnNo;
    }

}
