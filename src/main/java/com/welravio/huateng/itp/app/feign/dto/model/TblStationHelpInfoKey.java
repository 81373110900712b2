/*
 * Holds the two fields that together key a station help entry, station code and title, which the
 * help record subclass inherits. Both setters trim and pass null through.
 */
package com.welravio.huateng.itp.app.feign.dto.model;

/**
 * the Class TblStationHelpInfoKey
 * TBL_STATION_HELP_INFO  路内帮助配置表
 */
public class TblStationHelpInfoKey {
    /**
     * 路内编码
     */
    private String stationCode;

    /**
     * 帮助信息标题
     */
    private String title;

    public String getStationCode() {
        return stationCode;
    }

    public String getTitle() {
        return title;
    }
    
    public void setStationCode(String stationCode) {
        // Trimming here keeps " A01 " and "A01" from being stored as two different keys.
        this.stationCode = stationCode == null ? null : stationCode.trim();
    }
    
    public void setTitle(String title) {
        this.title = title == null ? null : title.trim();
    }
}
