/*
 * Query by card number, transaction state and center code, on BaseQuery. The constructors take
 * just the card, or the card and the state. No constructor sets center code, so it stays null
 * until setCenterCode is called.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class GateTnxParam extends BaseQuery{
    private static final long serialVersionUID = 1322791985159739032L;
    private String  cardNo;
    private String  state;  //--交易状态
    private String  centerCode;
    public GateTnxParam() {
        super();
    }
    /**
     * State is left null here, which differs from the two-argument form that sets it.
     */
    public GateTnxParam(String cardNo) {
        super();
        this.cardNo = cardNo;
    }
    
    public GateTnxParam(String cardNo, String state) {
        super();
        this.cardNo = cardNo;
        this.state = state;
    }
    public String getCardNo() {
        return cardNo;
    }
    public String getCenterCode() {
        return centerCode;
    }
    public String getState() {
        return state;
    }
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }
    public void setState(String state) {
        this.state = state;
    }
   
    
}
