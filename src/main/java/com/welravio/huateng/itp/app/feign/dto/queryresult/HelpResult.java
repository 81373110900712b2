/*
 * Returns help articles as UseHelpListBean entries, each with a title, message, sequence, type and
 * link or picture fields. The error code and message use overridden accessors that read and write
 * fields declared in this class. The fields are declared after the list accessors, but that order
 * does not affect behavior.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.List;

public class HelpResult extends BaseResult {

    /**
     * errorCode : 0
     * errorMessage : SUCCESS
     * useHelpList : [{"clickUrl":"","lastUpdateTime":"","localSeq":"008","msg":"1","pictureUrl":"","title":"七折换购流程","type":"2"},{"clickUrl":"","lastUpdateTime":"","localSeq":"009","msg":"2","pictureUrl":"","title":"七折换购使用说明","type":"2"},{"clickUrl":"","lastUpdateTime":"","localSeq":"010","msg":"3","pictureUrl":"","title":"七折换购规定","type":"2"},{"clickUrl":"","lastUpdateTime":"","localSeq":"011","msg":"4","pictureUrl":"","title":"七折换购其他","type":"2"}]
     */

    private List<UseHelpListBean> useHelpList;

    public List<UseHelpListBean> getUseHelpList() {
        return useHelpList;
    }
    public void setUseHelpList(List<UseHelpListBean> useHelpList) {
        this.useHelpList = useHelpList;
    }

    /**
     * Defaults to 0 until setErrorCode writes it.
     */
    private int errorCode;
    private String errorMessage;

    /**
     * Reads the field declared just above, not inherited state.
     */
    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Static nested, so entries can be created without an outer instance.
     */
    public static class UseHelpListBean {
        /**
         * clickUrl :
         * lastUpdateTime :
         * localSeq : 008
         * msg : 1
         * pictureUrl :
         * title : 七折换购流程
         * type : 2
         */

        private Object clickUrl;
        /**
         * clickUrl, lastUpdateTime and pictureUrl are typed Object, so their setters accept any
         * value and callers must check the runtime type before treating one as a String.
         */
        private Object lastUpdateTime;
        /**
         * Kept as a String, so a sequence such as "008" in the sample keeps its leading zeros; a
         * numeric type would turn it into 8.
         */
        private String localSeq;
        private String msg;
        private Object pictureUrl;
        private String title;
        /**
         * Stored as given; nothing checks it against a fixed set of values.
         */
        private String type;

        public Object getClickUrl() {
            return clickUrl;
        }

        public Object getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getLocalSeq() {
            return localSeq;
        }

        public String getMsg() {
            return msg;
        }

        public Object getPictureUrl() {
            return pictureUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setClickUrl(Object clickUrl) {
            this.clickUrl = clickUrl;
        }

        public void setLastUpdateTime(Object lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setLocalSeq(String localSeq) {
            this.localSeq = localSeq;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPictureUrl(Object pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


}
