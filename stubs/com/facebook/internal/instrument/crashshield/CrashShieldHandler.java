/** Stand-in for the Facebook SDK's crash shield that app/shake/ShakeDetector.kt calls, which can't be had here: an object whose code once threw is switched off. */
package com.facebook.internal.instrument.crashshield;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class CrashShieldHandler {

	// The crash recorded for each switched-off object; weak, so it doesn't keep the object alive.
	private static final Map<Object, Throwable> crashes = Collections.synchronizedMap(new WeakHashMap<>());

	private CrashShieldHandler() {
	}

	/** Whether the object's code has crashed before and is switched off. */
	public static boolean isObjectCrashing(Object object) {
		return crashes.containsKey(object);
	}

	/** Records the crash of the object's code and switches the object off. */
	public static void handleThrowable(Throwable throwable, Object object) {
		crashes.put(object, throwable);
	}
}
