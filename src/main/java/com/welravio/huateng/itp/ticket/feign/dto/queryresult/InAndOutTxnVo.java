/*
 * Describes one pass through gates as a mirrored pair of entry and exit records, each with a
 * device code, station, Date timestamp and transaction type. It also carries a centerCode, a
 * subType and a gateCodeFaceFlag. It doesn't override the BaseResult error accessors, so any error
 * code or message is held by the superclass. Every accessor is a direct field read or write.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.Date;

public class InAndOutTxnVo extends BaseResult{

    private String centerCode;
    private String gateCodeFaceFlag;
    private String gateInDeviceCode;
    private String gateInStation;
    /**
     * Entry and exit times are independent Date fields. Nothing checks that gateOutTms follows
     * gateInTms, and either one stays null when that side was never set.
     */
    private Date gateInTms;
    private String gateInTxnType;
    private String gateOutDeviceCode;
    private String gateOutStation;
    private Date gateOutTms;
    private String gateOutTxnType;
    private String subType;

    public String getCenterCode() {
        return centerCode;
    }

    public String getGateCodeFaceFlag() {
        return gateCodeFaceFlag;
    }

    public String getGateInDeviceCode() {
        return gateInDeviceCode;
    }

    public String getGateInStation() {
        return gateInStation;
    }

    /**
     * Returns the stored Date object, not a copy, so mutating it through setTime also changes this
     * record.
     */
    public Date getGateInTms() {
        return gateInTms;
    }

    public String getGateInTxnType() {
        return gateInTxnType;
    }

    public String getGateOutDeviceCode() {
        return gateOutDeviceCode;
    }

    public String getGateOutStation() {
        return gateOutStation;
    }

    public Date getGateOutTms() {
        return gateOutTms;
    }

    public String getGateOutTxnType() {
        return gateOutTxnType;
    }

    public String getSubType() {
        return subType;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public void setGateCodeFaceFlag(String gateCodeFaceFlag) {
        this.gateCodeFaceFlag = gateCodeFaceFlag;
    }

    public void setGateInDeviceCode(String gateInDeviceCode) {
        this.gateInDeviceCode = gateInDeviceCode;
    }

    public void setGateInStation(String gateInStation) {
        this.gateInStation = gateInStation;
    }

    public void setGateInTms(Date gateInTms) {
        this.gateInTms = gateInTms;
    }

    public void setGateInTxnType(String gateInTxnType) {
        this.gateInTxnType = gateInTxnType;
    }

    public void setGateOutDeviceCode(String gateOutDeviceCode) {
        this.gateOutDeviceCode = gateOutDeviceCode;
    }

    public void setGateOutStation(String gateOutStation) {
        this.gateOutStation = gateOutStation;
    }

    public void setGateOutTms(Date gateOutTms) {
        this.gateOutTms = gateOutTms;
    }

    public void setGateOutTxnType(String gateOutTxnType) {
        this.gateOutTxnType = gateOutTxnType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
