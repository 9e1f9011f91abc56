/*
 * Compares an old and a new call list for DiffUtil: two rows are the same call when their ids
 * match, and unchanged when equals holds.
 */
package app.calllog;

import androidx.recyclerview.widget.DiffUtil;

import app.calls.RecentCall;

import java.util.List;

public final class CallLogDiffCallback extends DiffUtil.Callback {
    public final List<RecentCall> newList;
    public final List<RecentCall> oldList;

    public CallLogDiffCallback(List<RecentCall> oldList, List<RecentCall> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Matching by id lets a call that changed position animate as a move, not as a removal
        // plus an insertion.
        return this.oldList.get(oldItemPosition).id == this.newList.get(newItemPosition).id;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldList.get(oldItemPosition).equals(this.newList.get(newItemPosition));
    }
}
