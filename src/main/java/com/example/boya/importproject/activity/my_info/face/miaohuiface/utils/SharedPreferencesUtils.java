/*
 * Wraps one private preferences file named "changsha" behind a lazily created singleton.
 * getinstance must be called with a Context before any getter or setter, because the static
 * preferences handle is set only there. Each setter writes through its own editor and commits
 * synchronously, and each getter returns the supplied default when the key is absent.
 */
package com.example.boya.importproject.activity.my_info.face.miaohuiface.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
	private static SharedPreferencesUtils preferencesUtils;
	private static SharedPreferences preferences;
	private SharedPreferencesUtils() {
	}

	public static SharedPreferencesUtils getinstance(Context context){
		if(preferencesUtils==null){
			preferencesUtils=new SharedPreferencesUtils();
		}
		// The handle comes from the first Context passed in and is reused afterwards for every
		// caller.
		if(preferences==null){
			preferences = context.getSharedPreferences("changsha",Context.MODE_PRIVATE);
		}
		return preferencesUtils;
	}

	public void setStringValue(String key,String value){
		preferences.edit().putString(key, value).commit();
	}
	
	public void setBooleanValue(String key,boolean value){
		preferences.edit().putBoolean(key, value).commit();
	}
	
	public void setIntValue(String key,int value){
		preferences.edit().putInt(key, value).commit();
	}
	
	public void setFloatValue(String key,float value){
		preferences.edit().putFloat(key, value).commit();
	}
	
	/**
	 * The boxed value is unboxed for putLong, so a null value throws NullPointerException.
	 */
	public void setLongValue(String key,Long value){
		preferences.edit().putLong(key, value).commit();
	}
	
	/**
	 * A missing key reads as an empty string, which callers test with TextUtils.isEmpty.
	 */
	public String getStringValue(String key){
		return preferences.getString(key,"");
	}
	
	public boolean getBooleanValue(String key,boolean def){
		return preferences.getBoolean(key, def);
	}
	
	public int getIntValue(String key,int def){
		return preferences.getInt(key, def);
	}
	
	public float getFloatValue(String key,float def){
		return preferences.getFloat(key, def);
	}
	
	public long getLongValue(String key,long def){
		return preferences.getLong(key, def);
	}

}
