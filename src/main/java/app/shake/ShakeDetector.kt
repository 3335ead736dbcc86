/*
 * Detects a shake from accelerometer events and notifies a single optional listener. Each reading
 * is converted to g units, and its total magnitude is compared with a fixed threshold. Every
 * method body runs inside CrashShieldHandler's check-and-catch wrapper, so a Throwable is passed
 * to the handler instead of reaching the sensor framework.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    interface Listener {
        fun onShake()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            this.listener = listener
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    override fun onAccuracyChanged(
        sensor: Sensor,
        accuracy: Int,
    ) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {} catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            // With no listener set, events are ignored and no magnitude is computed.
            listener?.let { li ->
                val gX = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val gY = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val gZ = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()

                // Total acceleration in units of g.
                val gF = sqrt(gX * gX + gY * gY + gZ * gZ)

                // At rest the magnitude is about 1 g. A reading of (20, 10, 9.81) m/s² gives about
                // (2.04, 1.02, 1.00) g, and sqrt(6.2) ≈ 2.49 > 2.3, which fires onShake. It fires
                // again on every reading above the threshold.
                if (gF > 2.3) {
                    li.onShake()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
}
