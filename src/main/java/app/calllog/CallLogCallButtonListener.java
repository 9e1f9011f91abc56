/*
 * Dials the row's number when the call button is tapped, offering a SIM picker instead on devices
 * with more than one SIM.
 */
package app.calllog;

import android.content.Context;
import android.view.View;

import app.calls.RecentCall;
import dialer.DialerIntentHelper;
import callerid.SimCardHelper;

public final class CallLogCallButtonListener implements View.OnClickListener {
    public final CallLogAdapter.CallLogViewHolder holder;
    public final RecentCall item;

    public CallLogCallButtonListener(CallLogAdapter.CallLogViewHolder holder, RecentCall item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The context comes from the row's view at tap time.
        Context context = holder.itemView.getContext();
        if (SimCardHelper.hasMultipleSims(context)) {
            SimCardHelper.showSimPicker(context, item.phoneNumber);
            // Returning here keeps the picker path from also dialing directly.
            return;
        }
        DialerIntentHelper.dial(context, item.phoneNumber);
    }
}
