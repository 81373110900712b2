/*
 * Holds one news group, its numeric id and title, together with a single nested news item and a
 * special label's name and colour. Every accessor reads or assigns its field directly with no
 * checks, so null and empty values pass through unchanged. The nested NewsInfoBean carries the
 * item's type, id, image address and upload time in the same way.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.util.Date;

public class NewsBeanNew {
    private int groupId;
    private String groupTitle;
    /**
     * Under JavaBeans naming the accessors form the properties newsInfo, specialName and
     * specialColour, which differ in case from these capitalized field names.
     */
    private NewsInfoBean NewsInfo;
    private String SpecialName;
    private String SpecialColour;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public NewsInfoBean getNewsInfo() {
        return NewsInfo;
    }

    public String getSpecialColour() {
        return SpecialColour;
    }

    public String getSpecialName() {
        return SpecialName;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setNewsInfo(NewsInfoBean newsInfo) {
        NewsInfo = newsInfo;
    }

    public void setSpecialColour(String specialColour) {
        SpecialColour = specialColour;
    }

    public void setSpecialName(String specialName) {
        SpecialName = specialName;
    }

    /**
     * Static, so an item can be built and filled on its own without an enclosing group.
     */
    public static class NewsInfoBean {
        /**
         * newsType : 0
         * newsId : 1414
         * upTime : 1534856057000
         */

        private String newsType;
        private int newsId;
        private String imageUrl;
        private Date upTime;

        public String getImageUrl() {
            return imageUrl;
        }

        public int getNewsId() {
            return newsId;
        }

        public String getNewsType() {
            return newsType;
        }

        public Date getUpTime() {
            return upTime;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setNewsId(int newsId) {
            this.newsId = newsId;
        }

        public void setNewsType(String newsType) {
            this.newsType = newsType;
        }

        public void setUpTime(Date upTime) {
            this.upTime = upTime;
        }
    }
}
