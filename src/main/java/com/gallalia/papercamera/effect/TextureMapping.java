/*
 * Wraps the int array of texture ids that Effect.activate picks from; keeps the passed reference.
 */
package com.gallalia.papercamera.effect;

class TextureMapping {
	private int[] mData;
	
	public TextureMapping(int[] data) {
		mData = data;
	}
	
	public int[] getData() {
		return mData;
	}
}
