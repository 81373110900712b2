package com.example.boya.importproject.activity.my_info.face.miaohuiface.param;

/**
 * Looks up which user a face image (base64) belongs to.
 */
public class BaiduIdentifyParam {

    private String user_id;
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
