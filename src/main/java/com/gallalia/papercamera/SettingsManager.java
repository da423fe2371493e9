package com.gallalia.papercamera;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton that stores each boolean setting as an int in the shared preferences from MediaUtil: 1
 * means true and 0 means false.
 */
public class SettingsManager {

	//Singleton instance
	private static SettingsManager mInstance = null;

	public static String HIGH_PICTURE_QUALITY_KEY = "HighPictureQuality";
	public static String HIGH_VIDEO_QUALITY_KEY = "HighVideoQuality";
	public static String INVERT_FRONT_CAMERA_PREVIEW_KEY = "InvertFrontCameraPreview";
	public static String INVERT_BACK_CAMERA_PREVIEW_KEY = "InvertBackCameraPreview";
	/**
	 * These literals are the stored preference keys. Changing one makes values saved under the old
	 * string unreadable.
	 */
	public static String ENABLE_UNOFFICIAL_VIDEO_SUPPORT_KEY = "EnableUnnoficialVideoSupport"; 
	
	//Android context - used for retrieving the preferences
	private Context mContext;

	/**
	 * Wraps the retrieval / writing of settings data into a 
	 * single class
	 */
	private SettingsManager()
	{
		
	}
		
	/**
	 * Retrieve the SettingsManager singleton instance 
	 * 
	 * @return SettingsManager instance
	 */
	public static SettingsManager getInstance()
	{
		//Create the instance if it hasn't been created already
		if(mInstance == null)
			mInstance = new SettingsManager();

		// Each initialise call replaces the context, so reads and writes use whichever context was
		// passed last.
		return mInstance;
	}
	
	
	/**
	 * Must be called before the manager can be used for writing
	 * and retrieving settings.
	 * 
	 * @param context context used to access the preferences
	 */
	public void initialise(Context context)
	{
		mContext = context;
	}
	
	/**
	 * Retrieve a custom setting
	 * @param key preference key
	 * @return true if the setting is enabled
	 */
	boolean getSetting(String key)
	{
		//Retrieve shared preferences
		SharedPreferences preferences = MediaUtil.getSharedPreferences(mContext);
		
		//Retrieve the settings (1 = true, anything else = false)
		int pref = preferences.getInt(key, 0);
		
		// A missing key reads as 0, so every setting is false until it is first written.
		return (pref == 1);
	}
	
	/**
	 * Set a custom setting
	 * @param key preference key
	 * @param state new state of the setting
	 */
	void setSetting(String key, boolean state)
	{
		//Retrieve shared preferences
		SharedPreferences preferences = MediaUtil.getSharedPreferences(mContext);
		
		//Create an editor
		SharedPreferences.Editor editor = preferences.edit();
		
		//Save the setting (1 = true, 0 = false)
		editor.putInt(key, (state ? 1 : 0));
		// commit writes synchronously on the calling thread before returning.
		editor.commit();
	}
	
	
}
