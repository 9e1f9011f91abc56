/*
 * Shows labeled numbers as rows with a name and an upper-cased initial, plus a tick icon while
 * ContactsFragment.actionModeActive is set. Taps and long presses run toggleSelection before
 * calling the listeners given at construction, so a listener that reads selectedPositions sees the
 * updated state. Selection is kept by position, only true entries are stored, and each toggle
 * rebinds just that row.
 */
package app.calllog;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calls.LabeledNumber;
import calllog.ContactsFragment;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.util.ArrayList;

public final class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty and is final, so callers change its contents in place and then notify the
     * adapter.
     */
    public final ArrayList<LabeledNumber> items;
    public final Activity activity;
    public final OnItemClickListener clickListener;
    public final OnItemLongClickListener longClickListener;
    public final SparseBooleanArray selectedPositions;

    public interface OnItemClickListener {
        void onItemClick(LabeledNumber item, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(LabeledNumber item, int position);
    }

    /**
     * The row handlers call both listeners without a null check, so callers pass non-null ones.
     */
    public ContactsAdapter(Activity activity, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        this.items = new ArrayList<>();
        this.selectedPositions = new SparseBooleanArray();
        this.activity = activity;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact, parent, false);
        return new ContactViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder h = (ContactViewHolder) holder;
        final LabeledNumber labeledNumber = items.get(position);

        String name = labeledNumber.getText();
        h.nameView.setText(name);

        // first letter or digit of the name, upper-cased
        String text = labeledNumber.getText();
        String letter = "";
        // For example "  9 Lives" gives "9" and "-abc" gives "A"; null, empty or all-symbol text
        // leaves the initial empty.
        if (text != null && !text.isEmpty()) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (Character.isLetterOrDigit(c)) {
                    letter = String.valueOf(Character.toUpperCase(c));
                    break;
                }
            }
        }
        h.letterView.setText(letter);

        boolean selected = selectedPositions.get(position, false);
        // The static flag is read at bind time, so ticks appear or vanish only when rows are
        // rebound.
        if (ContactsFragment.actionModeActive) {
            h.tickView.setVisibility(View.VISIBLE);
            h.tickView.setImageResource(selected ? R.drawable.co_tick : R.drawable.untick);
        } else {
            h.tickView.setVisibility(View.GONE);
        }

        // The lambda captures the bind-time position. In selection mode a tap toggles selection
        // first; either way it then notifies the click listener with that same position.
        h.itemView.setOnClickListener(v -> {
            if (ContactsFragment.actionModeActive) {
                toggleSelection(position);
            }
            LabeledNumber item = items.get(position);
            clickListener.onItemClick(item, position);
        });

        h.itemView.setOnLongClickListener(v -> {
            // The listener receives the holder's adapter position, while the selection toggle and item lookup use the
            // bind-time position.
            int pos = h.getAdapterPosition();
            toggleSelection(position);
            LabeledNumber item = items.get(position);
            longClickListener.onItemLongClick(item, pos);
            // Returns true even outside selection mode, so every long press toggles the row and
            // consumes the press.
            return true;
        });

    }

    /**
     * Positions outside the list are ignored. Otherwise a selected position is removed and an
     * unselected one stored as true, then that single row is rebound with no payload, as
     * notifyItemChanged would do.
     */
    public void toggleSelection(int position) {
        if (position < 0 || position >= items.size()) return;
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
        } else {
            selectedPositions.put(position, true);
        }
        notifyItemRangeChanged(position, 1, null); // single item refresh
    }

    /**
     * Static, so holders keep no reference to the adapter; the handlers set in onBindViewHolder
     * capture what they need.
     */
    public static final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView letterView;
        public final ImageView tickView;

        public ContactViewHolder(View item) {
            super(item);
            nameView = item.findViewById(R.id.tvName);
            letterView = item.findViewById(R.id.f_ltr);
            tickView = item.findViewById(R.id.checkIcon);
        }
    }
}
