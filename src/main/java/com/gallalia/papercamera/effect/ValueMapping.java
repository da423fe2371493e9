/*
 * Wraps a float array and returns that same array, uncopied.
 */
package com.gallalia.papercamera.effect;

class ValueMapping {
	private float[] mData;
	
	public ValueMapping(float[] data) {
		mData = data;
	}
	
	public float[] getData() {
		return mData;
	}
}
