package com.example.boya.importproject.activity.my_info.face.miaohuiface.param;

/**
 * Adds or replaces a user's face image (base64), naming the channel it was taken on.
 */
public class BaiduRegistParam {

    private String user_id;
    private String image;
    private String registerChannel;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRegisterChannel() {
        return registerChannel;
    }

    public void setRegisterChannel(String registerChannel) {
        this.registerChannel = registerChannel;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
