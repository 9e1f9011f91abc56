package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Hands each incoming SMS to SmsProcessingService: the sender as the contact's name when the
 * number is in the contacts, else the number, and the message text.
 */
public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (parts == null || parts.length == 0) {
            return;
        }
        String number = parts[0].getOriginatingAddress();
        StringBuilder text = new StringBuilder();
        for (SmsMessage part : parts) {
            text.append(part.getMessageBody());
        }
        String sender = number;
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(lookup,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                sender = cursor.getString(0);
            }
        } catch (SecurityException e) {
            // Without the contacts permission the number is announced.
        }
        context.startService(new Intent(context, SmsProcessingService.class)
                .setAction(intent.getAction())
                .putExtra("sender_name", sender)
                .putExtra("sender_message", text.toString()));
    }
}
