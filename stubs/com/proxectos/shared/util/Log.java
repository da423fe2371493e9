package com.proxectos.shared.util;

/**
 * Stand-in for the maker's shared library, which can't be had: writes info messages to Android's
 * log.
 */
public class Log {

	public static final String DEFAULT_TAG = "App";

	public static void logi(String tag, String message) {
		android.util.Log.i(tag, message);
	}

	public static void logi(String message) {
		logi(DEFAULT_TAG, message);
	}
}
