package com.gallalia.papercamera.image;

/**
 * A texture drawable that the effects hand to the renderer, with its type (0 to 2) kept as given.
 */
public class Texture {
	private int mResourceId;
	private int mType;
	
	public Texture(int resourceId, int type) {
		mResourceId = resourceId;
		mType = type;
	}
	
	public int getResourceId() {
		return mResourceId;
	}
}
