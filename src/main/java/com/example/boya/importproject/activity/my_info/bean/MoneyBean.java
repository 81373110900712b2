/*
 * Pairs an integer amount with a selected flag; both start at zero and false until their setters
 * run.
 */
package com.example.boya.importproject.activity.my_info.bean;

public class MoneyBean {
    private boolean select;
    private int num;

    public int getNum() {
        return num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
