/*
 * Mutable holder that groups one service type label, an int icon value and a list of peripheral
 * service entries taken from a station query result. It only stores and returns what the setters
 * are given, with no checks or copying, so until they are set the fields stay null or 0.
 */
package com.example.boya.importproject.activity.main.Home.bean;

import com.welravio.huateng.itp.ticket.feign.dto.queryresult.StationInfoResult;

import java.util.List;

public class StationAroundBean {
    private String serviceType;
    private int icon;
    /**
     * Shares the caller's list object, so later changes to that list show through getChilds.
     */
    private List<StationInfoResult.LineStationPeripheryListBean.PeripheralServiceListBean> childs;
    public StationAroundBean() {
    }

    public List<StationInfoResult.LineStationPeripheryListBean.PeripheralServiceListBean> getChilds() {
        return childs;
    }

    public int getIcon() {
        return icon;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setChilds(List<StationInfoResult.LineStationPeripheryListBean.PeripheralServiceListBean> childs) {
        this.childs = childs;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
