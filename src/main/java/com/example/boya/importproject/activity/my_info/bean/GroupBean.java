/*
 * Holds one group of account transaction detail records together with a date and an open/closed
 * flag. It has plain getters and setters with no checks, and each field keeps Java's default of
 * null or false until set.
 */
package com.example.boya.importproject.activity.my_info.bean;

import com.welravio.huateng.itp.app.feign.dto.model.TblAccountTxnDtl;

import java.util.Date;
import java.util.List;

public class GroupBean {
    /**
     * Stored by reference exactly as passed to setChilds, and null until set.
     */
    private List<TblAccountTxnDtl> childs;
    private boolean isClose;
    private Date date;

    public List<TblAccountTxnDtl> getChilds() {
        return childs;
    }

    public Date getDate() {
        return date;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setChilds(List<TblAccountTxnDtl> childs) {
        this.childs = childs;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
