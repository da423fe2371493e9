package com.proxectos.shared.sharing;

/**
 * Stand-in for the maker's shared library, which can't be had: an item to share, with its type,
 * MIME type and location.
 */
public class ShareItem {

	public static final int TYPE_VIDEO = 1;

	private int mType;
	private String mMimeType;
	private Location mLocation;

	public ShareItem(int type, String mimeType, Location location) {
		mType = type;
		mMimeType = mimeType;
		mLocation = location;
	}

	public String getMimeType() {
		return mMimeType;
	}

	public Location getLocation() {
		return mLocation;
	}
}
