/*
 * Passes a long-pressed row's current adapter position to the adapter's long-click listener, which
 * is read at press time through the holder.
 */
package app.calllog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CallLogItemLongClickListener implements View.OnLongClickListener {
    public final CallLogAdapter.CallLogViewHolder holder;

    public CallLogItemLongClickListener(CallLogAdapter.CallLogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        int pos = holder.getAdapterPosition();
        // No adapter position, or no long-click listener, leaves the long press unconsumed.
        if (pos != RecyclerView.NO_POSITION) {
            CallLogAdapter.CallLogLongClickListener listener = holder.adapter.longClickListener;
            if (listener != null) {
                listener.onItemLongClick(pos);
                // Returning true consumes the press, so the view does not also deliver a click for
                // it.
                return true;
            }
        }
        return false;
    }
}
