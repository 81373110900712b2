package com.example.boya.importproject.activity.my_info.face.miaohuiface.result;

/**
 * The stored face image of a user, base64 encoded.
 */
public class BaiduImgResult extends BaseBaiduResult {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
