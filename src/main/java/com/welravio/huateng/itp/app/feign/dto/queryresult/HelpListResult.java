/*
 * Returns help entries as a list of NewsBean, null until setUseHelpList is called, with no other
 * state.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.NewsBean;

import java.util.List;

public class HelpListResult extends BaseResult {

    private List<NewsBean> useHelpList;

    public List<NewsBean> getUseHelpList() {
        return useHelpList;
    }

    public void setUseHelpList(List<NewsBean> useHelpList) {
        this.useHelpList = useHelpList;
    }

}
