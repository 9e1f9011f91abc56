/*
 * Starts a call to one phone number, through a SIM picker when the device has several SIMs, with
 * taps throttled by a timestamp kept on the adapter.
 */
package app.calllog;

import android.view.View;

import app.calls.PhoneNumberItem;
import dialer.DialerIntentHelper;
import callerid.SimCardHelper;

public final class ContactCallClickListener implements View.OnClickListener {
    public final PhoneNumberItem phoneNumber;
    public final PhoneNumberAdapter adapter;

    public ContactCallClickListener(PhoneNumberAdapter adapter, PhoneNumberItem phoneNumber) {
        this.adapter = adapter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // ignore repeated taps within one second
        if (currentTime - adapter.lastClickTime > 1000) {
            // The timestamp is shared with the SMS button and every row, so an accepted call tap
            // also blocks SMS taps for the next second; a tap exactly 1000 ms later is still
            // ignored.
            adapter.lastClickTime = currentTime;

            if (SimCardHelper.hasMultipleSims(adapter.context)) {
                SimCardHelper.showSimPicker(adapter.context, phoneNumber.number);
            } else {
                DialerIntentHelper.dial(adapter.context, phoneNumber.number);
            }
        }
    }
}
