package com.gallalia.papercamera;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Build;

import java.net.URLConnection;

/**
 * Static helpers for the device's media support, the app's preferences, its font and file types.
 */
public class MediaUtil {

	//Name of the preferences file that holds the settings
	public static final String PREFERENCES_NAME = "Settings";
	
	//Font of the user interface, in the assets folder
	public static final String CARTOON_FONT_PATH = "fonts/cartoon.ttf";
	
	//Video is recorded from the GL surface, which Android supports from 4.3 on
	public static final int MIN_OFFICIAL_VIDEO_SDK = Build.VERSION_CODES.JELLY_BEAN_MR2;

	/**
	 * The app's private preferences, where SettingsManager keeps the settings
	 */
	public static SharedPreferences getSharedPreferences(Context context)
	{
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
	
	public static Typeface getCartoonFont(Context context)
	{
		return Typeface.createFromAsset(context.getAssets(), CARTOON_FONT_PATH);
	}
	
	/**
	 * Returns true if one of the device's cameras has the given facing
	 * @param facing Camera.CameraInfo.CAMERA_FACING_FRONT or CAMERA_FACING_BACK
	 */
	public static boolean isCameraSupported(int facing)
	{
		Camera.CameraInfo info = new Camera.CameraInfo();
		
		for(int cnt = 0; cnt < Camera.getNumberOfCameras(); cnt++)
		{
			Camera.getCameraInfo(cnt, info);
			
			if(info.facing == facing)
				return true;
		}
		return false;
	}
	
	/**
	 * Returns true if the device can record video, that is if it has a camera
	 */
	public static boolean isVideoSupported(Context context)
	{
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}
	
	/**
	 * Returns true if video is supported and the Android version is one that video is made for
	 */
	public static boolean isVideoOfficiallySupported(Context context)
	{
		return isVideoSupported(context) && Build.VERSION.SDK_INT >= MIN_OFFICIAL_VIDEO_SDK;
	}
	
	/**
	 * The MIME type of a file from its extension, for example video/mp4 for a .mp4 file
	 */
	public static String getMimeType(String path)
	{
		return URLConnection.guessContentTypeFromName(path);
	}
}
