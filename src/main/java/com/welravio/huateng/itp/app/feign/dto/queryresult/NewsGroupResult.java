/*
 * Reply that adds a list of NewsGroupBean entries to BaseResult. The list stays null until setList
 * is called, and the getter returns the same list reference.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.NewsGroupBean;

import java.util.List;

public class NewsGroupResult extends BaseResult {
    private List<NewsGroupBean> list;

    public List<NewsGroupBean> getList() {
        return list;
    }

    public void setList(List<NewsGroupBean> list) {
        this.list = list;
    }

}
