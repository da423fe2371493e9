/*
 * Holds one effect's settings and pushes them to NativeLib when activate() is called: a fragment
 * shader id, up to two texture ids, three master values and three extra values, each with stored
 * defaults. Setters change only Java-side state, and nothing reaches the native side until
 * activate. That call binds the shader, then textures on units 0 and 1, then sends the values.
 * Extra values can be remapped through a lookup array or inverted to 2 minus the value, both only
 * on the copy that is sent, so the stored values stay as set.
 */
package com.gallalia.papercamera.effect;

import com.gallalia.papercamera.NativeLib;

public class Effect {
	private String mName;
	private int mUiImage;

	private int mFragmentShader;
	/**
	 * -1 means no texture; activate then skips unit 0 and every texture mapping.
	 */
	private int mTexture;
	/**
	 * -1 means nothing is bound on unit 1.
	 */
	private int mTexture2;

	private float[] mValues = new float[3];

	/**
	 * Snapshot restored by reset(); only setDefaultValues writes it.
	 */
	private float[] mDefaultValues = new float[3];
	private float[] mExtraValues = new float[3];
	private float[] mDefaultExtraValues = new float[3];
	private int[] mExtraValueLabels = new int[3];
	private boolean[] mInvertExtraValues = new boolean[3];

	/**
	 * A null slot sends that extra value unchanged.
	 */
	private ValueMapping[] mExtraValueMappings = new ValueMapping[3];
	private TextureMapping[] mExtraTextureMappings = new TextureMapping[3];

	public Effect(String name, int uiImage, int fragmentShader,
			int texture, int texture2) {
		mName = name;
		mFragmentShader = fragmentShader;
		mTexture = texture;
		mTexture2 = texture2;
		mUiImage = uiImage;

		// Zero all six values and their defaults until the caller supplies real defaults.
		setDefaultValues(.0f, .0f, .0f);
		setDefaultExtraValues(.0f, .0f, .0f);
		mExtraValueMappings[0] = null;
		mExtraValueMappings[1] = null;
		mExtraValueMappings[2] = null;
		mExtraTextureMappings[0] = null;
		mExtraTextureMappings[1] = null;
		mExtraTextureMappings[2] = null;
		setExtraValueLabels(-1, -1, -1);
	}

	public Effect(String name, int uiImage, int fragmentShader, int texture) {
		this(name, uiImage, fragmentShader, texture, -1);
	}

	public Effect(String name, int uiImage, int fragmentShader) {
		this(name, uiImage, fragmentShader, -1, -1);
	}

	public void setDefaultValues(float value1, float value2, float value3) {
		mValues[0] = value1;
		mValues[1] = value2;
		mValues[2] = value3;

		mDefaultValues[0] = value1;
		mDefaultValues[1] = value2;
		mDefaultValues[2] = value3;
	}

	public void setDefaultExtraValues(float value1, float value2, float value3) {
		mExtraValues[0] = value1;
		mExtraValues[1] = value2;
		mExtraValues[2] = value3;

		mDefaultExtraValues[0] = value1;
		mDefaultExtraValues[1] = value2;
		mDefaultExtraValues[2] = value3;
	}

	public void setExtraValueLabels(int label1, int label2, int label3) {
		mExtraValueLabels[0] = label1;
		mExtraValueLabels[1] = label2;
		mExtraValueLabels[2] = label3;
	}

	public void setExtraTextureMapping(int index, int[] data) {
		mExtraTextureMappings[index] = new TextureMapping(data);
	}

	public void setExtraValueMapping(int index, float[] data) {
		mExtraValueMappings[index] = new ValueMapping(data);
	}

	public void setInvertExtraValue(int index, boolean invertValue) {
		mInvertExtraValues[index] = invertValue;
	}

	public String getName() {
		return mName;
	}

	public int getUiImage() {
		return mUiImage;
	}

	/**
	 * Returns the unit-0 texture id given to the constructor, or -1 when none was given.
	 */
	public int getResourceId() {
		return mTexture;
	}

	public void activate() {
		NativeLib.setCurrentShader(mFragmentShader);
		if (mTexture != -1) {
			NativeLib.setCurrentTexture(mTexture, 0);

			// If we need to, determine texture index for the extra values we are using with a texture mapping
			for (int i = 0; i < 3; i++) {
				if (mExtraTextureMappings[i] != null) {
					int[] data = mExtraTextureMappings[i].getData();
					// Scales the extra value across the array, so values from 0 to 2 span it: with
					// 4 ids, a value of 1.0 gives 4*1.0*0.5=2, and 2.0 gives 4, clamped to 3. Each
					// mapped slot rebinds unit 0, so the last non-null mapping replaces mTexture.
					int dataIndex = Math.min((int)(data.length * mExtraValues[i] * 0.5f), data.length-1);
					NativeLib.setCurrentTexture(data[dataIndex], 0);
				}
			}
		}
		if (mTexture2 != -1) {
			NativeLib.setCurrentTexture(mTexture2, 1);
		}
		updateValues();
	}

	private void updateValues() {
		NativeLib.setValues(mValues[0], mValues[1], mValues[2]);
		
		// If we need to, determine the values of the extra values we are using with a mapping
		float[] extraValues = new float[] {mExtraValues[0], mExtraValues[1], mExtraValues[2]};
		for (int i = 0; i < 3; i++) {
			if (mExtraValueMappings[i] != null) {
				float[] data = mExtraValueMappings[i].getData();
				// Uses the same scaling as texture mappings: with {1,2,3}, a value of 1.0 gives
				// index 1 (sends 2.0), and 2.0 gives 3, clamped to 2 (sends 3.0).
				int dataIndex = Math.min((int)(data.length * extraValues[i] * 0.5f), data.length-1);
				extraValues[i] = data[dataIndex];
			}
			// If we need to, invert a specific extra value
			if (mInvertExtraValues[i]) {
				// Runs after any mapping, so it flips the mapped value; for example, 1.667 is sent
				// as 0.333.
				extraValues[i] = 2.0f - extraValues[i];
			}
		}
		NativeLib.setExtraValues(extraValues[0], extraValues[1], extraValues[2]);
	}

	public void setValue(int index, float value) {
		// Index must be 0 to 2 or the array access throws; the new value is sent on the next
		// activate.
		mValues[index] = value;
	}

	public void setExtraValue(int index, float value) {
		mExtraValues[index] = value;
	}

	public float getValue(int index) {
		return mValues[index];
	}

	public float getExtraValue(int index) {
		return mExtraValues[index];
	}

	public int getExtraValueLabel(int index) {
		return mExtraValueLabels[index];
	}
	
	/**
	 * Restores the values last passed to the default setters; mappings, inversion flags and labels
	 * stay as they are.
	 */
	public void reset () {
		// Reset all master values
		for (int i = 0; i < mValues.length; i++) {
			mValues[i] = mDefaultValues[i];
		}
		// Reset all extra values
		for (int i = 0; i < mExtraValues.length; i++) {
			mExtraValues[i] = mDefaultExtraValues[i];
		}
	}
}
