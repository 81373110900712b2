package com.example.boya.importproject.activity.my_info.face.miaohuiface.result;

import java.util.List;

/**
 * Users whose registered face matches the image sent; callers take the first as the match.
 */
public class BaiduIdentifyResult extends BaseBaiduResult {

    private List<UserListBean> user_list;

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    public static class UserListBean {

        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
