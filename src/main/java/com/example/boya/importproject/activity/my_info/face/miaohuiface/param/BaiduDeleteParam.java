package com.example.boya.importproject.activity.my_info.face.miaohuiface.param;

/**
 * Removes a user and its faces from the face gateway.
 */
public class BaiduDeleteParam {

    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
