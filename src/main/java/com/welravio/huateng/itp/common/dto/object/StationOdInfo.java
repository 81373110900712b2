/*
 * Describes a trip between a start and a terminal station: the stations and exchange stations
 * passed, a charge number, course, allowed exit time, pass count, unit price and overtime fine.
 * Each value is stored as given; nothing here computes passNum from passStations or checks the
 * lists against the two end stations. Both setChargeNo and setChargeId write chargeNo, so
 * whichever runs last wins.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.util.Date;
import java.util.List;

public class StationOdInfo {
    /**
     * A String here, while StationInfo keeps its versionNo as an int.
     */
    private String versionNo;

    private StationInfo startStation;
    private StationInfo terminalStation;

    /**
     * Both lists are held by reference and stay null until set, so callers have to check for null
     * before iterating.
     */
    private List<StationInfo>      passStations;
    private List<ExchangeStation>  passExchangeStation;

    private Integer chargeNo;
    private Double course;
    private Date limitTime; // 允许出站时间
    private Integer passNum; // 过站数
    private Integer priceAmount; // 单价
    /**
     * Primitive, so an unset fine reads as 0.0, whereas the Integer and Double fields above read
     * as null until set.
     */
    private double timeOutFines; // 超时罚款金额

    public StationOdInfo() {
    }

    public Integer getChargeNo() {
        return chargeNo;
    }

    public Double getCourse() {
        return course;
    }

    public Date getLimitTime() {
        return limitTime;
    }

    public List<ExchangeStation> getPassExchangeStation() {
        return passExchangeStation;
    }

    public Integer getPassNum() {
        return passNum;
    }

    public List<StationInfo> getPassStations() {
        return passStations;
    }

    public Integer getPriceAmount() {
        return priceAmount;
    }

    public StationInfo getStartStation() {
        return startStation;
    }

    public StationInfo getTerminalStation() {
        return terminalStation;
    }

    public double getTimeOutFines() {
        return timeOutFines;
    }

    public String getVersionNo() {
        return versionNo;
    }

    /**
     * A writer of chargeNo. Under JavaBeans naming this forms a property chargeId, separate
     * from the chargeNo read by getChargeNo, so name-based mapping into chargeNo will not reach
     * it.
     */
    public void setChargeId(Integer chargeNo) {
        this.chargeNo = chargeNo;
    }

    /**
     * Same effect as setChargeId above; having both means either name fills chargeNo.
     */
    public void setChargeNo(Integer chargeNo) {
        this.chargeNo = chargeNo;
    }

    public void setCourse(Double course) {
        this.course = course;
    }

    public void setLimitTime(Date limitTime) {
        this.limitTime = limitTime;
    }

    public void setPassExchangeStation(List<ExchangeStation> passExchangeStation) {
        this.passExchangeStation = passExchangeStation;
    }

    public void setPassNum(Integer passNum) {
        this.passNum = passNum;
    }

    public void setPassStations(List<StationInfo> passStations) {
        this.passStations = passStations;
    }

    public void setPriceAmount(Integer priceAmount) {
        this.priceAmount = priceAmount;
    }

    public void setStartStation(StationInfo startStation) {
        this.startStation = startStation;
    }

    public void setTerminalStation(StationInfo terminalStation) {
        this.terminalStation = terminalStation;
    }

    public void setTimeOutFines(double timeOutFines) {
        this.timeOutFines = timeOutFines;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
