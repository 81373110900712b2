package com.example.boya.importproject.util;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking POST of a JSON body (PostJson runs it on a worker thread).
 */
public class HttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The reply text, or null when the call fails. */
    public static String executePostMethod(String path, JSONObject body) {
        Request request = new Request.Builder()
                .url(path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toJSONString()))
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            return null;
        }
    }
}
