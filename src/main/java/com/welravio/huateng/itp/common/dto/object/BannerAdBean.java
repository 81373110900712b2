/*
 * Describes one banner advert: picture ID and URL, display start and end times, an order position,
 * a click-through URL, an image resource number and two update stamps. All times are kept as
 * Strings, and nothing here parses or compares them; the class only stores and returns values.
 */
package com.welravio.huateng.itp.common.dto.object;

public class BannerAdBean {
	
	private String pictureId;
	
	private String pictureUrl;
	
	private String startTime;
	
	private String endTime;
 
	/**
	 * pictureOrder and imageResouce are ints and read 0 when never set.
	 */
	private int pictureOrder;

	private String clickUrl;
	
	private int imageResouce;
	
	private String lastUpdateTime;
	
	private String updateAt;
	
	
  public String getClickUrl() {
  return clickUrl;
}

  public String getEndTime() {
	return endTime;
}

public int getImageResouce() {
	return imageResouce;
}

public String getLastUpdateTime() {
	return lastUpdateTime;
}

public String getPictureId() {
	return pictureId;
}

public int getPictureOrder() {
	return pictureOrder;
}

public String getPictureUrl() {
	return pictureUrl;
}

public String getStartTime() {
	return startTime;
}

public String getUpdateAt() {
	return updateAt;
}

public void setClickUrl(String clickUrl) {
	this.clickUrl = clickUrl;
}

public void setEndTime(String endTime) {
	this.endTime = endTime;
}

/**
 * Stores the value as given, without a range check.
 */
public void setImageResouce(int imageResouce) {
	this.imageResouce = imageResouce;
}

public void setLastUpdateTime(String lastUpdateTime) {
	this.lastUpdateTime = lastUpdateTime;
}

public void setPictureId(String pictureId) {
	this.pictureId = pictureId;
}

public void setPictureOrder(int pictureOrder) {
	this.pictureOrder = pictureOrder;
}

public void setPictureUrl(String pictureUrl) {
	this.pictureUrl = pictureUrl;
}

public void setStartTime(String startTime) {
	this.startTime = startTime;
}

public void setUpdateAt(String updateAt) {
	this.updateAt = updateAt;
}
}
