package com.gallalia.papercamera;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rdg.zhizhangxiangji.R;

import java.util.ArrayList;

/**
 * Shows each supported boolean setting as a tappable label. Tapping a label flips the stored
 * value, and each view carries its SettingsItem as its tag.
 */
public class SettingsActivity extends Activity implements
		View.OnClickListener  {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//Super
		super.onCreate(savedInstanceState);
		//Go fullscreen and remove the title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must be called before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//Force landscape, as this is a landscape app.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.settings);
		//Grab a reference to the linear layout
		LinearLayout mainLayout = findViewById(R.id.MainLayout);
		
		//Set the title font
		TextView title = findViewById(R.id.SettingsTitle);
		title.setTypeface(MediaUtil.getCartoonFont(this));
		
		//Create some settings items
		ArrayList<SettingsItem> items = new ArrayList<SettingsItem>();
		
		//Initialise
		SettingsManager manager = SettingsManager.getInstance();
		// This must run before any getSetting call below, because the manager reads preferences
		// through the context stored here.
		manager.initialise(this);
		
		//Add the settings to the list, only including if supported by the phone
		if(MediaUtil.isVideoSupported(this))
		{
			items.add(new SettingsItem(
					R.string.settings_video_quality,
					SettingsManager.HIGH_VIDEO_QUALITY_KEY,
					manager.getSetting(SettingsManager.HIGH_VIDEO_QUALITY_KEY),
					R.string.settings_quality_standard,
					R.string.settings_quality_high));
		}
		
		// Shown only when video works on this device but is not officially supported.
		if(MediaUtil.isVideoOfficiallySupported(this) == false &&
				MediaUtil.isVideoSupported(this))
		{
			items.add(new SettingsItem(
					R.string.settings_unofficial_video_support,
					SettingsManager.ENABLE_UNOFFICIAL_VIDEO_SUPPORT_KEY,
					manager.getSetting(SettingsManager.ENABLE_UNOFFICIAL_VIDEO_SUPPORT_KEY),
					R.string.settings_disabled,
					R.string.settings_enabled));
		}
		
		//If the front camera is supported, add the front camera setting
		if(MediaUtil.isCameraSupported(Camera.CameraInfo.CAMERA_FACING_FRONT))
		{
			//Front camera support
			items.add(new SettingsItem(
					R.string.settings_invert_front_camera_preview,
					SettingsManager.INVERT_FRONT_CAMERA_PREVIEW_KEY,
					manager.getSetting(SettingsManager.INVERT_FRONT_CAMERA_PREVIEW_KEY),
					R.string.settings_disabled,
					R.string.settings_enabled));
		}

		//Always add back camera support
		items.add(new SettingsItem(
				R.string.settings_invert_back_camera_preview,
				SettingsManager.INVERT_BACK_CAMERA_PREVIEW_KEY,
				manager.getSetting(SettingsManager.INVERT_BACK_CAMERA_PREVIEW_KEY),
				R.string.settings_disabled,
				R.string.settings_enabled));
		
		
		//All the settings items are ready - create text label for each of them.
		for(int cnt = 0; cnt < items.size(); cnt++)
		{
			SettingsItem item = items.get(cnt);
			//Apply some padding above and below the item
			int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
					getResources().getDisplayMetrics());
			// 5 dp is converted to pixels for both edges. For example, at a display density of 2.0
			// this is 10 px.
			
			//Create text view
			TextView tv = new TextView(this);
			
			//Set a description of the item
			String checkString = getString((item.isChecked() == true ? item.getCheckedString() : item.getUncheckedString()));
			tv.setText(this.getString(item.getName()) + ": " + checkString);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			
			//Enable touch events for the text view
			tv.setClickable(true);
			// onClick reads the SettingsItem back from the tag set below, so every label needs
			// both the listener and the tag.
			tv.setOnClickListener(this);
			
			//Add padding to the text
			tv.setTag(item);
			tv.setPadding(0, padding, 0, padding);
			tv.setGravity(Gravity.CENTER);
			tv.setTypeface(MediaUtil.getCartoonFont(this));
			tv.setTextColor(getResources().getColorStateList(R.drawable.settings_text_color));
			tv.setMaxLines(2);
			
			//Add the text view to the user interface
			mainLayout.addView(tv);
		}
	}

	@Override
	public void onClick(View view) {
		//Grab a reference to the settings item
		SettingsItem item = (SettingsItem) view.getTag();
		
		//Toggle the state
		SettingsManager manager = SettingsManager.getInstance();
		// The current value is read from preferences, not from item.isChecked(). The item keeps
		// the value from onCreate and is never updated after a toggle.
		boolean state = !manager.getSetting(item.getKey());
		
		//Write the new state
		manager.setSetting(item.getKey(), state);
		String checkString = getString((state == true ? item.getCheckedString() : item.getUncheckedString()));

		//Change the label of the item to reflect the new state
		((TextView) view).setText(this.getString(item.getName()) + ": " + checkString);
	}
}
