package app.calllog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.calls.RecentCall;
import calllog.RecentCallsFragment;

public final class CallLogViewClickListener implements View.OnClickListener {
    public final CallLogAdapter.CallLogViewHolder holder;
    public final CallLogAdapter.CallLogItemClickListener listener;

    public CallLogViewClickListener(CallLogAdapter.CallLogViewHolder holder, CallLogAdapter.CallLogItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Uses the holder's adapter position at click time, not the bind-time position; a row being
        // removed or re-laid out has none and the tap is dropped. The listener must be a
        // RecentCallsFragment or the cast throws.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecentCall item = holder.adapter.items.get(position);
        RecentCallsFragment fragment = (RecentCallsFragment) this.listener;
        fragment.onItemClick(item, position);
    }
}
