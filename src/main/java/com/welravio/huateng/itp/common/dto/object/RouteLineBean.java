/*
 * Names a route line with its start and terminal stations as three strings, read and written
 * through plain accessors.
 */
package com.welravio.huateng.itp.common.dto.object;

public class RouteLineBean {
    private String lineName;
    /**
     * The spellings startStaion and teminal are used in both fields and accessors, so the bean
     * property names keep them.
     */
    private String startStaionName;
    private String teminalStationName;

    public RouteLineBean() {
    }

    public String getLineName() {
        return lineName;
    }

    public String getStartStaionName() {
        return startStaionName;
    }

    public String getTeminalStationName() {
        return teminalStationName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setStartStaionName(String startStaionName) {
        this.startStaionName = startStaionName;
    }

    public void setTeminalStationName(String teminalStationName) {
        this.teminalStationName = teminalStationName;
    }
}
