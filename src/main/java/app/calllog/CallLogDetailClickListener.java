package app.calllog;

import android.view.View;

import app.calls.RecentCall;
import calllog.RecentCallsFragment;

public final class CallLogDetailClickListener implements View.OnClickListener {
    public final CallLogAdapter.CallLogItemClickListener listener;
    public final CallLogAdapter.CallLogViewHolder holder;
    public final RecentCall item;

    public CallLogDetailClickListener(CallLogAdapter.CallLogViewHolder holder, CallLogAdapter.CallLogItemClickListener listener, RecentCall item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Does nothing without a listener. Otherwise the listener must be a RecentCallsFragment
        // and receives the bound item with the current adapter position.
        if (listener != null) {
            int pos = holder.getAdapterPosition();
            ((RecentCallsFragment) listener).onItemClick(item, pos);
        }
    }
}
