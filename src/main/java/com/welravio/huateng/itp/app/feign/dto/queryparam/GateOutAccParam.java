/*
 * Pairs a card number with a TicketGateOutParam for gate-out requests. Unlike most parameter
 * classes here it extends nothing, so it has none of BaseQuery's fields.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketGateOutParam;

public class GateOutAccParam  {
    private static final long serialVersionUID = 7640757196706786030L;
    private String cardNo;
    private TicketGateOutParam ticketGateOut;

    public String getCardNo() {
        return cardNo;
    }

    public TicketGateOutParam getTicketGateOut() {
        return ticketGateOut;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setTicketGateOut(TicketGateOutParam ticketGateOut) {
        this.ticketGateOut = ticketGateOut;
    }

}
