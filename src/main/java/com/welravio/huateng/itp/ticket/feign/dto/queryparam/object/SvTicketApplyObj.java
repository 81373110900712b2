/*
 * Holds an account id, card number and sub type, each with a plain getter and setter, plus a
 * toString for logging.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam.object;

public class SvTicketApplyObj {

    private String accountId;
    private String cardNo;
    private String subType;

    /**
     * @return accountId accountId
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * @return cardNo cardNo
     */
    public String getCardNo() {
        return cardNo;
    }

    /**
     * @return subType subType
     */
    public String getSubType() {
        return subType;
    }

    /**
     * @param accountId accountId
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * @param cardNo cardNo
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * @param subType subType
     */
    public void setSubType(String subType) {
        this.subType = subType;
    }

    @Override
    public String toString() {
        // Prints cardNo first, not in field order, and a null field prints as null; for example
        // cardNo A, accountId null, subType B gives SvTicketApplyObj [cardNo=A, accountId=null,
        // subType=B].
        return "SvTicketApplyObj [cardNo=" + cardNo + ", accountId=" + accountId + ", subType=" + subType + "]";
    }

}
