/*
 * Returns feedback categories, where each ClassResultBean pairs a category key with its
 * subcategory names. The error code and message use overridden accessors that read and write
 * fields declared in this class. The sample in the comment shows a category whose subcategory list
 * is empty.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * FeedBackListResult
 */
public class FeedBackListResult extends BaseResult {


    /**
     * errorCode : 0
     * errorMessage : SUCCESS
     * classResult : [{"key":"车票类","sonclass":["已购买的车票消费未完成","申领过程中的车票"]},{"key":"优惠充值","sonclass":["优惠卡握手失败"]},{"key":"小程序","sonclass":["更换绑定手机号","绑定小程序时验证码未收到"]},{"key":"其他","sonclass":[]}]
     */

    private int errorCode;
    private String errorMessage;
    /**
     * Stays null until set; a category with an empty sonclass list is still an entry, which is
     * different from a null list.
     */
    private List<ClassResultBean> classResult;

    public List<ClassResultBean> getClassResult() {
        return classResult;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setClassResult(List<ClassResultBean> classResult) {
        this.classResult = classResult;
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
     * Static nested, so entries can be created without a FeedBackListResult instance.
     */
    public static class ClassResultBean {
        /**
         * key : 车票类
         * sonclass : ["已购买的车票消费未完成","申领过程中的车票"]
         */

        private String key;
        /**
         * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and
         * other List types must be copied into one first.
         */
        private ArrayList<String> sonclass;

        public String getKey() {
            return key;
        }

        public ArrayList<String> getSonclass() {
            return sonclass;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setSonclass(ArrayList<String> sonclass) {
            this.sonclass = sonclass;
        }
    }

}
