/*
 * Carries one news entry for display: its id, title, click-through address, up to three image
 * addresses, a display type, a category and a last time. All accessors read or assign their fields
 * directly without validation, and newsId reads 0 when never set.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.util.Date;

public class NewsGroupBean {
    private int newsId;
    private String title;
    private String clickUrl;
    /**
     * The three image fields are filled and read independently; nothing here ties how many of them
     * hold a value to displayType.
     */
    private String imageurl1;
    private String displayType;
    private String imageurl2;
    private String imageurl3;
    private String newsCategory;
    /**
     * The Date is kept by reference, so a caller that later changes the object it passed in also
     * changes this entry's lastTime.
     */
    private Date lastTime;

    public String getClickUrl() {
        return clickUrl;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getImageurl1() {
        return imageurl1;
    }

    public String getImageurl2() {
        return imageurl2;
    }

    public String getImageurl3() {
        return imageurl3;
    }

    public Date getLastTime() {
        return lastTime;
    }

    public String getNewsCategory() {
        return newsCategory;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setImageurl1(String imageurl1) {
        this.imageurl1 = imageurl1;
    }

    public void setImageurl2(String imageurl2) {
        this.imageurl2 = imageurl2;
    }

    public void setImageurl3(String imageurl3) {
        this.imageurl3 = imageurl3;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

    public void setNewsCategory(String newsCategory) {
        this.newsCategory = newsCategory;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
