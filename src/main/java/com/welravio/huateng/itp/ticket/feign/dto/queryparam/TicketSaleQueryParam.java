package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

import java.util.Date;

/**
 * 售票信息
 */
public class TicketSaleQueryParam extends BaseQuery {

    /**
     * Fixed version id; keep it unchanged unless the serialized form is meant to become
     * incompatible.
     */
    private static final long serialVersionUID = 1L;

    private String cardNo;

    private String centerCode;

    /**
     * Upper bound of a time window with startTime. Nothing here checks that it follows startTime,
     * and either end may be null.
     */
    private Date endTime;

    private String mainType;

    /**
     * Boxed so it can stay null when the caller gives no value. Unboxing it to int without a null
     * check throws NullPointerException.
     */
    private Integer order;

    private Date startTime;

    /**
     * Integer while ticketVersion is a String, so the two versions are not interchangeable in
     * comparisons.
     */
    private Integer stationVersion;

    private String subType;

    /**
     * Kept as text. Compare with equals, not numerically.
     */
    private String ticketVersion;

    /**
     * @return the cardNo
     */
    public String getCardNo() {
        return cardNo;
    }

    /**
     * @return the centerCode
     */
    public String getCenterCode() {
        return centerCode;
    }

    /**
     * @return the endTime
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * @return the mainType
     */
    public String getMainType() {
        return mainType;
    }

    /**
     * @return the order
     */
    public Integer getOrder() {
        return order;
    }

    /**
     * @return the startTime
     */
    public Date getStartTime() {
        return startTime;
    }

    /**
     * @return the stationVersion
     */
    public Integer getStationVersion() {
        return stationVersion;
    }

    /**
     * @return the subType
     */
    public String getSubType() {
        return subType;
    }

    /**
     * @return the ticketVersion
     */
    public String getTicketVersion() {
        return ticketVersion;
    }

    /**
     * @param cardNo
     *            the cardNo to set
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * @param centerCode
     *            the centerCode to set
     */
    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    /**
     * @param endTime
     *            the endTime to set
     */
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * @param mainType
     *            the mainType to set
     */
    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    /**
     * @param order
     *            the order to set
     */
    public void setOrder(Integer order) {
        this.order = order;
    }

    /**
     * @param startTime
     *            the startTime to set
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * @param stationVersion
     *            the stationVersion to set
     */
    public void setStationVersion(Integer stationVersion) {
        this.stationVersion = stationVersion;
    }

    /**
     * @param subType
     *            the subType to set
     */
    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * @param ticketVersion
     *            the ticketVersion to set
     */
    public void setTicketVersion(String ticketVersion) {
        this.ticketVersion = ticketVersion;
    }

}
