/*
 * Carries a request built on BaseQuery: a bill sequence number, a discount amount as text, and a
 * list of TxnListBean entries, each pairing a transaction sequence number with an int discount.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

import java.util.List;

public class InvoiceUrlParam extends BaseQuery {

    /**
     * Held as a String here while each TxnListBean keeps its discount as an int, so filling one
     * from the other needs a conversion, and nothing here relates the two.
     */
    private String discountAmount;
    private String billSeqNo;
    private List<TxnListBean> txnList;


    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getBillSeqNo() {
        return billSeqNo;
    }

    public void setBillSeqNo(String billSeqNo) {
        this.billSeqNo = billSeqNo;
    }


    public List<TxnListBean> getTxnList() {
        return txnList;
    }

    public void setTxnList(List<TxnListBean> txnList) {
        this.txnList = txnList;
    }

    public static class TxnListBean {

        private String seqTxnNo;
        private int discountAmount;

        public String getSeqTxnNo() {
            return seqTxnNo;
        }

        public void setSeqTxnNo(String seqTxnNo) {
            this.seqTxnNo = seqTxnNo;
        }

        public int getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(int discountAmount) {
            this.discountAmount = discountAmount;
        }
    }
}
