/*
 * Supplies DiffUtil with sizes and per-position comparisons between an old and a new LabeledNumber
 * list, reading both lists live, so neither may change while the diff is computed.
 */
package app.calllog;

import androidx.recyclerview.widget.DiffUtil;

import app.calls.LabeledNumber;

import java.util.List;

/**
 * Rows match by getTag() (the contact id), and unchanged rows are detected with equals(), so both must be meaningful
 * on LabeledNumber.
 */
public final class ContactDiffCallback extends DiffUtil.Callback {
    public final List<LabeledNumber> newList;
    public final List<LabeledNumber> oldList;

    public ContactDiffCallback(List<LabeledNumber> oldList, List<LabeledNumber> newList) {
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
        // The old item's tag must be non-null, since equals is called on it; a null new tag only
        // counts as a different row.
        return this.oldList.get(oldItemPosition).getTag().equals(this.newList.get(newItemPosition).getTag());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldList.get(oldItemPosition).equals(this.newList.get(newItemPosition));
    }
}
