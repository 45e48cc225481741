/*
 * Keeps JSON text under caller-chosen keys in one private SharedPreferences file, so it survives
 * app restarts. Every method is static and shares a single preferences handle.
 */
package com.garsatro.findwine.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class JsonSaver {

	private static SharedPreferences prefs;

	/**
	 * Must run before save or load, which use prefs.
	 */
	public static void init(Context c) {
		prefs = c.getSharedPreferences("JSONSaver", Context.MODE_PRIVATE);

	}

	public static void save(String key, String jsonstr) {
		// commit writes synchronously and blocks until the value is stored.
		prefs.edit().putString(key, jsonstr).commit();
	}

	/**
	 * 加载数据
	 */
	public static String load(String key) {
		// A key never saved returns an empty string, not null.
		return prefs.getString(key, "");
	}

}
