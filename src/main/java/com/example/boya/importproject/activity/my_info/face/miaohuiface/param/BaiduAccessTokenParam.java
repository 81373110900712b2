package com.example.boya.importproject.activity.my_info.face.miaohuiface.param;

/**
 * Face gateway token request: the app's face id and key.
 */
public class BaiduAccessTokenParam {

    private String _id;
    private String key;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
