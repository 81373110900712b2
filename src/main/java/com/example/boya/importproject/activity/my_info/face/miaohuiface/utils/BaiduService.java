/*
 * Keeps a process-wide access token for face-recognition requests, cached both in memory and under
 * the shared preferences key "accessToken". getInstance supplies the single instance.
 * getAccessToken(Context) and appendAccessToken fall back to the stored value when the in-memory
 * copy is empty. baiduAccessToken decodes the stored id and key with DesUtils, posts them, and on
 * success writes the new token to both the field and preferences, so later URLs carry it.
 */
package com.example.boya.importproject.activity.my_info.face.miaohuiface.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Context;
import android.text.TextUtils;

import com.example.boya.importproject.activity.my_info.face.miaohuiface.listener.AccessTokenListener;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.param.BaiduAccessTokenParam;
import com.example.boya.importproject.activity.my_info.face.miaohuiface.result.BaiduAccessTokenResult;
import com.example.boya.importproject.util.DesUtils;

public class BaiduService {

    /**
     * In-memory copy of the token; when it is null or empty it is reloaded from preferences, where
     * a missing key reads as an empty string.
     */
    private String accessToken;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile BaiduService instance ;

    private BaiduService(){

    }

    //获取单例
    public static BaiduService getInstance(){
        // The first check avoids locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (instance == null){
            synchronized (BaiduService.class){
                if (instance == null){
                    instance = new BaiduService();
                }
            }
        }else {
            return instance;
        }
        return instance;
    }


    public String getAccessToken() {
        return accessToken;
    }


    /**
     * Unlike the plain getter, this reloads from preferences when the field is empty, and returns
     * an empty string if nothing was ever stored.
     */
    public String getAccessToken(Context context) {
        if(TextUtils.isEmpty(accessToken)){
            accessToken = SharedPreferencesUtils.getinstance(context).getStringValue("accessToken");
        }
        return accessToken;
    }


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    public String appendAccessToken(Context context, String url){
        StringBuilder stringBuilder = new StringBuilder(url);
        if(TextUtils.isEmpty(accessToken)){//为空时重新获取数据
            accessToken = SharedPreferencesUtils.getinstance(context).getStringValue("accessToken");
        }
        // The url must not already contain a query string, because '?' is always added; for
        // example "u" with token "T" gives "u?access_token=T", and with no stored token
        // "u?access_token=".
        stringBuilder.append("?access_token=").append(accessToken);
        return stringBuilder.toString();
    }

    /**
     * 百度人脸识别API 获取AccessToken
     * */
    public void baiduAccessToken(final Context context,final AccessTokenListener listener){
        BaiduAccessTokenParam paramObj = new BaiduAccessTokenParam();
        String baiduFaceId = SharedPreferencesUtils.getinstance(context).getStringValue("baiduFaceId");
        String baiduFaceKey = SharedPreferencesUtils.getinstance(context).getStringValue("baiduFaceKey");
        paramObj.set_id(DesUtils.decode(baiduFaceId));
        paramObj.setKey(DesUtils.decode(baiduFaceKey));
        //清除accesstoken
        SharedPreferencesUtils.getinstance(context).setStringValue("accessToken", "");
        BaiduOkHttpUtils<BaiduAccessTokenParam> baiduOkHttpUtils = new BaiduOkHttpUtils<>(context);
        baiduOkHttpUtils.postJson(paramObj, "http://gate2.metro.example:9004/app/token", new BaiduOkHttpUtils.HttpCallBack() {

            @Override
            public void onFailure(int type,String errorMsg) {
                listener.fail(type,errorMsg);
            }

            @Override
            public void onResponse(JSONObject response) {
                BaiduAccessTokenResult result = JSON.toJavaObject(response, BaiduAccessTokenResult.class);
                // Error code 0 marks success.
                if (result.getError_code() == 0) {//操作结果为提交成功
                    accessToken = result.get_token();
                    // The listener runs before the token is persisted, but the field is already
                    // set, so it can read the token from this instance.
                    listener.success(result.get_token());
                    SharedPreferencesUtils.getinstance(context).setStringValue("accessToken", accessToken);
                }else{
                    if(TextUtils.isEmpty(result.getError_msg())){
                        listener.fail(0,result.getError_msg());
                    }
                    else {
                        listener.fail(1,result.getError_msg());
                    }
                }
            }

        });
    }

}
