/*
 * Turns accelerometer and magnetometer readings into a heading in degrees from north. start
 * registers for both sensors. Each event copies its values into gravity or geomagnetic. Once both
 * have arrived at least once, every later event recomputes the rotation matrix and hands the
 * azimuth to listener.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The phone's heading from its accelerometer and magnetometer, in degrees from north (0..360),
 * handed to listener at each reading once both sensors have answered.
 */
public final class CompassListener implements SensorEventListener {
    public interface Listener {
        void onNewAzimuth(float azimuth);
    }

    public final SensorManager sensorManager;
    public Listener listener;
    /**
     * The latest raw reading from each sensor is kept between events, because each event carries
     * only one sensor's values.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * These flags hold back any heading until both sensors have given a reading.
     */
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    public CompassListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The values are copied because the framework may reuse the event's array for later
            // readings.
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        float[] rotation = new float[9];
        if (hasGravity && hasGeomagnetic && listener != null
                && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotation, orientation);
            // orientation[0] is in radians, from -π to π. Adding 360 and taking the remainder
            // maps, for example, -90° to 270 and keeps 45° as 45.
            listener.onNewAzimuth(((float) Math.toDegrees(orientation[0]) + 360) % 360);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
