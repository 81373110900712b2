/*
 * Sends objects as JSON POST requests through OkHttp without blocking, and hands each outcome to
 * an HttpCallBack on the main thread. Instances share one static client, or one derived from it
 * with equal connect and read timeouts. Each instance keeps its own list of the calls it enqueued,
 * each tagged with its context, and cancelTag walks that list. The reply is read and parsed on
 * OkHttp's worker thread, and only the callback is posted to the main looper.
 */
package com.example.boya.importproject.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a request object as JSON and answers on the UI thread: onResponse with the reply's JSON object,
 * onFailure with a message when the call fails, the server answers an HTTP error or the reply is no JSON
 * object. Each call is tagged with the context it was made for, so cancelTag(context) drops the calls that this
 * instance made for it.
 */
public class OkHttpUtils<T> {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper, so callbacks posted through it may touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final OkHttpClient client;
    /**
     * Holds every call this instance enqueued, in order, and entries stay after a call finishes;
     * cancelTag scans this list.
     */
    private final List<Call> calls = new ArrayList<>();

    public interface HttpCallBack {
        void onFailure(String errorMessage);

        void onResponse(JSONObject response);
    }

    public OkHttpUtils(Context context) {
        this.context = context;
        this.client = CLIENT;
    }

    public OkHttpUtils(Context context, int timeoutMs) {
        this.context = context;
        // newBuilder keeps CLIENT's connection pool and dispatcher and changes only the two
        // timeouts; in OkHttp a timeout of 0 means no timeout.
        this.client = CLIENT.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
    }

    public void postJson(Object param, String url, final HttpCallBack callBack) {
        Request request = new Request.Builder()
                .url(url)
                .tag(context)
                .post(RequestBody.create(JSON_TYPE, JSON.toJSONString(param)))
                .build();
        Call call = client.newCall(request);
        calls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call arrives here as an IOException, and skipping it means cancelTag
                // never produces an onFailure.
                if (!call.isCanceled()) {
                    MAIN.post(() -> callBack.onFailure(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() blocks while it reads the body, so it runs here on the worker thread; a
                // missing body counts as empty text.
                String body = response.body() == null ? "" : response.body().string();
                JSONObject json = null;
                // A non-2xx code skips parsing, so a 500 reply ends as onFailure("HTTP 500"). A
                // 2xx reply that fails to parse into a JSON object ends as onFailure("HTTP 200").
                if (response.isSuccessful()) {
                    try {
                        json = JSON.parseObject(body);
                    } catch (RuntimeException e) {
                        json = null;
                    }
                }
                final JSONObject result = json;
                final String message = "HTTP " + response.code();
                MAIN.post(() -> {
                    if (result != null) {
                        callBack.onResponse(result);
                    } else {
                        callBack.onFailure(message);
                    }
                });
            }
        });
    }

    public void postJson2(Object param, String url, HttpCallBack callBack) {
        postJson(param, url, callBack);
    }

    public void cancelTag(Object tag) {
        for (Call call : calls) {
            // tag must not be null; only calls whose request tag equals it are cancelled.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
