/*
 * Returns lost-and-found records: a list of ListBean entries, each with a date, item, status and
 * two station fields, plus a lastFoundInfo string and error fields. The overridden error accessors
 * read and write fields declared in this class. Every value is a String kept as received, so
 * nothing here parses dates or checks statuses.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so every value arrives through the setters.
 */
public class FindLostResult extends BaseResult {

    /**
     * 错误代码
     */
    private int errorCode;
    /**
     * 错误信息
     */
    private String errorMessage;

    /**
     * 接口提供上次发现信息
     */
    private String lastFoundInfo;
    /**
     * 具体数据列表
     */
    private List<ListBean> list;

    /**
     * Description 获取 errorCode
     */
    @Override
    public int getErrorCode() {
        // Returns this class's own field, which is 0 until setErrorCode writes it.
        return errorCode;
    }

    /**
     * Description 获取 errorMessage
     */
    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Description 获取 lastFoundInfo
     */
    public String getLastFoundInfo() {
        // Returned as stored, with no formatting or null substitution.
        return lastFoundInfo;
    }

    /**
     * Description 获取 list
     */
    public List<ListBean> getList() {
        // Returns the stored reference rather than a copy, so changes made by the caller alter
        // this result.
        return list;
    }

    /**
     * Description 设置 errorCode
     */
    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Description 设置 errorMessage
     */
    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Description 设置 lastFoundInfo
     */
    public void setLastFoundInfo(String lastFoundInfo) {
        this.lastFoundInfo = lastFoundInfo;
    }

    /**
     * Description 设置 list
     */
    public void setList(List<ListBean> list) {
        // Keeps the caller's list reference, so later changes to that list show here; passing null
        // clears it.
        this.list = list;
    }

    /**
     * One lost-item record of five Strings, with no relation enforced between fields.
     */
    public static class ListBean {

        /**
         * Kept as a String, so the format is whatever the sender supplied and ordering by it is
         * textual.
         */
        private String date;
        private String goods;
        private String goodsStatus;
        /**
         * Held separately from station, and nothing here compares or fills one from the other.
         */
        private String receiveStation;
        private String station;

        /**
         * Description 获取 date
         */
        public String getDate() {
            return date;
        }

        /**
         * Description 获取 goods
         */
        public String getGoods() {
            return goods;
        }

        /**
         * Description 获取 goodsStatus
         */
        public String getGoodsStatus() {
            return goodsStatus;
        }

        /**
         * Description 获取 receiveStation
         */
        public String getReceiveStation() {
            return receiveStation;
        }

        /**
         * Description 获取 station
         */
        public String getStation() {
            return station;
        }

        /**
         * Description 设置 date
         */
        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Description 设置 goods
         */
        public void setGoods(String goods) {
            this.goods = goods;
        }

        /**
         * Description 设置 goodsStatus
         */
        public void setGoodsStatus(String goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        /**
         * Description 设置 receiveStation
         */
        public void setReceiveStation(String receiveStation) {
            this.receiveStation = receiveStation;
        }

        /**
         * Description 设置 station
         */
        public void setStation(String station) {
            this.station = station;
        }
    }
}
