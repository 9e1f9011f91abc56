/*
 * Binds recent-call entries to rows of a RecyclerView list. Each row shows the contact name found
 * for the number (or the number itself), an upper-cased initial, a relative call time, and an icon
 * and label chosen by call type. Row, long-press, initial and call-button listeners are created
 * afresh on every bind, and they reach back into this adapter through the view holder for its
 * items and long-click listener. Selection lives in selectedPositions, keyed by position, and
 * shows as a tick only while RecentCallsFragment.actionModeActive is set. updateItems replaces the
 * list in place and animates the difference.
 */
package app.calllog;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.calls.RecentCall;
import calllog.RecentCallsFragment;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class CallLogAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and changed in place by updateItems, so it must be a mutable list; row
     * taps read it through the holder at tap time.
     */
    public final List<RecentCall> items;
    public CallLogItemClickListener listener;
    public CallLogLongClickListener longClickListener;
    public final ArrayList placeholderItems = new ArrayList<>();
    /**
     * Holds only true entries, because toggleSelection deletes instead of storing false. Keys are
     * adapter positions, so a selection stays on a position, not on a call, when updateItems
     * changes the list.
     */
    public final SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public CallLogAdapter(List<RecentCall> items, Activity activity, CallLogItemClickListener listener, CallLogLongClickListener longClickListener) {
        this.items = items;
        this.listener = listener;
        this.longClickListener = longClickListener;
    }

    /**
     * Leaves both listeners null, so long presses go unconsumed and taps on the initial do
     * nothing.
     */
    public CallLogAdapter(ArrayList<RecentCall> items, Activity activity) {
        this.items = items;
    }

    public interface CallLogItemClickListener {
    }

    public interface CallLogLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * Inner, not static, so each holder keeps the adapter that created it; the long-press listener
     * uses that reference to read longClickListener at press time.
     */
    public final class CallLogViewHolder extends RecyclerView.ViewHolder {
        public final CallLogAdapter adapter;
        public final ImageView callButton;
        public final TextView durationView;
        public final TextView timeView;
        public final ImageView img;
        public final TextView dotter;
        public final TextView nameView;
        public final TextView letterView;
        public final ImageView tick;

        public CallLogViewHolder(View v) {
            super(v);
            this.adapter = CallLogAdapter.this;
            this.nameView = v.findViewById(R.id.callerNameTextView);
            this.durationView = v.findViewById(R.id.callTypeTextView);
            this.timeView = v.findViewById(R.id.callTimeTextView);
            this.letterView = v.findViewById(R.id.f_ltr);
            this.img = v.findViewById(R.id.img_type);
            this.dotter = v.findViewById(R.id.dot_TextView);
            this.callButton = v.findViewById(R.id.call_recent);
            tick = v.findViewById(R.id.checkIcon);

        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a slot rather than to a call.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallLogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_call, parent, false));
    }

    /**
     * Returns the first letter or digit, upper-cased, skipping symbols and spaces before it; for
     * example "+1 555" gives "1" and "(abc)" gives "A". Null, empty or all-symbol text gives an
     * empty string.
     */
    public String firstLetterOf(String text) {
        if (text != null && !text.isEmpty()) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (Character.isLetterOrDigit(c)) return String.valueOf(Character.toUpperCase(c));
            }
        }
        return "";
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String number;
        String timeText;

        CallLogViewHolder vh = (CallLogViewHolder) holder;
        RecentCall item = this.items.get(position);
        boolean selected = selectedPositions.get(position, false);

        number = item.phoneNumber;

        // New listener objects on every bind, because a recycled holder would otherwise keep
        // listeners tied to the call it showed before.
        vh.itemView.setOnClickListener(new CallLogViewClickListener(vh, this.listener));
        vh.itemView.setOnLongClickListener(new CallLogItemLongClickListener(vh));

        // look up a contact name for the number
        Cursor cursor = vh.itemView.getContext().getContentResolver()
                .query(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(number)),
                        new String[]{"display_name"},
                        null,
                        null,
                        null);

        String displayName = null;

        // The first matching row's display name wins, and the cursor is closed whether or not a
        // row was found. This contacts query runs on every bind.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                displayName = cursor.getString(
                        cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
                );
            }
            cursor.close();
        }
        String letter;
        // An empty name counts as missing, so the row shows the raw number and takes its initial
        // from it.
        if (displayName == null || displayName.isEmpty()) {
            // FALLBACK → number letter
            vh.nameView.setText(item.phoneNumber);
            letter = firstLetterOf(number);
        } else {
            vh.nameView.setText(displayName);
            letter = firstLetterOf(displayName);
        }
        vh.letterView.setText(letter);
        long timestamp = item.callTime;
        long now = System.currentTimeMillis();

        // Both calendars use the default time zone, so today and yesterday follow the device's
        // local day boundaries.
        Calendar callCal = Calendar.getInstance();
        callCal.setTimeInMillis(timestamp);

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(now);

