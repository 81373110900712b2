/*
 * Holds the personal details for real-name verification plus the user ID. Nothing is parsed or
 * validated here: birthday and document type are free text, and any field not set is null.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/***
 * 实名认证
 */
public class RealValidationParam extends BaseQuery {

    /**
     * This is a boxed Short, so an unset gender is null rather than 0, and callers that unbox it
     * must handle null.
     */
    private Short gender;// 性别
    private String personName;// 姓名
    private String birthday;// 出生日期
    private String passportNum;// 证件号码
    private String profession;// 职业
    private String passportType;// 证件类型
    private String userId;

    public Short getGender() {
        return gender;
    }

    public void setGender(Short gender) {
        this.gender = gender;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPassportNum() {
        return passportNum;
    }

    public void setPassportNum(String passportNum) {
        this.passportNum = passportNum;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getPassportType() {
        return passportType;
    }

    public void setPassportType(String passportType) {
        this.passportType = passportType;
    }

	/**
	 * Overrides the inherited accessors so the user ID is read from and written to this class's
	 * own field.
	 */
	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
