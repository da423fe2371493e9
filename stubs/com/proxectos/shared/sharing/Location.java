package com.proxectos.shared.sharing;

import android.net.Uri;

/**
 * Stand-in for the maker's shared library, which can't be had: where a shared item is, as a
 * content URI and a file path.
 */
public class Location {

	private Uri mUri;
	private String mPath;

	public Location(Uri uri, String path) {
		mUri = uri;
		mPath = path;
	}

	public Uri getUri() {
		return mUri;
	}
}
