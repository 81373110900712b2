/*
 * Wraps a single nested bean whose only content is a center code, passed as a BaseQuery-based
 * parameter object.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * 公用接口入参
 */
public class TicketStatusParam extends BaseQuery {

    private TicketGateInTxnBean ticketGateInTxn;

    public TicketGateInTxnBean getTicketGateInTxn() {
        return ticketGateInTxn;
    }

    public void setTicketGateInTxn(TicketGateInTxnBean ticketGateInTxn) {
        this.ticketGateInTxn = ticketGateInTxn;
    }

    /**
     * Static nested class, so it can be created on its own without an outer TicketStatusParam
     * instance.
     */
    public static class TicketGateInTxnBean {
        private String centerCode;

        public String getCenterCode() {
            return centerCode;
        }

        public void setCenterCode(String centerCode) {
            this.centerCode = centerCode;
        }
    }
}
