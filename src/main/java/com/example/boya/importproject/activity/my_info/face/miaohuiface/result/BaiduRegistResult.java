package com.example.boya.importproject.activity.my_info.face.miaohuiface.result;

/**
 * Reply to adding or replacing a face. When the face is already registered to another user
 * (error_code 6), faceid_exists names that user.
 */
public class BaiduRegistResult extends BaseBaiduResult {

    private String faceid_exists;

    public String getFaceid_exists() {
        return faceid_exists;
    }

    public void setFaceid_exists(String faceid_exists) {
        this.faceid_exists = faceid_exists;
    }
}
