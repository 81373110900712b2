package com.welravio.huateng.itp.common.dto.enums;

/**
 * 票状态; the codes agree with CSQrData's TICKET_* status bytes.
 */
public enum TicketStatus
{
    ISSUE(1) ,
    SALE(2) ,
    GATEIN(3) ,
    GATEOUT(4) ,
    EXCHANGE(5);

    public final int value;

    TicketStatus(int value)
    {
        this.value = value;
    }
}
