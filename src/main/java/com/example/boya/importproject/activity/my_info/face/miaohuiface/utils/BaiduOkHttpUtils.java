/*
 * Adapts the shared OkHttpUtils JSON post to a callback that also takes a failure code. Each
 * postJson call makes a new OkHttpUtils on the stored context.
 */
package com.example.boya.importproject.activity.my_info.face.miaohuiface.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.example.boya.importproject.util.OkHttpUtils;

/**
 * OkHttpUtils for the face gateway, whose callers take a failure code: -1 when the call itself failed.
 */
public class BaiduOkHttpUtils<T> {
    private final Context context;

    public interface HttpCallBack {
        void onFailure(int code, String errorMessage);

        void onResponse(JSONObject response);
    }

    public BaiduOkHttpUtils(Context context) {
        this.context = context;
    }

    /**
     * param and url go to OkHttpUtils unchanged; T only types that inner OkHttpUtils.
     */
    public void postJson(Object param, String url, final HttpCallBack callBack) {
        new OkHttpUtils<T>(context).postJson(param, url, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMessage) {
                callBack.onFailure(-1, errorMessage);
            }

            @Override
            public void onResponse(JSONObject response) {
                // The reply is passed on unread, so a gateway error_code arrives through
                // onResponse, not onFailure.
                callBack.onResponse(response);
            }
        });
    }
}
