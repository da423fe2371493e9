package com.gallalia.papercamera;

/**
 * Stand-in for the native renderer, which is not rebuilt here. It keeps what it was last given,
 * where the tests can read it, and draws nothing.
 */
public class NativeLib {

	public static int mCurrentShader = -1;
	//Texture resource id on each texture unit
	public static int[] mCurrentTextures = { -1, -1 };
	public static float[] mValues = new float[3];
	public static float[] mExtraValues = new float[3];

	public static void setCurrentShader(int shader) {
		mCurrentShader = shader;
	}

	public static void setCurrentTexture(int resourceId, int unit) {
		mCurrentTextures[unit] = resourceId;
	}

	public static void setValues(float value1, float value2, float value3) {
		mValues = new float[] { value1, value2, value3 };
	}

	public static void setExtraValues(float value1, float value2, float value3) {
		mExtraValues = new float[] { value1, value2, value3 };
	}
}
