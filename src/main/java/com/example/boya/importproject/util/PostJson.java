/*
 * Runs a PostCallable on a new cached thread pool and waits on future.get(), so Request blocks its
 * caller like a direct call. Any failure, whether from the HTTP call, the parsing or the wait, is
 * printed and returns null.
 */
package com.example.boya.importproject.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 封装好的通过POST请求返回结果
 * post请求的body封装成一个json对象
 * requestbody 请求的实体类实例
 * resultbody  任意的实体类型
 * */

public class PostJson<T> {
    private Object result;  //响应的json

    public <V> V Request(T requestbody,Class<V> resultbody,String path){
        ExecutorService stp=Executors.newCachedThreadPool();
        PostCallable<T,V> pc=new PostCallable<T, V>(requestbody,resultbody,path);
        Future<V> future=stp.submit(pc);
        try {
            return future.get();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }




}
