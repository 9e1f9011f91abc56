/*
 * Opens the messaging view for one phone number, sharing the adapter's one-second tap throttle
 * with the call button.
 */
package app.calllog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.calls.PhoneNumberItem;

public final class ContactSmsClickListener implements View.OnClickListener {
    public final PhoneNumberItem phoneNumber;
    public final PhoneNumberAdapter adapter;

    public ContactSmsClickListener(PhoneNumberAdapter adapter, PhoneNumberItem phoneNumber) {
        this.adapter = adapter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - adapter.lastClickTime > 1000) {
            adapter.lastClickTime = currentTime;
            // ACTION_VIEW with the sms: scheme lets the system choose a messaging app; the number
            // is appended as it is.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNumber.number));
            adapter.context.startActivity(intent);
        }
    }
}
