/*
 * Returns a list of card entries, each a flat bean of String fields: the card user, phone, postal
 * address, review status, failure reason, patternFacade and reverseDesign. The error code and
 * message are kept in this class's own fields and served through overridden BaseResult accessors.
 * Nothing here filters, sorts or validates the entries.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.List;

public class PersonalCardListResult extends BaseResult{

    private int errorCode;
    private String errorMessage;
    private List<ListBean> list;

    public static class ListBean {
        private String cardUserName;
        /**
         * The status travels as a String rather than an enum, so any value the source sends is
         * accepted as is. failReason sits beside it, but no link between the two is enforced.
         */
        private String examineStatus;
        private String failReason;
        private String loaclSeq;
        private String patternFacade;
        /**
         * Held as plain text with no format check.
         */
        private String phoneNum;
        private String postAddress;
        private String reverseDesign;

        public String getCardUserName() {
            return cardUserName;
        }

        public String getExamineStatus() {
            return examineStatus;
        }

        public String getFailReason() {
            return failReason;
        }

        public String getLoaclSeq() {
            return loaclSeq;
        }

        public String getPatternFacade() {
            return patternFacade;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getPostAddress() {
            return postAddress;
        }

        public String getReverseDesign() {
            return reverseDesign;
        }

        public void setCardUserName(String cardUserName) {
            this.cardUserName = cardUserName;
        }

        public void setExamineStatus(String examineStatus) {
            this.examineStatus = examineStatus;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public void setLoaclSeq(String loaclSeq) {
            this.loaclSeq = loaclSeq;
        }

        public void setPatternFacade(String patternFacade) {
            this.patternFacade = patternFacade;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public void setPostAddress(String postAddress) {
            this.postAddress = postAddress;
        }

        public void setReverseDesign(String reverseDesign) {
            this.reverseDesign = reverseDesign;
        }
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * result. It is null, not empty, when setList was never called.
     */
    public List<ListBean> getList() {
        return list;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
