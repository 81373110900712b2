/*
 * Holds one response as a mutable bean: four text values, an error code and message, and a list of
 * NewsBeanNew items, all read and written only through plain accessors with no checks.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.NewsBeanNew;

import java.util.List;

/**
 * 新版本
 */
public class HomeListResultNew extends BaseResult {

    private String passengerFlow;
    private String circuitDiagram;
    private String operatingTime;
    private String ticketPrice;
    private int errorCode;
    private String errorMessage;
    private List<NewsBeanNew> list;


    public String getPassengerFlow() {
        return passengerFlow;
    }

    public void setPassengerFlow(String passengerFlow) {
        this.passengerFlow = passengerFlow;
    }

    public String getCircuitDiagram() {
        return circuitDiagram;
    }

    public void setCircuitDiagram(String circuitDiagram) {
        this.circuitDiagram = circuitDiagram;
    }

    public String getOperatingTime() {
        return operatingTime;
    }

    public void setOperatingTime(String operatingTime) {
        this.operatingTime = operatingTime;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Hands back the stored list reference, so changes through it show up in this object; it is
     * null until setList is called.
     */
    public List<NewsBeanNew> getList() {
        return list;
    }

    public void setList(List<NewsBeanNew> list) {
        this.list = list;
    }
}
