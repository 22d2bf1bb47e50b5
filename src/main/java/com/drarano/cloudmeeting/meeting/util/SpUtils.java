/*
 * Reads and writes simple values in the private preferences file cloud_sp, plus a few account
 * accessors with fixed keys and defaults.
 */
package com.drarano.cloudmeeting.meeting.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarano.cloudmeeting.App;

public class SpUtils {

	private static SharedPreferences prefs;

	/**
	 * Opens the file once, lazily, under the class lock. The first Context given is used and later
	 * ones are ignored, which is why every accessor calls this first.
	 */
	private synchronized static void initPrefs(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("cloud_sp", Context.MODE_PRIVATE);
		}
	}

	public static long getLong(Context context, String key, long defaultValue) {
		initPrefs(context);
		return prefs.getLong(key, defaultValue);
	}

	public static String getString(Context context, String key, String defaultValue) {
		initPrefs(context);
		return prefs.getString(key, defaultValue);
	}

	public static void putString(Context context, String key, String value) {
		initPrefs(context);
		// commit writes synchronously on the calling thread before returning.
		prefs.edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		initPrefs(context);
		return prefs.getBoolean(key, defaultValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		initPrefs(context);
		prefs.edit().putBoolean(key, value).commit();
	}

	public static void remove(Context context, String key) {
		initPrefs(context);
		prefs.edit().remove(key).commit();
	}

	/**
	 * Uses the application Context, so it needs no caller Context; returns an empty string when no
	 * id is stored.
	 */
	public static String getUserID() {
		return SpUtils.getString(App.getAppContext(), "account_user_id", "");
	}

	public static void saveUserName(Context context, String userName) {
		SpUtils.putString(context, "account_user_name", userName);
	}

	public static boolean isLogin(Context context) {
		return SpUtils.getBoolean(context, "sp_is_login_160", false);
	}

	public static String getToken() {
		return SpUtils.getString(App.getAppContext(), "account_token", "sx*");
	}

}
