package com.example.boya.importproject.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.example.boya.importproject.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * The ride-code page cancels its latest ticket request (QRCodeFragment.cancelApply) when the user leaves it, while
 * its status poll, made through another OkHttpUtils for the same activity, must go on.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {
    @Test
    public void cancellingATagDropsOnlyTheCallsOfThatInstance() throws Exception {
        Context page = RuntimeEnvironment.getApplication();
        OkHttpUtils.HttpCallBack ignored = new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String errorMessage) {
            }

            @Override
            public void onResponse(JSONObject response) {
            }
        };
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>getStaticField(OkHttpUtils.class, "CLIENT").dispatcher();
        // a server that takes the connections and never answers: the calls stay open until cancelled
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            OkHttpUtils<Object> apply = new OkHttpUtils<>(page);
            new OkHttpUtils<>(page).postJson(new JSONObject(), url, ignored);
            apply.postJson(new JSONObject(), url, ignored);
            assertTrue(AppHost.waitFor(() -> calls.runningCallsCount() == 2, 10000));

            apply.cancelTag(page);
            AppHost.idle(200);
            assertEquals(1, calls.runningCalls().stream().filter(call -> !call.isCanceled()).count());
        } finally {
            calls.cancelAll();
        }
    }
}
