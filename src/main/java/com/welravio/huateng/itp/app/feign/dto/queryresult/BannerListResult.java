/*
 * Holds two lists for a banner query, advertisement entries and activity entries, with no logic
 * beyond storing and returning them.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.ActivityBean;
import com.welravio.huateng.itp.common.dto.object.BannerAdBean;

import java.util.List;

/**banner列表*/
public class BannerListResult extends BaseResult {


        /**
         * Both fields have no access modifier, so classes in this package can read and write them
         * directly, bypassing the setters.
         */
        List<BannerAdBean> list;

    List<ActivityBean> activitylist;

    /**
     * The getter and setActivityList share the ActivityList property name; setActivitylist
     * stays for existing callers.
     */
    public List<ActivityBean> getActivityList() {
        return activitylist;
    }

    public List<BannerAdBean> getList() {
        return list;
    }

    /**
     * Writes the same field as setActivityList, so either spelling works and the last call wins.
     */
    public void setActivitylist(List<ActivityBean> activitylist) {
        this.activitylist = activitylist;
    }

    public void setActivityList(List<ActivityBean> activitylist) {
        this.activitylist = activitylist;
    }

    public void setList(List<BannerAdBean> list) {
        this.list = list;
    }
}
