/*
 * Handles taps on both radios of the unknown-caller sheet, telling them apart by view id. Each tap
 * stores announceName and announceNumber at once, leaves only the tapped radio checked, and shows
 * or hides the name field. Choosing the name also refreshes the activity's summary.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class UnknownNameRadioListener implements View.OnClickListener {
    public final UnknownNameClickListener outer;
    public final RadioButton announceNameButton;
    public final RadioButton announceNumberButton;
    public final EditText customNameText;
    public final String customName; // captured at open-time

    public UnknownNameRadioListener(UnknownNameClickListener outer,
                                           RadioButton announceNameButton,
                                           RadioButton announceNumberButton,
                                           EditText customNameText,
                                           String customNameAtOpen){
        this.outer = outer;
        this.announceNameButton = announceNameButton;
        this.announceNumberButton = announceNumberButton;
        this.customNameText = customNameText;
        this.customName = customNameAtOpen;
    }

    @Override
    public void onClick(View v) {
        // Read before the buttons are reset below, so it reflects the state the tapped radio was
        // given by the tap itself.
        boolean isChecked = ((RadioButton) v).isChecked();
        if (v.getId() == announceNameButton.getId()) {
            // announceName is saved on the click itself, so it stays stored even if the sheet is
            // then cancelled; the other option's flag is cleared with it.
            android.content.SharedPreferences.Editor editor = outer.activity.preferences.edit();
            editor.putBoolean("announceName", isChecked);
            editor.putBoolean("announceNumber", false);
            editor.apply();
            announceNumberButton.setChecked(false);
            announceNameButton.setChecked(true);
            // The field is refilled with the name read when the sheet opened, discarding any
            // typing. The summary then uses that text, for example the custom-name label, a space,
            // and the name.
            if (isChecked) {
                customNameText.setVisibility(View.VISIBLE);
                customNameText.setText(customName);
                outer.activity.unknownAnnounceText.setText(outer.activity.getString(R.string.custum_name) + " " + customNameText.getText().toString());
            } else {
                customNameText.setVisibility(View.GONE);
                outer.activity.unknownAnnounceText.setText(outer.activity.getString(R.string.announce_number));
            }
        } else if (v.getId() == announceNumberButton.getId()) {
            announceNumberButton.setChecked(true);
            announceNameButton.setChecked(false);
            android.content.SharedPreferences.Editor editor = outer.activity.preferences.edit();
            editor.putBoolean("announceNumber", isChecked);
            editor.putBoolean("announceName", false);
            editor.apply();
            customNameText.setVisibility(View.GONE);
        }
    }
}
