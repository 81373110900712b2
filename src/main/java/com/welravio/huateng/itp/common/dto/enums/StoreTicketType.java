/*
 * The one constant's code is the text "1", so matches must go through getValue(), not name() or
 * ordinal().
 */
package com.welravio.huateng.itp.common.dto.enums;

/**
 * 储值票子类型, compared with StoreTicket.getSubType() text.
 */
public enum StoreTicketType
{
    PRETICKET("1");

    private final String value;

    StoreTicketType(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
