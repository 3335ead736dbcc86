/** Stand-in for the SDK's crash shield (obfuscated x8.a_2) that app/shake/ShakeDetector.kt calls, which can't be had here: an object whose code once threw is switched off. */
package x8;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class a_2 {

	// The crash recorded for each switched-off object; weak, so it doesn't keep the object alive.
	private static final Map<Object, Throwable> crashes = Collections.synchronizedMap(new WeakHashMap<>());

	private a_2() {
	}

	/** Whether the object's code has crashed before and is switched off. */
	public static boolean d(Object object) {
		return crashes.containsKey(object);
	}

	/** Records the crash of the object's code and switches the object off. */
	public static void b(Throwable throwable, Object object) {
		crashes.put(object, throwable);
	}
}
