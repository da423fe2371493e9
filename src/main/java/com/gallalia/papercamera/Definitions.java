package com.gallalia.papercamera;

/**
 * Constants shared across the app.
 */
public class Definitions {

	//Packages that are left out when a video is shared, as MMS can't carry a clip of this size
	public static final String[] VIDEO_SHARING_EXCLUDE_LIST = { "com.android.mms" };
}
