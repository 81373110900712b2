/*
 * Holds everything one ticket sale or top-up submission carries: the transaction record, the
 * card's core info, the single-trip sale info, payment info, the ticket seller's user id and a
 * verify code. Every accessor is a plain get or set with no checks, so any part may be null and
 * callers must fill the parts they need before sending it.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.object.PayInfo;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;
import com.welravio.huateng.itp.common.dto.object.TicketSaleInfo;
import com.welravio.huateng.itp.common.dto.object.Transact;

/**
 * 售票，加值提交所有数据
 */
public class TicketSaleParam extends BaseQuery {

    private static final long serialVersionUID = 1L;

    /** 记录交易与支付信息 卖票交易/充值交易 */
    private Transact transact;
    
    /** 一卡通卡信息 */
    private TicketCoreInfo ticketCoreInfo;
    
    /** 售票信息单程票售票交易信息 */
    private TicketSaleInfo ticketSaleInfo;
    
    /** 支付信息 */
    private PayInfo payInfo;
    
    /** 售票员PSCC */
    private String userId;
    
    /** 验证码 */
    private String verifyCode;

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public TicketCoreInfo getTicketCoreInfo() {
        return ticketCoreInfo;
    }

    public TicketSaleInfo getTicketSaleInfo() {
        return ticketSaleInfo;
    }

    public Transact getTransact() {
        return transact;
    }

    /**
     * Overrides the BaseQuery accessor, so a caller holding a BaseQuery reference reads this
     * class's own userId field.
     */
    @Override
    public String getUserId() {
        return userId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public void setTicketCoreInfo(TicketCoreInfo ticketCoreInfo) {
        this.ticketCoreInfo = ticketCoreInfo;
    }

    public void setTicketSaleInfo(TicketSaleInfo ticketSaleInfo) {
        this.ticketSaleInfo = ticketSaleInfo;
    }

    public void setTransact(Transact transact) {
        this.transact = transact;
    }

    /**
     * Overrides the BaseQuery setter and writes only this class's userId field, which the matching
     * getter reads back.
     */
    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
