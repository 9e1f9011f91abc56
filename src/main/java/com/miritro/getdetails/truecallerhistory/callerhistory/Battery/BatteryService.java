/*
 * Foreground service that keeps one BatteryReceiver registered for battery-change broadcasts while
 * it runs. onCreate creates the notification channel on Android O and later and enters the
 * foreground with a notification. onStartCommand registers the receiver on the first start only
 * and asks to be restarted if killed. onDestroy unregisters the receiver and shuts down its speech
 * engine.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Battery;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public class BatteryService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        String CHANNEL_ID = "BatteryServiceChannel";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Battery Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }
        }

        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.caller_logo)
                    .setContentText("Caller service is running")
                    .build();
        } else {
            // Before O there are no channels.
            notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.caller_logo)
                    .setContentText("Caller service is running")
                    .build();
        }

        // Called in onCreate because a service started in the foreground on Android O and later
        // must call startForeground soon after starting. The notification id passed here must not
        // be 0.
        startForeground(123, notification);
    }

    /** Registered by the first start command, unregistered when the service ends. */
    public BatteryReceiver batteryReceiver;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // One receiver for the service's life: later start commands register no other.
        if (batteryReceiver != null) {
            // After a kill the system recreates the service and calls this method again, possibly
            // with a null intent, which is not read here.
            return START_STICKY;
        }
        batteryReceiver = new BatteryReceiver();

        // Register BatteryReceiver to listen for battery changes
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Battery-change broadcasts are sticky, so registering delivers the current battery state
        // to the receiver at once, followed by each later change.
        registerReceiver(batteryReceiver, filter);

        // Return START_STICKY to keep the service running in the background
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            // The receiver creates its TextToSpeech on the first broadcast it gets, so the engine
            // may still be null here.
            if (batteryReceiver.tts != null) {
                batteryReceiver.tts.shutdown();
            }
            batteryReceiver = null;
        }
        super.onDestroy();
    }
}
