/*
 * Both methods use one manager, got from MetroApplication.context. Receivers must register with it
 * to get these intents.
 */
package com.example.boya.importproject.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.boya.importproject.application.MetroApplication;

/**
 * In-app broadcasts (the balance changed), through androidx LocalBroadcastManager.
 */
public class BroadcastUtils {
    public static LocalBroadcastManager getInstance() {
        return LocalBroadcastManager.getInstance(MetroApplication.context);
    }

    public static void sendAccountBalanceBroadcast(String action) {
        // The intent carries only the action, with no extras.
        getInstance().sendBroadcast(new Intent(action));
    }
}
