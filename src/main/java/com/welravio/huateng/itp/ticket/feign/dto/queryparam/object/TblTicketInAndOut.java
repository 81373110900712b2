/*
 * Groups three transaction records: a gate-entry record, a gate-exit record and a TicketGetTxn
 * record. Each is set and read on its own, so any mix of them may be null, and the setters keep
 * the given object references rather than copies.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam.object;

import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGateOutTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGetTxn;

public class TblTicketInAndOut {

    private TicketGateInTxn ticketGateInTxn;
    private TicketGateOutTxn ticketGateOutTxn;
    private TicketGetTxn ticketGetTxn;

    public TicketGateInTxn getTicketGateInTxn() {
        return ticketGateInTxn;
    }

    public TicketGateOutTxn getTicketGateOutTxn() {
        return ticketGateOutTxn;
    }

    public TicketGetTxn getTicketGetTxn() {
        return ticketGetTxn;
    }

    public void setTicketGateInTxn(TicketGateInTxn ticketGateInTxn) {
        this.ticketGateInTxn = ticketGateInTxn;
    }

    public void setTicketGateOutTxn(TicketGateOutTxn ticketGateOutTxn) {
        this.ticketGateOutTxn = ticketGateOutTxn;
    }

    public void setTicketGetTxn(TicketGetTxn ticketGetTxn) {
        this.ticketGetTxn = ticketGetTxn;
    }

}
