/*
 * Detects shakes from accelerometer readings and calls a ShakeListener. The constructor registers
 * with the sensor at once, and register and unregister can be paired to pause detection. A reading
 * that arrives within MIN_INTERVAL_MS of the last accepted one is dropped. Each accepted reading
 * is compared with the previous accepted one and scaled by the time between them. A listener must
 * be set before the first shake is reported, because onSensorChanged calls it directly.
 */
package com.evtatix.wta.ui.shakes;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    private static final int MIN_INTERVAL_MS = 100;
    private static final int SHAKE_THRESHOLD = 2000;
    private ShakeListener listener;
    private SensorManager sensorManager;
    private Sensor sensor;
    private Context context;

    private float lastX;
    private float lastY;
    private float lastZ;

    private long lastShakeTime;

    /**
     * Milliseconds since the previous accepted reading, written by isWithinCooldown and read by
     * onSensorChanged.
     */
    long timeDelta;

    public ShakeDetector(Context context) {
        super();
        this.context = context;
        register();
    }

    /**
     * Looks up the sensor service only once and registers with SENSOR_DELAY_GAME. On a device
     * without an accelerometer nothing is registered, so no shakes are ever reported.
     * ShakeRestartTask calls this again after an unregister to resume detection.
     */
    public void register() {

        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }

        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public ShakeListener getListener() {
        return this.listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(isWithinCooldown()) {
            return;
        }

        // Dropped readings never get this far, so lastX, lastY and lastZ hold the last accepted
        // reading, not the last one delivered.
        float currentX = event.values[0];
        float currentY = event.values[1];
        float currentZ = event.values[2];

        float deltaX = currentX - lastX;
        float deltaY = currentY - lastY;
        float deltaZ = currentZ - lastZ;

        lastX = currentX;
        lastY = currentY;
        lastZ = currentZ;

        // change of acceleration per elapsed time since the last accepted reading
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeDelta * 10000;

        // Example: a change of magnitude 30 over 150 ms gives 30 / 150 * 10000 = 2000, which just
        // triggers; the same change over 300 ms gives 1000 and is ignored. On the first reading
        // lastShakeTime is 0, so timeDelta is the full epoch time and the speed is near zero.
        if (speed >= SHAKE_THRESHOLD) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // true while readings arrive closer together than MIN_INTERVAL_MS
    public boolean isWithinCooldown() {
        // Besides returning the answer, this writes timeDelta and, once the interval has passed,
        // moves lastShakeTime to now. Calling it twice for one reading would therefore change the
        // result.
        long currentTime = System.currentTimeMillis();
        timeDelta = currentTime - lastShakeTime;
        if (timeDelta < MIN_INTERVAL_MS) {
            return true;
        } else {
            lastShakeTime = currentTime;
            return false;
        }
    }


    public interface ShakeListener {
        public void onShake();
    }

}
