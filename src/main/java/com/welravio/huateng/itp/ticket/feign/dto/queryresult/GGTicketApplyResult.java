/*
 * Returns a list of GGTicket objects together with an error code and message. Both are kept in
 * this class's own fields, which the overridden BaseResult accessors read and write.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.GGTicket;

import java.util.List;

public class GGTicketApplyResult extends BaseResult{
    private int errorCode;
    private String errorMessage;
    private List<GGTicket> tickets;

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up here; it is
     * null if setTickets was never called.
     */
    public List<GGTicket> getTickets() {
        return tickets;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setTickets(List<GGTicket> tickets) {
        this.tickets = tickets;
    }
}
