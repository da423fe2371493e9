package com.gallalia.papercamera;

/**
 * One boolean setting on the settings screen: its name, preference key, stored state and the
 * strings that describe each state.
 */
public class SettingsItem {

	private int mName;
	private String mKey;
	private boolean mChecked;
	private int mUncheckedString;
	private int mCheckedString;
	
	public SettingsItem(int nameString, String key, boolean checked,
			int uncheckedString, int checkedString)
	{
		mName = nameString;
		mKey = key;
		mChecked = checked;
		mUncheckedString = uncheckedString;
		mCheckedString = checkedString;
	}
	
	public int getName() {
		return mName;
	}
	
	public String getKey() {
		return mKey;
	}
	
	public boolean isChecked() {
		return mChecked;
	}
	
	public int getCheckedString() {
		return mCheckedString;
	}
	
	public int getUncheckedString() {
		return mUncheckedString;
	}
}
