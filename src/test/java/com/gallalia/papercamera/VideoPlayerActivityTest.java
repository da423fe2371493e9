/*
 * Robolectric tests of how VideoPlayerActivity picks a clip from its "Path" extra, steps through
 * the clips of a folder and shares the clip it plays. start launches it with that extra, and video
 * reads the VideoView shadow for the path and play state. The share test registers MediaProvider
 * under the MediaStore authority, so the clip's path can become a content URI. It also registers
 * two package-manager share targets, so the chooser's excluded components can be checked against
 * Definitions.VIDEO_SHARING_EXCLUDE_LIST.
 */
package com.gallalia.papercamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.VideoView;

import com.rdg.zhizhangxiangji.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

	/**
	 * Each test gets new files that are deleted afterwards, so one test's clips never show up in
	 * another's folder listing.
	 */
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private static VideoPlayerActivity start(String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
		intent.putExtra("Path", path);
		// setup() takes the activity through create, start and resume, so playback has begun by
		// the time it returns.
		return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
	}

	private static ShadowVideoView video(VideoPlayerActivity activity) {
		return shadowOf((VideoView) activity.findViewById(R.id.VideoSurfaceView));
	}

	/**
	 * The files are empty; the shadow only records the path it is given, so only names and listing
	 * order matter.
	 */
	private File[] folderOfThree() throws Exception {
		File folder = mFolder.newFolder("clips");
		for (String name : new String[] { "a.mp4", "b.mp4", "c.mp4" })
			new File(folder, name).createNewFile();
		//The player takes the folder's own listing order
		return folder.listFiles();
	}

	@Test
	public void playsClipFromPath() throws Exception {
		File clip = mFolder.newFile("clip.mp4");
		VideoPlayerActivity activity = start(clip.getPath());
		assertEquals(clip.getPath(), video(activity).getVideoPath());
		assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void folderPlaysItsFirstFileAndMissingPathFinishes() throws Exception {
		File[] files = folderOfThree();
		// Given a folder path, the player is expected to start on the first file of its listing.
		VideoPlayerActivity activity = start(files[0].getParent());
		assertEquals(files[0].getAbsolutePath(), video(activity).getVideoPath());

		// A path that doesn't exist, and a folder with no files, are both expected to finish the
		// activity as it starts.
		assertTrue(start(new File(mFolder.getRoot(), "gone.mp4").getPath()).isFinishing());
		assertTrue(start(mFolder.newFolder("empty").getPath()).isFinishing());
	}

	@Test
	public void nextAndPreviousWrapAround() throws Exception {
		File[] files = folderOfThree();
		VideoPlayerActivity activity = start(files[2].getAbsolutePath());

		// From index 2 of three, Next wraps to 0; Prev then wraps back to 2 and goes on to 1, so
		// the index moves modulo the file count.
		activity.findViewById(R.id.NextClip).performClick();
		assertEquals(files[0].getAbsolutePath(), video(activity).getVideoPath());
		activity.findViewById(R.id.PrevClip).performClick();
		assertEquals(files[2].getAbsolutePath(), video(activity).getVideoPath());
		activity.findViewById(R.id.PrevClip).performClick();
		assertEquals(files[1].getAbsolutePath(), video(activity).getVideoPath());
		// Each step is expected to start the new clip playing.
		assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());
	}

	/** The host's media provider, holding one other clip and the shared one under id 7 */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static, so the test can set the shared clip's path before the activity queries the
		 * provider.
		 */
		static String sPath;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor's columns follow the caller's projection, and each row gives the path
			// first and the id second.
			MatrixCursor cursor = new MatrixCursor(projection);
			// A different clip comes first, so a lookup that took the first row would give id 3
			// and fail the URI check.
			cursor.addRow(new Object[] { "/sdcard/other.mp4", "3" });
			cursor.addRow(new Object[] { sPath, "7" });
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/**
	 * Registers an activity in the given package that takes ACTION_SEND for any video type, so
	 * SharingManager.share finds it for video/mp4 through queryIntentActivities.
	 */
	private static void addShareTarget(String packageName) throws Exception {
		ComponentName component = new ComponentName(packageName, packageName + ".Share");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("video/*");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	@Test
	public void shareOffersClipToAppsButExcludedOnes() throws Exception {
		File clip = mFolder.newFile("clip.mp4");
		MediaProvider.sPath = clip.getPath();
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider());
		addShareTarget("org.example.viewer");
		// One target should stay offered, and this one is in the exclude list.
		addShareTarget(Definitions.VIDEO_SHARING_EXCLUDE_LIST[0]);

		VideoPlayerActivity activity = start(clip.getPath());
		activity.findViewById(R.id.Share).performClick();
		// Sharing is expected to stop playback before the chooser opens.
		assertEquals(ShadowVideoView.STOP, video(activity).getCurrentVideoState());

		// The chooser is started for a result, so its outcome comes back through onActivityResult.
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// video/mp4 comes from MediaUtil.getMimeType, which goes by the .mp4 extension.
		assertEquals("video/mp4", send.getType());
		// The stream is the MediaStore URI ending in the provider's id 7, not a file URI.
		assertEquals(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/7"),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
		Object[] excluded = chooser.getParcelableArrayExtra(Intent.EXTRA_EXCLUDE_COMPONENTS);
		// SharingManager adds a component only when its package is in the exclude list, so the
		// other target stays offered.
		assertEquals(1, excluded.length);
		assertEquals(Definitions.VIDEO_SHARING_EXCLUDE_LIST[0], ((ComponentName) excluded[0]).getPackageName());

		//The chooser's result is reported
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
		// receiveResult sends the result back with the share request code; RESULT_OK gives this
		// toast, and any other result gives "Clip not shared".
		assertEquals("Clip shared", ShadowToast.getTextOfLatestToast());
	}
}
