/*
 * Query parameters that add a transaction sequence string and a TicketFillTxn to BaseQuery's
 * fields.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.object.TicketFillTxn;

public class BomTicketParam extends BaseQuery {
    private String seqTxn;

    public String getSeqTxn() {
        return seqTxn;
    }

    public void setSeqTxn(String seqTxn) {
        this.seqTxn = seqTxn;
    }

    public TicketFillTxn getTicketFillTxn() {
        return ticketFillTxn;
    }

    public void setTicketFillTxn(TicketFillTxn ticketFillTxn) {
        this.ticketFillTxn = ticketFillTxn;
    }

    /**
     * This field is declared public, so callers can reach it directly as well as through
     * getTicketFillTxn and setTicketFillTxn, which read and write this same field.
     */
    public TicketFillTxn ticketFillTxn;
}
