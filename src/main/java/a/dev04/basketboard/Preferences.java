/*
 * Inflates R.xml.preferences into the screen; PreferenceActivity then stores each changed choice
 * itself, so the class needs no code of its own.
 */
package a.dev04.basketboard;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen: the fouls limit and the number of periods. Both are stored as strings under
 * "fouls" and "periods" in the default shared preferences, which Gamelayout reads in onCreate.
 */
public class Preferences extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

}
