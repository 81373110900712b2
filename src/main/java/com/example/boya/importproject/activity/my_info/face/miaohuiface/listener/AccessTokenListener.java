package com.example.boya.importproject.activity.my_info.face.miaohuiface.listener;

/**
 * Told the outcome of a face gateway token request: success with the token, or fail with a code
 * and the message to show when the code is 1.
 */
public interface AccessTokenListener {

    void success(String token);

    void fail(int code, String errorMessage);
}
