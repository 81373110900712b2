/*
 * Carries a face lookup reply: account id, balances, status, user type, name, and an error code
 * and message. It does not extend BaseResult, so it declares its own error fields. Balances are
 * Strings, kept exactly as received with no numeric conversion.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

/**
 * FaceQueryResult
 *
 * @modules [小程序返回]
 */
public class FaceQueryResult {


    private String accBalance;
    private String accountId;
    private String faceId;//脸谱信息
    private String status;
    private String userType;
    private String name;
    private String mealBalance;
    private String errorMessage;
    /**
     * Every new instance starts at 1, so a result that is returned without a call to setErrorCode
     * reports 1 rather than 0.
     */
    private int errorCode=1;

    public String getAccBalance() {
        return accBalance;
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * Reads this class's own field; no inherited error state exists here.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getMealBalance() {
        return mealBalance;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Stored as given; null or blank values are accepted without parsing.
     */
    public void setAccBalance(String accBalance) {
        this.accBalance = accBalance;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setMealBalance(String mealBalance) {
        this.mealBalance = mealBalance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
