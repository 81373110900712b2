/*
 * Holds one page of bill history: an error code and message, the page counters allPages and
 * pageNo, and a list of BillListBean bills, each with an amount, a sequence number, a creation
 * time and an ArrayList of BillTxnListBean transactions. The objects are filled and read only
 * through plain accessor pairs with no validation, so an unset int reads as 0 and an unset
 * reference as null. Both nested classes implement Serializable, which Java serialization needs of
 * every object it reaches through the lists.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InvoiceHistoryResult extends BaseResult{

    private int errorCode;
    private String errorMessage;
    /**
     * Both counters are plain ints with no link enforced between them; nothing here checks that
     * pageNo lies within any range, and either reads 0 if never set.
     */
    private int allPages;
    private int pageNo;
    private List<BillListBean> billList;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getAllPages() {
        return allPages;
    }

    public void setAllPages(int allPages) {
        this.allPages = allPages;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<BillListBean> getBillList() {
        return billList;
    }

    public void setBillList(List<BillListBean> billList) {
        this.billList = billList;
    }

    public static class BillListBean implements Serializable {

        /**
         * Stored as given and not recomputed from the amounts of the transactions in billTxnList.
         */
        private int billAmount;
        private String billSeqNo;
        private Date createTime;
        /**
         * Declared as the concrete ArrayList, unlike billList, so setBillTxnList accepts only an
         * ArrayList or a subclass of it.
         */
        private ArrayList<BillTxnListBean> billTxnList;

        public int getBillAmount() {
            return billAmount;
        }

        public void setBillAmount(int billAmount) {
            this.billAmount = billAmount;
        }

        public String getBillSeqNo() {
            return billSeqNo;
        }

        public void setBillSeqNo(String billSeqNo) {
            this.billSeqNo = billSeqNo;
        }

        /**
         * Returns the stored Date object itself, so changing it through its setters alters this
         * bill's creation time too.
         */
        public Date getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Date createTime) {
            this.createTime = createTime;
        }

        public ArrayList<BillTxnListBean> getBillTxnList() {
            return billTxnList;
        }

        public void setBillTxnList(ArrayList<BillTxnListBean> billTxnList) {
            this.billTxnList = billTxnList;
        }

        /**
         * Its own billSeqNo is kept apart from the enclosing BillListBean's field of the same
         * name, and nothing here keeps the two equal.
         */
        public static class BillTxnListBean implements Serializable{

            private Date txnTime;
            private String accountId;
            /**
             * amount and discountAmount are independent ints; nothing here derives one from the
             * other or checks their relation.
             */
            private int discountAmount;
            private int amount;
            /**
             * status, payChannel, txnType, payStatus, rechangeStatus and rechargeChannel are raw
             * ints with no named constants or range checks, so an unset code reads as 0, the same
             * as a code set to 0.
             */
            private int status;
            private String seqTxnNo;
            private String seqPayNo;
            private String orderId;
            private String billSeqNo;
            private int payChannel;
            private int txnType;
            private int payStatus;
            private int rechangeStatus;
            private int rechargeChannel;



            public Date getTxnTime() {
                return txnTime;
            }


            public int getTxnType() {
                return txnType;
            }

            public void setTxnType(int txnType) {
                this.txnType = txnType;
            }

            public void setTxnTime(Date txnTime) {
                this.txnTime = txnTime;
            }

            public int getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(int discountAmount) {
                this.discountAmount = discountAmount;
            }



            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }


            public String getBillSeqNo() {
                return billSeqNo;
            }

            public void setBillSeqNo(String billSeqNo) {
                this.billSeqNo = billSeqNo;
            }

            public int getPayChannel() {
                return payChannel;
            }

            public void setPayChannel(int payChannel) {
                this.payChannel = payChannel;
            }



            public int getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
            }


            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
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

            public int getRechargeChannel() {
                return rechargeChannel;
            }

            public void setRechargeChannel(int rechargeChannel) {
                this.rechargeChannel = rechargeChannel;
            }

            public int getRechangeStatus() {
                return rechangeStatus;
            }

            public void setRechangeStatus(int rechangeStatus) {
                this.rechangeStatus = rechangeStatus;
            }



        }
    }
}
