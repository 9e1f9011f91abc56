/*
 * Renders the week as a row of one-letter toggles and keeps a shared list of chosen days in step
 * with taps. onBindViewHolder paints each cell from selectedDays. A tap flips the holder's flag,
 * repaints the cell, writes the change into the owning activity's list, persists it and rebinds
 * every cell. Taps are ignored unless the activity has set intervalEnabled. The adapter's
 * selectedDays is expected to be the same list object as the activity's, so edits made through
 * either one show in both.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.DoNotDisturb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.home.LanguagePrefs;

public final class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Same list object the activity passes in, so an adapter position is also an index into the
     * activity's dayNames, which the click handler relies on.
     */
    public final List<String> dayNames;
    /**
     * Membership is checked by exact string, so stored names only match names in the currently
     * selected language.
     */
    public List<String> selectedDays = new ArrayList<>();
    public DayClickListener dayClickListener;
    /**
     * Read on every tap; enableSpecificDays and disableSpecificDays in the activity turn it on and
     * off.
     */
    public boolean intervalEnabled = false;
    public final Context context ;

    public interface DayClickListener {

    }

    public DayAdapter(Context context,List<String> dayNames) {
        this.dayNames = dayNames;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the item's layout params while leaving
        // attachment to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_item, parent, false);
        // The listener is captured per holder when the holder is created, so it must be assigned
        // before the RecyclerView first builds holders; a holder with a null listener only
        // repaints its own cell.
        return new DayViewHolder(itemView, dayClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        String dayName = dayNames.get(position);
        // Get the first character

        String firstCharacter;
        // In Hindi one char could split a syllable, so the first Devanagari letter is taken
        // together with any combining marks after it: "सोमवार" yields "सो" and "मंगलवार" yields
        // "मं".
        boolean islanguage = LanguagePrefs.getInstance(context).getPref("SelectedLanguage").equalsIgnoreCase("hi");
        if (islanguage){
            Pattern pattern = Pattern.compile("\\p{InDevanagari}\\p{M}*");
            Matcher matcher = pattern.matcher(dayName);
            if (matcher.find()) {
                firstCharacter = matcher.group();
                dayViewHolder.dayNameText.setText(firstCharacter);
            }
        }
        else {
            // Other languages show only the first UTF-16 unit, so "Monday" shows "M".
            firstCharacter = dayName.substring(0, 1);
            dayViewHolder.dayNameText.setText(firstCharacter);
        }

        // Set background and text color based on selection state
        dayViewHolder.selected = selectedDays.contains(dayName);
        // The holder flag is reset from list membership on every bind, so a recycled holder never
        // carries an earlier tap into a new position.
        if (dayViewHolder.selected) {
            dayViewHolder.dayNameText.setBackgroundResource(R.drawable.selected_background);
            dayViewHolder.dayNameText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            dayViewHolder.dayNameText.setBackgroundResource(R.drawable.unselected_background);
            dayViewHolder.dayNameText.setTextColor(context.getResources().getColor(R.color.hdr_txt_clr));
        }
    }


    @Override
    public int getItemCount() {
        return dayNames.size();
    }

    public final class DayViewHolder extends RecyclerView.ViewHolder {
        public final TextView dayNameText;
        public boolean selected = false;

        public DayViewHolder(View itemView, DayClickListener listener) {
            super(itemView);
            CheckBox checkBoxDay = itemView.findViewById(R.id.checkBoxDay);
            dayNameText = itemView.findViewById(R.id.textViewDayName);

            dayNameText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!intervalEnabled) {
                        // Interval is disabled, do not allow days to be selected
                        return;
                    }

                    selected = !selected; // Toggle the selection state

                    // The cell is repainted at once; the full rebind below paints it again from
                    // the list and gives the same look.
                    if (selected) {
                        dayNameText.setBackgroundResource(R.drawable.selected_background);
                        dayNameText.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        dayNameText.setBackgroundResource(R.drawable.unselected_background);
                        dayNameText.setTextColor(context.getResources().getColor(R.color.hdr_txt_clr));
                    }

                    if (listener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION comes back while the holder is detached or its position is
                        // pending, and in that case the shared list is left unchanged.
                        if (position != RecyclerView.NO_POSITION) {
                            boolean isSelected = selected;
                            // The listener must be the activity's DayClickHandler; this cast is
                            // how the holder reaches the activity's lists and its save method.
                            DonotDisturbActivity.DayClickHandler clickListener = (DonotDisturbActivity.DayClickHandler) listener;

                            // Get the day name based on the clicked item's position
                            String dayName = clickListener.activity.dayNames.get(position);

                            // Retrieve the selectedDays list from the activity
                            ArrayList<String> selectedDays = clickListener.activity.selectedDays;

                            // Check if the item is selected or not and update the list accordingly
                            if (isSelected) {
                                selectedDays.add(dayName); // Add the selected day to the list
                            } else {
                                // remove drops only the first equal entry.
                                selectedDays.remove(dayName); // Remove the unselected day from the list
                            }

                            // Save the selected days to SharedPreferences
                            clickListener.activity.saveSelectedDays();

                            // Notify the adapter to update the RecyclerView
                            clickListener.activity.dayAdapter.selectedDays = selectedDays;
                            // Rebinding every cell resets each holder's flag from the list that
                            // was just saved.
                            clickListener.activity.dayAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }


    }
}
