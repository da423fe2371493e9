package com.proxectos.shared.sharing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the maker's shared library, which can't be had: offers an item to the apps that
 * take its MIME type through a chooser, less the excluded packages, and reports the result.
 */
public class SharingManager {

	public static final int SHARE_REQUEST_CODE = 0x5a4e;

	/**
	 * @param title title of the chooser, or null for the system's own
	 */
	public void share(Activity activity, CharSequence title, ShareItem item,
			String[] excludedPackages) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(item.getMimeType());
		intent.putExtra(Intent.EXTRA_STREAM, item.getLocation().getUri());
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		//Leave out each app of an excluded package
		List<String> excluded = Arrays.asList(excludedPackages);
		ArrayList<ComponentName> components = new ArrayList<ComponentName>();
		for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, 0)) {
			if (excluded.contains(info.activityInfo.packageName))
				components.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
		}

		Intent chooser = Intent.createChooser(intent, title);
		chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, components.toArray(new ComponentName[0]));
		activity.startActivityForResult(chooser, SHARE_REQUEST_CODE);
	}

	/**
	 * Reports the result of a share started by this manager, and ignores other requests.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != SHARE_REQUEST_CODE)
			return;

		String message = (resultCode == Activity.RESULT_OK ? "Clip shared" : "Clip not shared");
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
