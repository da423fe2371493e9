package com.gallalia.papercamera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.proxectos.shared.sharing.Location;
import com.proxectos.shared.sharing.ShareItem;
import com.proxectos.shared.sharing.SharingManager;
import com.proxectos.shared.util.Log;
import com.rdg.zhizhangxiangji.R;

import java.io.File;

/**
 * Plays a video file from the "Path" extra. Previous/next cycle through the files in that file's
 * directory, and share looks up the clip's MediaStore id.
 */
public class VideoPlayerActivity extends Activity implements View.OnClickListener
{
	
	//Video surface
	VideoView mVideoView;
		
	//Media controller for the video surface
	MediaController mMediaController;

	ImageView mShareButton;
	ImageView mPreviousClipButton;
	ImageView mNextClipButton;

	SharingManager mSharingManager;
	
	//Path of the current video file
	String mFilePath;
	int mPosition;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//Super
		super.onCreate(savedInstanceState);
		//Go fullscreen and remove the title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//Force landscape, as this is a landscape app.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		//Create sharing manager
		mSharingManager = new SharingManager();
		
		//Create video player user interface
		setContentView(R.layout.video_player);
		
		//Retrieve the surface view
		mVideoView = findViewById(R.id.VideoSurfaceView);
		
		//Get references to the other buttons
		mShareButton = findViewById(R.id.Share);
		mPreviousClipButton = findViewById(R.id.PrevClip);
		mNextClipButton = findViewById(R.id.NextClip);

		mShareButton.setOnClickListener(this);
		mPreviousClipButton.setOnClickListener(this);
		mNextClipButton.setOnClickListener(this);
		
		//Create a media controller for the video playback
		mMediaController = new MediaController(this);
		
		//Attach the shared controller to the video view
		mMediaController.setAnchorView(mVideoView);
		// VideoView implements MediaController.MediaPlayerControl, so it acts as the controller's
		// player.
		mMediaController.setMediaPlayer(mVideoView);
		mVideoView.setMediaController(mMediaController);
		
		playFirstVideo();
		
	}
	
	/**
	 * With no "Path" extra nothing plays and the activity stays open. A missing file or an empty
	 * directory finishes the activity.
	 */
	void playFirstVideo()
	{
		//Retrieve the intents delivered to the activity.
		Intent intent = this.getIntent();
		//Path of the image or clip is saved in path - retrieve it.
		String path = intent.getStringExtra("Path");
		
		if(path != null)
		{
			File file = new File(path);
			
			if(file.exists())
			{
				
				//Retrieve the file path, if path is a directory, pick the first file
				if(file.isDirectory())
				{
					//Grab the first file
					File[] files = file.listFiles();
					
					Log.logi("cpp", "FILES: " + files.length);
					
					// Only the first listFiles entry is played. listFiles gives no guaranteed
					// order, so "first" is not necessarily the oldest or the alphabetically first
					// file.
					for(int cnt = 0; cnt < files.length; cnt++)
					{
						mFilePath = files[cnt].getAbsolutePath();
						setVideoPath(mFilePath);
						break;
					}
					
					//Bail if there are no files in the directory
					if(files.length <= 0)
						this.finish();
				}
				else
				{
					//Path is the file
					mFilePath = path;
					
					//Set the media player of the video view
					setVideoPath(mFilePath);
				}
			}
			else
			{
				//File doesn't exist, bail
				this.finish();
			}
		}
	}
	
	void setVideoPath(String path)
	{
		//Stop playback
		mVideoView.stopPlayback();
		
		//Set the video path, and begin playback
		mVideoView.setVideoPath(path);
		mVideoView.start();		
	}

	/**
	 * Restarts from the "Path" extra, which discards any clip chosen through moveClip.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		playFirstVideo();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public boolean canPause() {
		return true;
	}

	public boolean canSeekBackward() {
		return true;
	}

	public boolean canSeekForward() {
		return true;
	}

	public int getBufferPercentage() {
		return 0;
	}

	@Override
	public void onClick(View view) {
		if(view == mPreviousClipButton)
		{
			moveClip(false);
		}
		if(view == mNextClipButton)
		{
			moveClip(true);
		}
		if(view == mShareButton)
		{
			share();
		}
	}
	
	void share()
	{
		// Playback is stopped before the share flow starts.
		mVideoView.stopPlayback();

		//Share the video
		//Column to be used with the cursor
		String[] videoColumns =
		{
			MediaStore.Video.Media.DATA,
			MediaStore.Video.Media._ID
		};
		
		//Query the media provider for videos
		Cursor videoCursor = getContentResolver().query(
			MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
			videoColumns,
			null,
			null,
			null
		);
		
		//Retrieve the cursor data
		if(videoCursor != null)
		{
			for(int cnt = 0; cnt < videoCursor.getCount(); cnt++)
			{
				String id = getData(videoCursor, cnt, MediaStore.Video.Media._ID);
				String path = getData(videoCursor, cnt, MediaStore.Video.Media.DATA);
				
				if(path != null && path.equals(mFilePath))
				{
					Location location = new Location(
							Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + id),
							this.mFilePath);
					
					mSharingManager.share(this, null, new ShareItem(
							ShareItem.TYPE_VIDEO,
							MediaUtil.getMimeType(mFilePath),
							location), Definitions.VIDEO_SHARING_EXCLUDE_LIST);
				}
			}
		
			//Close the video cursor
			videoCursor.close();
		}	
	}
	
	String getData(Cursor cursor, int position, String column)
	{
		//Move to the position in the cursor
		cursor.moveToPosition(position);
		//Query the column
		return cursor.getString(cursor.getColumnIndexOrThrow(column));
	}
	
	/**
	 * Steps through the files in the directory and wraps around at both ends. For example, with 5
	 * files, forward from index 4 gives 5 % 5 = 0, and backward from 0 gives (0 + 5 - 1) % 5 = 4.
	 */
	void moveClip(boolean forward)
	{
		//Nothing plays without a "Path" extra
		if(mFilePath == null)
			return;
		
		//Grab current file
		File currentFile = new File(mFilePath);
		
		//Grab parent directory
		String parentDir = currentFile.getParent();
		
		if(parentDir != null)
		{
			//Grab all the files in the directory
			File directory = new File(parentDir);
			
			if(directory.isDirectory())
			{
				File[] files = directory.listFiles();
						
				for(int cnt = 0; cnt < files.length; cnt++)
				{
					if(files[cnt].getName().compareTo(currentFile.getName()) == 0)
					{
						int index = cnt;
						
						if(forward)
						{
							index++;
							index = index % files.length;
						}
						else
						{
							// The length is added before decrementing so the index never goes
							// negative before the modulo.
							index += files.length;
							index-- ;
							index = index % files.length;
						}
						
						//Switch file
						mFilePath = files[index].getAbsolutePath();
						Log.logi("File: " + cnt + ", " + mFilePath);
					}
				}
			}
		}
		//Set the input to the new video
		setVideoPath(mFilePath);
	}

	/**
	 * Share results are passed on so SharingManager can report success or failure.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//Handle sharing errors, successes
		mSharingManager.onActivityResult(this, requestCode, resultCode, data);
	}
	
	
}
