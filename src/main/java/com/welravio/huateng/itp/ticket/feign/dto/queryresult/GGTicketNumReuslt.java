/*
 * Reports an int sightseeingTicketNum with a startTime/endTime window and a sysDate. The error
 * code and message are held in this class's own fields behind overridden BaseResult accessors. No
 * method relates the dates to one another or to the count.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.Date;

public class GGTicketNumReuslt extends BaseResult{

    private Date endTime;
    private int errorCode;
    private String errorMessage;
    private int sightseeingTicketNum;
    private Date startTime;
    /**
     * Kept separate from startTime and endTime, and nothing here compares it with them, so
     * deciding whether sysDate falls inside the window is left to callers.
     */
    private Date sysDate;

    public Date getEndTime() {
        return endTime;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    public int getSightseeingTicketNum() {
        return sightseeingTicketNum;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getSysDate() {
        return sysDate;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSightseeingTicketNum(int sightseeingTicketNum) {
        this.sightseeingTicketNum = sightseeingTicketNum;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setSysDate(Date sysDate) {
        this.sysDate = sysDate;
    }
}
