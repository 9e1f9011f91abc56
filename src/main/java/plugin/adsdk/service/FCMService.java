package plugin.adsdk.service;

import messaging.RemoteMessage;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import compat.NotificationCompatBuilder;

import notification.NotificationData;

/**
 * Posts a local notification for each message that carries a notification payload or a valid data
 * bundle.
 */
public class FCMService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {

    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        // A data-only message gets a notification built from its bundle, so it is shown as well.
        if (message.notification == null && NotificationData.isValid(message.bundle)) {
            message.notification = new RemoteMessage.RemoteNotification(
                    new NotificationData(message.bundle));
        }

        RemoteMessage.RemoteNotification messageNotification = message.notification;

        if (messageNotification != null) {
            String packageName = getApplication().getPackageName();
            // Tapping opens the launch activity. FLAG_IMMUTABLE is required for PendingIntents on
            // Android 12 and above.
            Intent i = getPackageManager().getLaunchIntentForPackage(packageName);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1007,
                    i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompatBuilder nb = new NotificationCompatBuilder(this, channelId);
            nb.notification.icon = R.drawable.ad_ic_notification;
            nb.contentTitle = NotificationCompatBuilder.sanitize(messageNotification.title);
            nb.contentText = NotificationCompatBuilder.sanitize(messageNotification.body);
            nb.setAutoCancel(true);
            nb.setSound(defaultSoundUri);
            nb.contentIntent = pendingIntent;

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from API 26. Creating one with an existing id
            // leaves that channel's current settings unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        getString(com.karumi.dexter.R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // The fixed id 0 means each new message replaces the previous notification.
            notificationManager.notify(0, nb.build());
        }
    }
}
