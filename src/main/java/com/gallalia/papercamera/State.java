package com.gallalia.papercamera;

import android.hardware.Camera;

/**
 * Mutable UI and camera state: mode, menu, flash, zoom, selected camera, audio and the
 * extra-settings toggle.
 */
public class State {

	//Modes for the application
	public static final int MODE_CAMERA = 0;
	public static final int MODE_GALLERY = 1;
	public static final int MODE_VIDEO = 2;
	
	/**
	 * These are the Camera.CameraInfo facings, so getCurrentCamera can be used as a camera facing.
	 */
	public static final int FRONT_CAMERA = Camera.CameraInfo.CAMERA_FACING_FRONT;
	public static final int BACK_CAMERA = Camera.CameraInfo.CAMERA_FACING_BACK;

	private int mMode = MODE_CAMERA;
	private boolean mMenuActive = false;
	/**
	 * Only ever holds the FLASH_MODE_OFF or FLASH_MODE_ON constants, which lets cycleFlashMode
	 * compare them with ==.
	 */
	private String mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
	private int mZoomLevel = 0;
	private int mCurrentCamera = BACK_CAMERA;
	private boolean mAudioEnabled = true;
	private boolean mExtraSettingsActive = false;
	
	public int getMode() {
		return mMode;
	}
	
	public boolean isMenuActive() {
		return mMenuActive;
	}
	
	/**
	 * Resets the currently set flash / zoom level to off. 
	 */
	void resetCameraState()
	{
		mZoomLevel = 0;
		mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
	}
	
	/**
	 * A mode change also closes the menu, resets zoom and flash, and selects the back camera.
	 */
	public void setMode(int mode) {
		mMode = mode;
		mMenuActive = false;
		
		mZoomLevel = 0;
		mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
		
		mCurrentCamera = BACK_CAMERA;
	}
	
	public void setMenuActive(boolean active) {
		mMenuActive = active;
	}
	
	/**
	 * Returns true if the application is in gallery mode
	 */
	public boolean isInGalleryMode()
	{
		return mMode == MODE_GALLERY;
	}
	
	/**
	 * Returns true if the application is in camera mode
	 */
	public boolean isInCameraMode()
	{
		return mMode == MODE_CAMERA;
	}
	
	/**
	 * Returns true if the application is in video mode
	 */
	public boolean isInVideoMode()
	{
		return mMode == MODE_VIDEO;
	}

	/**
	 * Cycle the flash mode of the application
	 */
	public void cycleFlashMode()
	{
		//Neat cycle, just flips between on/off
		
		//If the current flash mode is off, then turn the flash on (typical behavior
		//for cycling)
		if(mFlashMode == Camera.Parameters.FLASH_MODE_OFF)
		{
			mFlashMode = Camera.Parameters.FLASH_MODE_ON;
		}
		else
		if(mFlashMode == Camera.Parameters.FLASH_MODE_ON)
		{
			//Turn the flash off
			mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
		}
	}

	/**
	 * Toggle the audio of the application (for recording video)
	 */
	public void toggleAudioEnabled()
	{
		mAudioEnabled = !mAudioEnabled;
	}

	/**
	 * Returns true if audio is enabled (for recording video)
	 */
	public boolean isAudioEnabled()
	{
		return mAudioEnabled;
	}

	/**
	 * Moves zoom by inModifier steps of getZoomDelta, clamped to 0..max. For example, with max 30
	 * the step is 4, so one step up from 28 gives 32, clamped to 30.
	 */
	public void modifyZoomLevel(Camera camera, int inModifier)
	{
		//Retrieve the maximum zoom level
		int maxLevel = camera.getParameters().getMaxZoom();
		
		//Modify the zoom level
		mZoomLevel += getZoomDelta(camera) * inModifier;
		
		//Clamp the zoom level
		if(mZoomLevel < 0)
			mZoomLevel = 0;
		if(mZoomLevel > maxLevel)
			mZoomLevel = maxLevel;
	}
	
	/**
	 * Any value other than the two constants is left unchanged. Zoom and flash reset because the
	 * new camera has its own range and flash support.
	 */
	public void switchCamera()
	{
		//Flip the camera
		if(mCurrentCamera == BACK_CAMERA)
			mCurrentCamera = FRONT_CAMERA;
		else if(mCurrentCamera == FRONT_CAMERA)
			mCurrentCamera = BACK_CAMERA;
		
		//Reset the flash / zoom level
		mZoomLevel = 0;
		mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
	}

	public int getZoomLevel()
	{
		return mZoomLevel;
	}
	/**
	 * For example, max 30 gives 4, max 5 gives 1, and max 0 gives 1, which the clamp then brings
	 * back to 0.
	 */
	private int getZoomDelta(Camera camera)
	{
		int maxLevel = camera.getParameters().getMaxZoom();
		
		//Returns 1/10 of the maxLevel, plus one
		return ((maxLevel / 10) + 1);
	}

	/**
	 * Retrieve the flash mode for the application
	 * @return Camera.Parameters.FLASH_MODE_OFF or Camera.Parameters.FLASH_MODE_ON
	 */
	public String getFlashMode()
	{
		return mFlashMode;
	}

	/**
	 * Retrieves the current camera
	 * @return Camera.CameraInfo.CAMERA_FACING_FRONT or Camera.CameraInfo.CAMERA_FACING_BACK
	 */
	public int getCurrentCamera()
	{
		return mCurrentCamera;
	}

	public void switchExtraSettings()
	{
		mExtraSettingsActive = !mExtraSettingsActive;
	}

	public boolean getExtraSettingsActive()
	{
		return mExtraSettingsActive;
	}
}
