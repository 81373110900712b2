/*
 * A plain bean of a user's real-name record: name, id document type and number, gender, image and
 * a numeric id.
 */
package com.welravio.huateng.itp.common.dto.object;

/**
 * The real-name record of a user. Every field stays 0 or null until set.
 */
public class Person {
	private long personId;
	private String personName;
	private String passportType;
	private String passportNum;
	private short gender;
	private String image;

	public short getGender() {
		return gender;
	}
	public String getImage() {
		return image;
	}
	public String getPassportNum() {
		return passportNum;
	}
	public String getPassportType() {
		return passportType;
	}
	public long getPersonId() {
		return personId;
	}
	public String getPersonName() {
		return personName;
	}
	/**
	 * Setters store values as given without checks, so a null name or a negative id is kept as it
	 * is.
	 */
	public void setGender(short gender) {
		this.gender = gender;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setPassportNum(String passportNum) {
		this.passportNum = passportNum;
	}
	public void setPassportType(String passportType) {
		this.passportType = passportType;
	}
	public void setPersonId(long personId) {
		this.personId = personId;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
}
