/*
 * Records a station code, another station linked to it, an ID and a version number. Both String
 * setters trim surrounding whitespace and pass null through unchanged.
 */
package com.welravio.huateng.itp.common.dto.object;

public class ExchangeStation {
    /**
     * id and versionNo are Integer, so they read null, not 0, when unset.
     */
    private Integer id;
    private String stationCode;
    private String anotherStation;
    private Integer versionNo;
    public String getAnotherStation() {
        return anotherStation;
    }
    public Integer getId() {
        return id;
    }
    public String getStationCode() {
        return stationCode;
    }
    public Integer getVersionNo() {
        return versionNo;
    }
    public void setAnotherStation(String anotherStation) {
        // Example: " A01 " is stored as "A01", and null stays null.
        this.anotherStation = anotherStation == null ? null : anotherStation.trim();
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public void setStationCode(String stationCode) {
        this.stationCode = stationCode == null ? null : stationCode.trim();
    }
    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}
