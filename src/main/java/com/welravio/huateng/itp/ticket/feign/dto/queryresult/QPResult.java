/*
 * Combines in one reply values that other results in this package carry separately: a
 * sightseeingTicketNum with startTime, endTime and sysDate, a userSTcount, an int status, and a
 * nested svTicketQrCode bean with card, station, price and validity fields. The error code and
 * message live in this class's own fields behind overridden BaseResult accessors. The nested bean
 * keeps its times as Strings while the outer class uses Date, and no conversion happens between
 * them here. Every accessor is a direct field read or write.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.Date;

public class QPResult extends BaseResult {

    private Date endTime;
	private int errorCode ;
	private String errorMessage ;
	/**
	 * A count independent of userSTcount below; nothing sums or compares the two.
	 */
	private int sightseeingTicketNum;
	private Date startTime ;
	/**
	 * An int status separate from errorCode, and no method derives one from the other.
	 */
	private int status;
    private int userSTcount;
    /**
     * Null until setSvTicketQrCode is called; getSvTicketQrCode returns it without a null check.
     */
    private SvTicketQrCodeBean svTicketQrCode ;
	private Date sysDate;

    /**
     * A different type from GGTicketStatusResult.SvTicketQrCodeBean even though both have
     * validStatus, so values can't pass between the two without copying fields.
     */
    public static class SvTicketQrCodeBean {
        /**
         * amount, balance, price, sum and count are plain ints with no relation enforced between
         * them. For example, setting price to 500 and count to 2 leaves sum at whatever was set,
         * or 0 by default.
         */
        private int amount;
        /**
         * Time-like values here are Strings, so their format is whatever the producer used, and
         * this class does no parsing or ordering check.
         */
        private String applyTms;
        private String availDate;
        private int balance;
        private String cardNo;
        private String centerCode;
        private int count;
        private String inStationCode;
        /**
         * The bean property name follows the accessors getInitVervifyCode and setInitVervifyCode,
         * so property-based mapping uses initVervifyCode exactly.
         */
        private String initVervifyCode;
        private String mac;
        private String mainType;

        private String outStationCode;
        private int price;
        private String saleTime;

        private String subType;
        private int sum;
        private String ticketVersion;
        private String updTime;
        /**
         * An int, so a bean that was never set reports 0; no range is checked.
         */
        private int validStatus;

        public int getAmount() {
            return amount;
        }

        public String getApplyTms() {
            return applyTms;
        }

        public String getAvailDate() {
            return availDate;
        }

        public int getBalance() {
            return balance;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCenterCode() {
            return centerCode;
        }

        public int getCount() {
            return count;
        }

        public String getInStationCode() {
            return inStationCode;
        }

        public String getInitVervifyCode() {
            return initVervifyCode;
        }

        public String getMac() {
            return mac;
        }

        public String getMainType() {
            return mainType;
        }

        public String getOutStationCode() {
            return outStationCode;
        }

        public int getPrice() {
            return price;
        }

        public String getSaleTime() {
            return saleTime;
        }

        public String getSubType() {
            return subType;
        }

        public int getSum() {
            return sum;
        }

        public String getTicketVersion() {
            return ticketVersion;
        }

        public String getUpdTime() {
            return updTime;
        }

        public int getValidStatus() {
            return validStatus;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setApplyTms(String applyTms) {
            this.applyTms = applyTms;
        }

        public void setAvailDate(String availDate) {
            this.availDate = availDate;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCenterCode(String centerCode) {
            this.centerCode = centerCode;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setInStationCode(String inStationCode) {
            this.inStationCode = inStationCode;
        }

        public void setInitVervifyCode(String initVervifyCode) {
            this.initVervifyCode = initVervifyCode;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setMainType(String mainType) {
            this.mainType = mainType;
        }

        public void setOutStationCode(String outStationCode) {
            this.outStationCode = outStationCode;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setSaleTime(String saleTime) {
            this.saleTime = saleTime;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public void setTicketVersion(String ticketVersion) {
            this.ticketVersion = ticketVersion;
        }

        public void setUpdTime(String updTime) {
            this.updTime = updTime;
        }

        public void setValidStatus(int validStatus) {
            this.validStatus = validStatus;
        }
    }

    /**
     * Returns the stored Date, not a copy, so mutating it changes this result.
     */
    public Date getEndTime() {
        return endTime;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    public int getSightseeingTicketNum() {
        return sightseeingTicketNum;
    }

    public Date getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public SvTicketQrCodeBean getSvTicketQrCode() {
        return svTicketQrCode;
    }

    public Date getSysDate() {
        return sysDate;
    }

    public int getUserSTcount() {
        return userSTcount;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSightseeingTicketNum(int sightseeingTicketNum) {
        this.sightseeingTicketNum = sightseeingTicketNum;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSvTicketQrCode(SvTicketQrCodeBean svTicketQrCode) {
        this.svTicketQrCode = svTicketQrCode;
    }

    public void setSysDate(Date sysDate) {
        this.sysDate = sysDate;
    }

    public void setUserSTcount(int userSTcount) {
        this.userSTcount = userSTcount;
    }
}
