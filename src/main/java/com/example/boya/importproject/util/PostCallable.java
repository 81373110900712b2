/*
 * Performs one blocking POST: fastjson converts the request object to a JSONObject,
 * HttpUtil.executePostMethod sends it, and the response string is parsed into resultBody's class.
 */
package com.example.boya.importproject.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.Callable;

public class PostCallable<T,V> implements Callable<V> {
    private T requestBody;
    private Class<V> resultBody;
    private String path;

    PostCallable(T requestBody, Class<V> resultBody,String path){
        this.requestBody=requestBody;
        this.resultBody=resultBody;
        this.path=path;
    }

    @Override
    public V call(){
        String json = HttpUtil.executePostMethod(path, (JSONObject) JSON.toJSON(requestBody));
        return JSON.parseObject(json, resultBody);
    }
}
