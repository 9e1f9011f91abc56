/*
 * Runs a started, not bound, service that shows the current call as an ongoing low-priority
 * notification drawn from the layout_call RemoteViews. onCreate registers an app-private receiver
 * and builds the notification. The service only enters the foreground when that receiver gets
 * "action_update" or "action_time", which edit the shared remoteViews and repost the shared
 * notification. Tapping the notification opens CallActivity, and its end button restarts this
 * service with action "end". onDestroy unregisters the receiver.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.service;

import dialer.DialerIntentHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities.CallActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.io.IOException;

public class CallService_New extends Service {
    public static final int DEFAULT_INDEX = 0;

    public RemoteViews remoteViews;
    public Notification notification;
    public final UpdateReceiver updateReceiver = new UpdateReceiver();

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_time");
        filter.addAction("action_update");
        // RECEIVER_NOT_EXPORTED keeps other apps from sending these actions, and onDestroy undoes
        // this registration.
        registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        remoteViews = new RemoteViews(getPackageName(), R.layout.layout_call);
        Intent intent = new Intent(this, CallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Android 12 and later reject a PendingIntent that has no mutability flag, so
        // FLAG_IMMUTABLE is passed there, while earlier versions get flags 0.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(this, 0, intent, 0);

        Intent endIntent = new Intent(this, CallService_New.class);
        endIntent.setAction("end");
        // A tap delivers endIntent to onStartCommand, where the "end" action ends the call without
        // opening any screen.
        PendingIntent endPendingIntent = PendingIntent.getService(this, 1, endIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.tv_end, endPendingIntent);

        // From Oreo on, a notification must name a registered channel, so channel "001" is created
        // before the builder uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "001";
            String channelName = "iCaller";
            // IMPORTANCE_LOW shows the ongoing call without a sound.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
                notification = new Notification.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID).setOngoing(true).build();
            }
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "call channel");
            builder.setOngoing(false);
            notification = builder.build();
        }
        notification.contentView = remoteViews;
        // These fields are set directly after build, so this assignment replaces any flags the
        // builders set and makes the notification ongoing on every version.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.icon = R.drawable.ic_add_call_mate;
        notification.sound = null;
        notification.contentIntent = pendingIntent;
        notification.priority = Notification.PRIORITY_LOW;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The notification's end button.
        if (intent != null && "end".equals(intent.getAction())) {
            DialerIntentHelper.startAction(this, DialerIntentHelper.ACTION_END);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onDestroy() {
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    private class UpdateReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Intents with no action are ignored, and any other action returns before
            // startForeground, so only the two registered actions repost the notification.
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "action_update":
                        action(intent);
                        break;

                    case "action_time":
                        String time = intent.getStringExtra("time");
                        // A missing or empty time shows "00:00", so the field never goes blank.
                        if (time == null || time.isEmpty()) {
                            time = "00:00";
                        }
                        remoteViews.setTextViewText(R.id.tv_time, time);
                        break;

                    default:
                        return;
                }

                // Edits to RemoteViews only appear once the notification is posted again, and
                // reusing the same id replaces the earlier notification instead of adding a second
                // one.
                startForeground(1233326, notification);
            }
        }

        /**
         * Fills the avatar and name from the "photo", "name" and "num" extras, any of which may be
         * absent.
         */
        private void action(Intent intent) {
            String number = intent.getStringExtra("num");
            String name = intent.getStringExtra("name");
            String photoUri = intent.getStringExtra("photo");
            try {
                // The photo string is parsed as a Uri and decoded through the ContentResolver; an
                // IOException falls back to ic_contact2, the same image used when no photo is
                // given.
                if (photoUri != null && !photoUri.isEmpty()) {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(photoUri));
                    bitmap = DialerIntentHelper.toAvatarBitmap(bitmap);
                    remoteViews.setImageViewBitmap(R.id.im_avatar, bitmap);
                } else {
                    remoteViews.setImageViewResource(R.id.im_avatar, R.drawable.ic_contact2);
                }
            } catch (IOException e) {
                remoteViews.setImageViewResource(R.id.im_avatar, R.drawable.ic_contact2);
            }

            // A non-empty name wins; otherwise the number is shown even if it is empty, so name ""
            // and num "555" shows "555", and with neither the unknown string appears.
            if (name != null && !name.isEmpty()) {
                remoteViews.setTextViewText(R.id.tv_name, name);
            } else if (number != null) {
                remoteViews.setTextViewText(R.id.tv_name, number);
            } else {
                remoteViews.setTextViewText(R.id.tv_name, getString(R.string.unknown));
            }
        }
    }
}
