/*
 * Two static helpers: one writes an analytics hit to the debug log, joining screen, category and
 * action with " | ", and the other looks up a drawable id by name in the app's own package.
 */
package com.dorronia.docapp.addon;

import android.content.Context;
import android.util.Log;

public class Utilities {

	/**
	 * Stand-in for the Google Analytics service, which is not rebuilt here: the hit is only
	 * written to the log.
	 */
	public static void sendGoogleAnalytics(Context context, String screen, String category,
			String action, String label) {
		Log.d("GoogleAnalytics", screen + " | " + category + " | " + action + label);
	}

	/** The id of the drawable with this name, or 0 when the app has none. */
	public static int getDrawableResourceIdentifier(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
