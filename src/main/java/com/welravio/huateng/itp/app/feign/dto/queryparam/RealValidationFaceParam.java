/*
 * Carries the inputs of the face check: two image strings, aimage and bimage, plus the card
 * number, card type and name. Every field is a String stored as passed, with no encoding or length
 * check here, and unset fields stay null.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/***
 * 人脸识别认证
 */
public class RealValidationFaceParam extends BaseQuery {
    private String aimage;
    private String bimage;
    private String cardNum;
    private String cardType;
    private String name;

    public String getAimage() {
        return aimage;
    }

    public void setAimage(String aimage) {
        this.aimage = aimage;
    }

    public String getBimage() {
        return bimage;
    }

    public void setBimage(String bimage) {
        this.bimage = bimage;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
