/*
 * Lazily created singleton over one private SharedPreferences file named changsha. getinstance is
 * the only way to obtain the object, so preferences is set before any getter or setter runs.
 * Getters return the caller's default for missing keys, and setters commit each value
 * synchronously.
 */
package com.example.boya.importproject.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 封装好的SharedPreferences工具类便于使用，
 */

public class SharedPreferencesUtils {

    private static SharedPreferencesUtils preferencesUtils;
    private static SharedPreferences preferences;

    private SharedPreferencesUtils() {
    }

    // 使单例实例化
    public static SharedPreferencesUtils getinstance(Context context) {
        if (preferencesUtils == null) {
            preferencesUtils = new SharedPreferencesUtils();

        }
        if (preferences == null) {

            // Only the first opening counts; the Context passed in later calls is ignored once
            // preferences is set.
            preferences = context.getSharedPreferences("changsha",
                    Context.MODE_PRIVATE);
        }
        return preferencesUtils;
    }

    // 取得布尔值
    public boolean getBooleanValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    // 取得SharePreference 中存的float
    public float getFloatValue(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public int getIntValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLongValue(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }


    //获取string值
    public String getStringValue(String key) {
        // Missing keys come back as "", so an absent key cannot be told apart from a stored empty
        // string.
        return preferences.getString(key, "");
    }



    public void setBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void setFloatValue(String key, float value) {
        preferences.edit().putFloat(key, value).commit();
    }

    public void setIntValue(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public void setLongValue(String key, Long value) {
        // Takes a boxed Long, so passing null throws NullPointerException on unboxing.
        preferences.edit().putLong(key, value).commit();
    }


    public void setStringValue(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
