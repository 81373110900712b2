/*
 * Holds a query reply with a time window given both as a String activeWindow and as a
 * startTime/endTime Date pair, along with an int activation flag and free-text remarks. The
 * accessors read and write the fields directly, and nothing validates, parses or cross-checks the
 * values.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.Date;

public class FreeByResult extends BaseResult{

    private String activeWindow;
    private String cancelRemark;
    private String checkStr;
    private Date endTime;
    /**
     * This field holds the reply's error state: the overridden getErrorCode and setErrorCode below
     * read and write it, so the code lives here and not in the superclass.
     */
    private int errorCode;
    private String errorMessage;
    /**
     * An int rather than a boolean, so any nonzero or negative value passes through unchanged; an
     * instance that was never set reports 0.
     */
    private int isActived;
    private String remark;
    private Date startTime;

    public String getActiveWindow() {
        return activeWindow;
    }

    public String getCancelRemark() {
        return cancelRemark;
    }

    public String getCheckStr() {
        return checkStr;
    }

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

    public int getIsActived() {
        return isActived;
    }

    public String getRemark() {
        return remark;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setActiveWindow(String activeWindow) {
        this.activeWindow = activeWindow;
    }

    public void setCancelRemark(String cancelRemark) {
        this.cancelRemark = cancelRemark;
    }

    public void setCheckStr(String checkStr) {
        this.checkStr = checkStr;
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

    public void setIsActived(int isActived) {
        this.isActived = isActived;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
}
