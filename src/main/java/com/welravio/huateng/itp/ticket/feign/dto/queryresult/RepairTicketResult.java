/*
 * Reports a ticket alongside several int price components, an int txnType and a String fillOrder.
 * The error code and message are held in this class's own fields behind overridden BaseResult
 * accessors.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.Ticket;

public class RepairTicketResult extends BaseResult {


        private int errorCode;
        private String errorMessage;
        private String fillOrder;
        /**
         * Stored as given: nothing here adds overMeterRepairPrice, overTimeRepairPrice and
         * overTmsPrice into it. With those at 200, 100 and 0, needPayPrice still reports whatever
         * was set, or 0 by default.
         */
        private int needPayPrice;
        private int overMeterRepairPrice;
        private int overTimeRepairPrice;
        private int overTmsPrice;
        /**
         * Null until setTicket is called; getTicket returns the same object, so changes made
         * through it affect this result.
         */
        private Ticket ticket;
        /**
         * A plain int with no check against a set of allowed codes.
         */
        private int txnType;

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFillOrder() {
        return fillOrder;
    }

    public int getNeedPayPrice() {
        return needPayPrice;
    }

    public int getOverMeterRepairPrice() {
        return overMeterRepairPrice;
    }

    public int getOverTimeRepairPrice() {
        return overTimeRepairPrice;
    }

    public int getOverTmsPrice() {
        return overTmsPrice;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public int getTxnType() {
        return txnType;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFillOrder(String fillOrder) {
        this.fillOrder = fillOrder;
    }

    public void setNeedPayPrice(int needPayPrice) {
        this.needPayPrice = needPayPrice;
    }

    public void setOverMeterRepairPrice(int overMeterRepairPrice) {
        this.overMeterRepairPrice = overMeterRepairPrice;
    }

    public void setOverTimeRepairPrice(int overTimeRepairPrice) {
        this.overTimeRepairPrice = overTimeRepairPrice;
    }

    public void setOverTmsPrice(int overTmsPrice) {
        this.overTmsPrice = overTmsPrice;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    public void setTxnType(int txnType) {
        this.txnType = txnType;
    }
}
