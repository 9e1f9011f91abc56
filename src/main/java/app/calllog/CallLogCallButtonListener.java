package app.calllog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        RecyclerView.ViewHolder holder1 = CallLogCallButtonListener.this.holder;
        // When hasMultipleSims is true the SIM picker gets the number; otherwise the dialer opens
        // with it. There is no tap debounce here, unlike the contact buttons.
        boolean showPicker = SimCardHelper.hasMultipleSims(holder1.itemView.getContext());
        RecentCall recentCall = CallLogCallButtonListener.this.item;
        Context context = holder1.itemView.getContext();
        if (showPicker) {
            SimCardHelper.showSimPicker(context, recentCall.phoneNumber);
            return;
        }
        DialerIntentHelper.dial(context, recentCall.phoneNumber);
    }
}
