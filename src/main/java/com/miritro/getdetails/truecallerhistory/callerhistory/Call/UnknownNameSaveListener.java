/*
 * Checks and commits the unknown-caller sheet. With the name option checked, a blank or
 * spaces-only name puts an error on the field and keeps the sheet open. Otherwise it stores both
 * radio states and the trimmed name, updates the summary, and closes the sheet.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class UnknownNameSaveListener implements View.OnClickListener {
    public final UnknownNameClickListener outer;
    public final RadioButton announceNameButton;
    public final EditText customNameText;
    public final RadioButton announceNumberButton;
    public final BottomSheetDialog dialog;

    public UnknownNameSaveListener(UnknownNameClickListener outer,
                                   RadioButton announceNameButton,
                                   EditText customNameText,
                                   RadioButton announceNumberButton,
                                   BottomSheetDialog dialog){
        this.outer = outer;
        this.announceNameButton = announceNameButton;
        this.customNameText = customNameText;
        this.announceNumberButton = announceNumberButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean isAnnounceNameChecked = announceNameButton.isChecked();
        String name = customNameText.getText().toString().trim();
        // Example: with the name option on, "   " trims to an empty string, so nothing is stored
        // and the sheet stays open.
        if (isAnnounceNameChecked && name.isEmpty()) {
            customNameText.setError(outer.activity.getString(R.string.name_cannot_be_empty_or_contain_only_spaces));
            return;
        }
        android.content.SharedPreferences.Editor editor = outer.activity.preferences.edit();
        // Each put is applied straight away through the same editor. The trimmed name is stored
        // even when the number option is chosen, so the next opening offers it again.
        editor.putBoolean("announceName", announceNameButton.isChecked()).apply();
        editor.putBoolean("announceNumber", announceNumberButton.isChecked()).apply();
        editor.putString("customName", customNameText.getText().toString().trim()).apply();
        // With the name checked, the check above guarantees a non-empty name here, so the
        // custom-name text is shown; otherwise the announce-number text is shown.
        if (announceNameButton.isChecked() && !name.isEmpty()) {
            outer.activity.unknownAnnounceText.setText(outer.activity.getString(R.string.custum_name) + " " + name);
        } else {
            outer.activity.unknownAnnounceText.setText(outer.activity.getString(R.string.announce_number));
        }
        dialog.dismiss();
    }
}
