package tracking;

import android.util.Log;

/**
 * The app's log; every part writes under one tag.
 */
public final class Logger {
	private static final String TAG = "WelsaZa";

	private Logger() {
	}

	public static void log(String message) {
		Log.d(TAG, message);
	}

	public static void logException(Throwable throwable) {
		// valueOf logs a missing message as the text "null".
		Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
	}
}
