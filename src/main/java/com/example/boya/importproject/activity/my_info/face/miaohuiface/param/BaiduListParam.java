package com.example.boya.importproject.activity.my_info.face.miaohuiface.param;

/**
 * Asks for a user's faces, or with facedetail (encrypted) for the stored face image.
 */
public class BaiduListParam {

    private String user_id;
    private String facedetail;

    public String getFacedetail() {
        return facedetail;
    }

    public void setFacedetail(String facedetail) {
        this.facedetail = facedetail;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
