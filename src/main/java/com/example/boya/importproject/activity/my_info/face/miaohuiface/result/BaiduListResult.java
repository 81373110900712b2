package com.example.boya.importproject.activity.my_info.face.miaohuiface.result;

import java.util.List;

/**
 * A user's registered faces. An empty or null list means the user has none.
 */
public class BaiduListResult extends BaseBaiduResult {

    private List<FaceListBean> face_list;

    public List<FaceListBean> getFace_list() {
        return face_list;
    }

    public void setFace_list(List<FaceListBean> face_list) {
        this.face_list = face_list;
    }

    public static class FaceListBean {

        /**
         * "ENABLE" or "DISABLE".
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
