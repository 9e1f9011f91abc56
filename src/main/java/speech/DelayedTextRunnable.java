package speech;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps.NotificationService;
import com.miritro.getdetails.truecallerhistory.callerhistory.SMS.SmsProcessingService;

/**
 * Announces a messaging app's SMS notification once the burst of updates has settled: the SMS
 * announcer speaks it with its own settings. The message is marked as handled so a repeat of the
 * same notification is not announced again. With the SMS permission the SMS receiver has
 * announced it already. Kind 4 is the only kind the service posts.
 */
public final class DelayedTextRunnable implements Runnable {
    public final NotificationService service;
    public final int kind;
    public final String sender;

    public DelayedTextRunnable(NotificationService service, int kind, String sender) {
        this.service = service;
        this.kind = kind;
        this.sender = sender;
    }

    @Override
    public void run() {
        service.recentNotifications.put(sender + service.lastText, true);
        if (ContextCompat.checkSelfPermission(service, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        service.startService(new Intent(service, SmsProcessingService.class)
                .setAction("sms_notification")
                .putExtra("sender_name", sender)
                .putExtra("sender_message", service.lastText));
    }
}
