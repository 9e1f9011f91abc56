/*
 * Counts hard movements of the phone from accelerometer readings and broadcasts "shake.detector"
 * to its own package once enough come close together. onStartCommand reads the count, the gap and
 * the threshold from ShakePreferences on every start but registers the listener only once.
 * onSensorChanged keeps the running count in shakes and the time of the latest one in lastShake.
 * onDestroy unregisters the listener.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WPData.shake_Detector;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import app.caller.history.common.core.features.shake.ShakePreferences;

/**
 * Watches the accelerometer and tells a shake ("shake.detector") once the phone has been shaken
 * SHAKE_COUNT times, each harder than SENSIBILITY g, with no more than SHAKE_INTERVAL ms between
 * two of them. Shakes closer than 250 ms count as one.
 */
public class ShakeService extends Service implements SensorEventListener {
    public SensorManager sensorManager;
    public int shakeCount;
    public long interval;
    public float sensibility;
    public int shakes;
    public long lastShake;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ShakePreferences preferences = new ShakePreferences(this);
        // Stored values are re-read on each start, so new settings apply without registering
        // again; the defaults are 1 shake, 2000 ms and 1.2 g.
        shakeCount = preferences.sharedPreferences.getInt("SHAKE_COUNT", 1);
        interval = preferences.sharedPreferences.getInt("SHAKE_INTERVAL", 2000);
        sensibility = preferences.sharedPreferences.getFloat("SENSIBILITY", 1.2f);
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        }
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Dividing by earth gravity gives each axis in g. A phone lying still reads about 1 g in
        // total, so a threshold at or below 1 would count stillness as shaking.
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(x * x + y * y + z * z) <= sensibility) {
            return;
        }
        // Event timestamps are in nanoseconds; dividing by a million gives milliseconds to compare
        // with interval and the 250 ms gap.
        long now = event.timestamp / 1_000_000;
        if (shakes > 0 && now - lastShake < 250) {
            return;
        }
        // The gap is measured from the previous shake, not the first. With shakeCount 3 and
        // interval 2000, shakes at 0 and 600 ms make 2; one at 3000 ms is 2400 ms after the last,
        // so the count restarts at 1.
        shakes = shakes > 0 && now - lastShake > interval ? 1 : shakes + 1;
        lastShake = now;
        if (shakes >= shakeCount) {
            // Resetting means the next broadcast needs a whole new series of shakes.
            shakes = 0;
            sendBroadcast(new Intent("shake.detector").setPackage(getPackageName()));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
