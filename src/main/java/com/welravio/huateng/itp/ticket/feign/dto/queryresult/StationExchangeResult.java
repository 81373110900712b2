/*
 * Holds one station record with an Integer id, a stationCode, an anotherStation code and a
 * versionNo, under a fixed serialVersionUID of 1L.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;


public class StationExchangeResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    private String anotherStation;

    /**
     * A boxed Integer, so an unset id reads as null rather than 0, and unboxing it into an int
     * would throw NullPointerException.
     */
    private Integer id;

    private String stationCode;

    private String versionNo;

    /**
     * Static, so it returns 1L without needing an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getAnotherStation() {
        return anotherStation;
    }

    public Integer getId() {
        return id;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setAnotherStation(String anotherStation) {
        this.anotherStation = anotherStation;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