// TODAY check
        if (callCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) &&
                callCal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)) {

            // 12-hour hours with AM/PM. For example, a 2:05 pm call shows as 02:05 PM.
            SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            timeText = sdfTime.format(callCal.getTime());

        }
// YESTERDAY check
        else {
            // Yesterday is found by stepping now back one day; Calendar.add rolls across the year,
            // so a call on the last day of a year, viewed on the first day of the next, matches
            // both year and day of year.
            Calendar yesterdayCal = Calendar.getInstance();
            yesterdayCal.setTimeInMillis(now);
            yesterdayCal.add(Calendar.DAY_OF_YEAR, -1);

            if (callCal.get(Calendar.YEAR) == yesterdayCal.get(Calendar.YEAR) &&
                    callCal.get(Calendar.DAY_OF_YEAR) == yesterdayCal.get(Calendar.DAY_OF_YEAR)) {

                SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                // Gives the resource text, a comma and a space, then the 12-hour time.
                timeText = vh.itemView.getContext().getString(R.string.yesterday)
                        + ", " + sdfTime.format(callCal.getTime());

            }
// OLDER call
            else {
                // Calls before yesterday, and timestamps later than today, land here and get the
                // full month name, two-digit day, year and 12-hour time.
                SimpleDateFormat sdfFull = new SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.getDefault());
                timeText = sdfFull.format(callCal.getTime());
            }
        }

        vh.timeView.setText(timeText);


        int type = item.callType;

        // Every branch sets icon, dot visibility, label text and colour, because a recycled holder
        // keeps whatever the previous binding left. Types 1 and 2 clear the label; any value other
        // than 1 or 3 uses the outgoing look.
        switch (type) {

            case 1: // INCOMING
                vh.img.setImageResource(R.drawable.ic_call_in_info);
                vh.dotter.setVisibility(View.GONE);                 // dot hidden
                vh.durationView.setTextColor(vh.itemView.getContext().getResources().getColor(R.color.txt_clr));
                vh.durationView.setText("");                        // type text empty
                break;

            case 3: // MISSED
                vh.img.setImageResource(R.drawable.ic_call_miss_info);
                vh.dotter.setVisibility(View.VISIBLE);

                String missedText = "";
                // Inside this case callType is 3, so the label resolves to "Missed Call".
                switch (item.callType) {
                    case 1:
                        missedText = "Incoming Call";
                        break;

                    case 2:
                        missedText = "Outgoing Call";
                        break;

                    case 3:
                        missedText = "Missed Call";
                        break;

                    default:
                        missedText = "Unknown";
                        break;
                }

                vh.durationView.setText(missedText);
                vh.durationView.setTextColor(vh.itemView.getContext().getResources().getColor(R.color.red));
                break;

            case 2: // OUTGOING
            default: // fallback
                vh.img.setImageResource(R.drawable.ic_call_out_info);
                vh.dotter.setVisibility(View.GONE);                 // dot hidden
                vh.durationView.setText("");                        // no type text
                vh.durationView.setTextColor(vh.itemView.getContext().getResources().getColor(R.color.txt_clr));
                break;
        }

        // Taps on the initial go to the detail listener with the bound item, while taps on the row
        // look the item up by adapter position at tap time.
        vh.letterView.setOnClickListener(
                new CallLogDetailClickListener(vh, listener, item)
        );

        vh.callButton.setOnClickListener(new CallLogCallButtonListener(vh, item));

        // The flag is static and read only at bind time, so changing it shows or hides ticks and
        // call buttons only after the rows are rebound, for example through clearSelections.
        if (RecentCallsFragment.actionModeActive) {
            vh.callButton.setVisibility(View.GONE);

            vh.tick.setVisibility(View.VISIBLE);
            vh.tick.setImageResource(
                    selected ? R.drawable.co_tick : R.drawable.untick
            );
        } else {
            vh.callButton.setVisibility(View.VISIBLE);

            vh.tick.setVisibility(View.GONE);
        }

    }

    /**
     * Rebinds every row, which also redraws ticks and call buttons after actionModeActive changes.
     */
    public void clearSelections() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Flips one position: a selected position is deleted and an unselected one stored as true.
     * Only that row is rebound.
     */
    public void toggleSelection(int position) {
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
        } else {
            selectedPositions.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * The diff is computed while this.items still holds the old rows, because the callback reads
     * the same list that is cleared next. newItems must be a different list object from items, or
     * clearing would empty both.
     */
    public void updateItems(List<RecentCall> newItems) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new CallLogDiffCallback(this.items, newItems)
        );
        this.items.clear();
        this.items.addAll(newItems);
        diffResult.dispatchUpdatesTo(this);
    }

}
