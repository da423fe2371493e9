/*
 * Robolectric tests of the settings screen and of the values SettingsManager stores. setUp gives
 * each test one back-facing camera and the camera system feature. Single tests add a front camera,
 * lower SDK_INT or switch the feature off, then check which labels appear. labels gathers the
 * TextViews under the title and texts turns them into strings, so each check compares a whole
 * ordered list. The stored settings outlive the activity within a test, which is how a relaunched
 * screen is checked.
 */
package com.gallalia.papercamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rdg.zhizhangxiangji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Before
	public void setUp() {
		// With camera id 0 facing back, MediaUtil.isCameraSupported(CAMERA_FACING_BACK) finds a
		// match in its loop over Camera.getNumberOfCameras().
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		// With FEATURE_CAMERA_ANY on, MediaUtil.isVideoSupported returns true, and the tests
		// expect that to add the "Video quality" label.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
	}

	/**
	 * Registers the camera with Robolectric's camera shadow, so Camera.getCameraInfo reports this
	 * facing for the given id.
	 */
	private static void addCamera(int id, int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		ShadowCamera.addCameraInfo(id, info);
	}

	/**
	 * Returns the setting labels in screen order. The title must be child 0 of MainLayout, so a
	 * layout change that moves it fails here instead of shifting every label index. Any child
	 * after it that is not a TextView makes the cast throw.
	 */
	private static List<TextView> labels(SettingsActivity activity) {
		LinearLayout layout = activity.findViewById(R.id.MainLayout);
		assertEquals(activity.findViewById(R.id.SettingsTitle), layout.getChildAt(0));
		List<TextView> labels = new ArrayList<TextView>();
		for (int cnt = 1; cnt < layout.getChildCount(); cnt++)
			labels.add((TextView) layout.getChildAt(cnt));
		return labels;
	}

	private static List<String> texts(List<TextView> labels) {
		List<String> texts = new ArrayList<String>();
		for (TextView label : labels)
			texts.add(label.getText().toString());
		return texts;
	}

	@Test
	public void tapFlipsStoredSettingAndLabel() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		List<TextView> labels = labels(activity);
		// Defaults are read with the back camera and video feature from setUp: two labels, video
		// quality first, both unchecked.
		assertEquals(List.of("Video quality: Standard", "Invert back camera preview: Disabled"), texts(labels));
		// Robolectric's Typeface shadow records the asset path given to createFromAsset as the
		// family name, which shows the label uses MediaUtil.getCartoonFont.
		assertEquals(MediaUtil.CARTOON_FONT_PATH,
				shadowOf(labels.get(0).getTypeface()).getFontDescription().getFamilyName());

		// Index 1 is the back-camera inversion label, going by the list checked above.
		labels.get(1).performClick();
		assertEquals("Invert back camera preview: Enabled", labels.get(1).getText().toString());
		// SettingsManager is a single shared instance, so the value the tap wrote can be read here
		// without the activity.
		assertTrue(SettingsManager.getInstance().getSetting(SettingsManager.INVERT_BACK_CAMERA_PREVIEW_KEY));

		//The stored value is shown when the screen opens again, and a second tap turns it off
		labels = labels(Robolectric.buildActivity(SettingsActivity.class).setup().get());
		// A fresh activity shows Enabled only if it reads the stored value rather than a default.
		assertEquals("Invert back camera preview: Enabled", labels.get(1).getText().toString());
		labels.get(1).performClick();
		assertEquals("Invert back camera preview: Disabled", labels.get(1).getText().toString());
		assertFalse(SettingsManager.getInstance().getSetting(SettingsManager.INVERT_BACK_CAMERA_PREVIEW_KEY));
	}

	@Test
	public void frontCameraAndUnofficialVideoAddTheirLabels() {
		// A second camera, id 1 facing front, should add the front-camera inversion label.
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
		// SDK_INT is a static field changed by reflection, so it is saved here and put back in
		// finally for the tests that run later.
		int sdk = Build.VERSION.SDK_INT;
		// One below MIN_OFFICIAL_VIDEO_SDK makes isVideoOfficiallySupported false while
		// isVideoSupported stays true. The test expects that mix to add the "Unofficial video
		// support" label.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", MediaUtil.MIN_OFFICIAL_VIDEO_SDK - 1);
		try {
			SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
			assertEquals(List.of("Video quality: Standard", "Unofficial video support: Disabled",
					"Invert front camera preview: Disabled", "Invert back camera preview: Disabled"),
					texts(labels(activity)));
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}

	@Test
	public void withoutCameraFeatureOnlyBackCameraSettingShows() {
		// Undoes the feature from setUp. isVideoSupported then returns false and both video labels
		// go, while the back camera still gives its label.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false);
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(List.of("Invert back camera preview: Disabled"), texts(labels(activity)));
	}

	@Test
	public void settingReadsOnOnlyWhenStoredAsOne() {
		SettingsManager manager = SettingsManager.getInstance();
		// Initialised with the application, so its writes land in the preferences file that
		// MediaUtil.getSharedPreferences opens below.
		manager.initialise(RuntimeEnvironment.getApplication());
		assertFalse(manager.getSetting(SettingsManager.HIGH_PICTURE_QUALITY_KEY));

		manager.setSetting(SettingsManager.HIGH_PICTURE_QUALITY_KEY, true);
		// The -1 default tells a missing key apart from a stored 0. true is expected to be kept as
		// the int 1.
		assertEquals(1, MediaUtil.getSharedPreferences(RuntimeEnvironment.getApplication())
				.getInt(SettingsManager.HIGH_PICTURE_QUALITY_KEY, -1));
		assertTrue(manager.getSetting(SettingsManager.HIGH_PICTURE_QUALITY_KEY));

		manager.setSetting(SettingsManager.HIGH_PICTURE_QUALITY_KEY, false);
		// false is expected to be written as 0, not removed; a removed key would read as -1.
		assertEquals(0, MediaUtil.getSharedPreferences(RuntimeEnvironment.getApplication())
				.getInt(SettingsManager.HIGH_PICTURE_QUALITY_KEY, -1));
		assertFalse(manager.getSetting(SettingsManager.HIGH_PICTURE_QUALITY_KEY));
	}
}
