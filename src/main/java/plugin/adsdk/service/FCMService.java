/*
 * Turns Firebase Cloud Messaging messages that carry a notification payload into a local
 * notification that opens the app's launch activity; data-only messages produce nothing. The
 * notification uses the channel id from resources, the default notification sound and auto-cancel.
 * On Android O and later the channel is created before posting, since notifications there need an
 * existing channel.
 */
package plugin.adsdk.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public class FCMService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {

    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        RemoteMessage.Notification messageNotification = message.getNotification();

        if (messageNotification != null) {
            String packageName = getApplication().getPackageName();
            Intent i = getPackageManager().getLaunchIntentForPackage(packageName);
            // CLEAR_TOP brings an existing launch activity forward and removes the activities
            // above it instead of stacking another copy.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the pending intent fire once, and FLAG_IMMUTABLE stops its intent
            // from being changed by whoever sends it.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1007,
                    i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder nb = new NotificationCompat.Builder(this, channelId);
            nb.setSmallIcon(R.drawable.ad_ic_notification);
            nb.setContentTitle(messageNotification.getTitle());
            nb.setContentText(messageNotification.getBody());
            nb.setAutoCancel(true);
            nb.setSound(defaultSoundUri);
            nb.setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT);
                // Creating a channel with an id that already exists does not add a duplicate, so
                // doing this on every message keeps a single channel.
                notificationManager.createNotificationChannel(channel);
            }

            // The fixed id 0 means each new message replaces the previous notification rather than
            // adding another.
            notificationManager.notify(0, nb.build());
        }
    }
}
