/*
 * Holds a list of transaction rows together with an error code, an error message and a remark
 * text. Each ListBean row combines typed fields such as the transaction time, amounts and int
 * codes with ten fields declared as Object, and a boolean isSelect flag with its own accessor
 * pair. All values pass through plain accessors without checks, so unset ints read as 0, the flag
 * as false and references as null.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.Date;
import java.util.List;

public class InvoiceTourResult extends BaseResult {

    /**
     * The accessors below override BaseResult's error-code accessors, so anyone reading the result
     * as a BaseResult gets these two fields.
     */
    private int errorCode;
    private String errorMessage;
    private String remark;
    private List<ListBean> list;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, not a copy, so rows added, removed or changed through it,
     * for example with setSelect(true), remain visible to every holder of this result; it is null
     * until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private Date txnTime;
        private String accountId;
        /**
         * amount and discountAmount are separate ints; nothing here derives one from the other or
         * checks their relation.
         */
        private int amount;
        private int discountAmount;
        private int status;
        private String seqTxnNo;
        private String seqPayNo;
        private String orderId;
        /**
         * payChannel, txnType, payStatus, rechangeStatus and rechargeChannel are raw ints with no
         * range checks, so an unset code reads as 0, the same as one set to 0.
         */
        private int payChannel;
        private int txnType;
        private int payStatus;
        /**
         * These ten fields are typed Object, so any value set is stored as is and returned uncast;
         * callers must check its runtime type before casting, or a ClassCastException follows.
         */
        private Object refundStatus;
        private Object refundTime;
        private Object discountRate;
        private Object goodsName;
        private Object rechargeAccount;
        private Object seqRechargeNo;
        private Object seqRefundNo;
        private Object repayableBalance;
        private Object reserve;
        private int rechangeStatus;
        private int rechargeChannel;
        /**
         * Exposed through isSelect() and setSelect(boolean), which under JavaBeans naming form a
         * boolean property called select rather than isSelect; it defaults to false.
         */
        private boolean isSelect;

        /**
         * Returns the stored Date itself, so changing it changes this row's time as well.
         */
        public Date getTxnTime() {
            return txnTime;
        }

        public void setTxnTime(Date txnTime) {
            this.txnTime = txnTime;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(int discountAmount) {
            this.discountAmount = discountAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSeqTxnNo() {
            return seqTxnNo;
        }

        public void setSeqTxnNo(String seqTxnNo) {
            this.seqTxnNo = seqTxnNo;
        }

        public String getSeqPayNo() {
            return seqPayNo;
        }

        public void setSeqPayNo(String seqPayNo) {
            this.seqPayNo = seqPayNo;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(int payChannel) {
            this.payChannel = payChannel;
        }

        public int getTxnType() {
            return txnType;
        }

        public void setTxnType(int txnType) {
            this.txnType = txnType;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public Object getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(Object refundStatus) {
            this.refundStatus = refundStatus;
        }

        public Object getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(Object refundTime) {
            this.refundTime = refundTime;
        }

        public Object getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(Object discountRate) {
            this.discountRate = discountRate;
        }

        public Object getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(Object goodsName) {
            this.goodsName = goodsName;
        }

        public Object getRechargeAccount() {
            return rechargeAccount;
        }

        public void setRechargeAccount(Object rechargeAccount) {
            this.rechargeAccount = rechargeAccount;
        }

        public Object getSeqRechargeNo() {
            return seqRechargeNo;
        }

        public void setSeqRechargeNo(Object seqRechargeNo) {
            this.seqRechargeNo = seqRechargeNo;
        }

        public Object getSeqRefundNo() {
            return seqRefundNo;
        }

        public void setSeqRefundNo(Object seqRefundNo) {
            this.seqRefundNo = seqRefundNo;
        }

        public Object getRepayableBalance() {
            return repayableBalance;
        }

        public void setRepayableBalance(Object repayableBalance) {
            this.repayableBalance = repayableBalance;
        }

        public Object getReserve() {
            return reserve;
        }

        public void setReserve(Object reserve) {
            this.reserve = reserve;
        }

        public int getRechangeStatus() {
            return rechangeStatus;
        }

        public void setRechangeStatus(int rechangeStatus) {
            this.rechangeStatus = rechangeStatus;
        }

        public int getRechargeChannel() {
            return rechargeChannel;
        }

        public void setRechargeChannel(int rechargeChannel) {
            this.rechargeChannel = rechargeChannel;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Assigns the field directly; the parameter is named select, so no this qualifier is
         * needed to tell the two apart.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
