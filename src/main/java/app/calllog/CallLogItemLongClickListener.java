package app.calllog;

import android.view.View;

public final class CallLogItemLongClickListener implements View.OnLongClickListener {
    public final CallLogAdapter.CallLogViewHolder holder;

    public CallLogItemLongClickListener(CallLogAdapter.CallLogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        int pos = holder.getAdapterPosition();
        // An adapter position of -1, or no long-click listener, leaves the long press unconsumed.
        if (pos != -1) {
            CallLogAdapter.CallLogLongClickListener listener = holder.adapter.longClickListener;
            if (listener != null) {
                listener.onItemLongClick(pos);
                return true;
            }
        }
        return false;
    }
}
