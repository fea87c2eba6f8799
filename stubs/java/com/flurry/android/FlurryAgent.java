/*
 * Stand-in for the Flurry analytics service (not served by any registry): keeps no session and
 * sends nothing; events are written to the log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static class Builder {
		public Builder withLogEnabled(boolean enabled) {
			return this;
		}

		public Builder withCaptureUncaughtExceptions(boolean capture) {
			return this;
		}

		public Builder withContinueSessionMillis(long millis) {
			return this;
		}

		public Builder withLogLevel(int level) {
			return this;
		}

		/**
		 * Context and API key are ignored here; the real Builder.build starts the Flurry agent
		 * with that key.
		 */
		public void build(Context context, String apiKey) {
		}
	}

	public static void onPageView() {
	}

	public static void logEvent(String event) {
		Log.d(TAG, event);
	}

	public static void logEvent(String event, Map<String, String> parameters) {
		Log.d(TAG, event + " " + parameters);
	}

	public static void setLogEnabled(boolean enabled) {
	}

	public static void setLogEvents(boolean enabled) {
	}

	public static void setLogLevel(int level) {
	}

	public static void onEndSession(Context context) {
	}
}
