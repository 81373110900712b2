/*
 * Request body for a face status change: the user id and the status value. Each is kept as given,
 * without checks, behind a getter and setter pair.
 */
package com.example.boya.importproject.activity.my_info.face.miaohuiface.param;

/**
 * Turns a user's face on ("ENABLE") or off ("DISABLE").
 */
public class BaiduStatusParam {

    private String user_id;
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
