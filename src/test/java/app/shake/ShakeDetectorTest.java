/*
 * Feeds hand-built accelerometer readings to ShakeDetector and counts listener calls. This pins
 * the shake threshold and shows the detector stays silent once the listener is removed.
 */
package app.shake;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

	/**
	 * Takes x and z in multiples of g, so the magnitude is sqrt(gX² + gZ²) g; for example, 2 and 1
	 * give sqrt(5).
	 */
	private static SensorEvent reading(float gX, float gZ) {
		float g = SensorManager.GRAVITY_EARTH;
		Sensor accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build();
		return SensorEventBuilder.newBuilder(accelerometer, new float[] {gX * g, 0f, gZ * g}).build();
	}

	@Test
	public void onlyAReadingOver2Point3GShakesAndOnlyWhileAListenerIsSet() {
		ShakeDetector detector = new ShakeDetector();
		// A one-element array lets the lambda change the count.
		int[] shakes = {0};
		detector.setListener(() -> shakes[0]++);

		detector.onSensorChanged(reading(0f, 1f)); // at rest: gravity alone
		detector.onSensorChanged(reading(2f, 1f)); // 2.24 g
		assertEquals(0, shakes[0]);
		detector.onSensorChanged(reading(2.2f, 1f)); // 2.42 g
		assertEquals(1, shakes[0]);

		detector.setListener(null);
		// The same over-threshold reading no longer counts once the listener is null.
		detector.onSensorChanged(reading(2.2f, 1f));
		assertEquals(1, shakes[0]);
	}
}
