package com.example.boya.importproject.activity.my_info.face.miaohuiface.result;

/**
 * Envelope of every face gateway reply: error_code 0 is success, otherwise error_msg says why.
 */
public class BaseBaiduResult {

    private int error_code;
    private String error_msg;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
