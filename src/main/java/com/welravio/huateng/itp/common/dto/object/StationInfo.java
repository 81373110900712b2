/*
 * Serializable record of one station on a line: codes and names for the station and line, a line
 * colour type, an English name, a version number and a status. The setters for station code and
 * name trim the value and keep null as null; every other setter stores its argument unchanged.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.io.Serializable;

public class StationInfo implements Serializable {

    private String stationCode;
    private String stationName;
    private String lineCode;
    private String lineName;
    private String lineColorType;
    private String englishName;
    private int versionNo;
    /**
     * A primitive short, so an unset status reads as 0.
     */
    private short status;

    public StationInfo() {
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getLineCode() {
        return lineCode;
    }

    public String getLineColorType() {
        return lineColorType;
    }

    public String getLineName() {
        return lineName;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getStationName() {
        return stationName;
    }

    public short getStatus() {
        return status;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public void setLineColorType(String lineColorType) {
        this.lineColorType = lineColorType;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setStationCode(String stationCode) {
        // trim removes leading and trailing characters up to U+0020, so " 0101 " is stored as
        // "0101" and an all-space string becomes empty.
        this.stationCode = (stationCode == null) ? null : stationCode.trim();
    }

    public void setStationName(String stationName) {
        this.stationName = (stationName == null) ? null : stationName.trim();
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }
}
