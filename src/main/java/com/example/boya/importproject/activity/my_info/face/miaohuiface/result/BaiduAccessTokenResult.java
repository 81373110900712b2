/*
 * Token reply: the common error_code and error_msg, plus _token, which stays null unless set.
 */
package com.example.boya.importproject.activity.my_info.face.miaohuiface.result;

/**
 * Face gateway token reply.
 */
public class BaiduAccessTokenResult extends BaseBaiduResult {

    private String _token;

    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }
}
