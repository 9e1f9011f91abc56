/*
 * Opens the unknown-caller sheet, where the user chooses between announcing a custom name and
 * announcing the number. It reads announceName, announceNumber and customName, then sets the
 * radios, the name field and the activity's summary to match. Next it wires a shared radio
 * listener, a text watcher, cancel and save. The radio listener stores the choice on each tap,
 * while save checks the name and stores it as well.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class UnknownNameClickListener implements View.OnClickListener {
    public final CallAnnouncerActivity activity;

    public UnknownNameClickListener(CallAnnouncerActivity activity){ this.activity = activity; }

    @Override
    public void onClick(View v) {
        CallAnnouncerActivity host = activity;
        int theme = R.style.CustomBottomSheetDialogTheme;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(host, theme);
        int layoutId = R.layout.dialog_unknown_name;
        bottomSheetDialog.setContentView(layoutId);
        RadioButton radioAnnounceName = bottomSheetDialog.findViewById(R.id.radioAnnounceName);
        RadioButton radioAnnounceNumber = bottomSheetDialog.findViewById(R.id.radioAnnounceNumber);
        EditText editCustomName = bottomSheetDialog.findViewById(R.id.editCustomName);
        Button cancel = bottomSheetDialog.findViewById(R.id.cancel);
        Button save = bottomSheetDialog.findViewById(R.id.save);
        host.preferences = host.getSharedPreferences(host.getPackageName() + "_Pref", Context.MODE_PRIVATE);
        boolean isTrue = host.preferences.getBoolean("announceName", true);
        boolean isTruee = host.preferences.getBoolean("announceNumber", false);
        // When customName was never stored it falls back to a resource string, so a first opening
        // shows the name option holding that text.
        String customName = host.preferences.getString("customName", host.getString(R.string.unknown_bumber));
        // Name chosen but stored empty: only the number radio is set here, and the name field
        // keeps the visibility the layout gives it.
        if (isTrue && customName.isEmpty()) {
            radioAnnounceNumber.setChecked(true);
        } else {
            radioAnnounceName.setChecked(isTrue);
            radioAnnounceNumber.setChecked(isTruee);
            // With the name option on, the field is shown holding the stored name, and the main
            // summary is refreshed to the custom-name label, a space, then that name.
            if (isTrue) {
                radioAnnounceNumber.setChecked(false);
                radioAnnounceName.setChecked(true);
                editCustomName.setVisibility(View.VISIBLE);
                editCustomName.setText(customName);
                host.unknownAnnounceText.setText(host.getString(R.string.custum_name) + " " + customName);
            } else {
                host.unknownAnnounceText.setText(host.getString(R.string.announce_number));
                radioAnnounceNumber.setChecked(true);
                boolean fadingEdgeEnabled = host.beforeAfterLayout.isHorizontalFadingEdgeEnabled();
                radioAnnounceName.setChecked(fadingEdgeEnabled);
                editCustomName.setVisibility(View.GONE);
            }
        }
        // customName is passed as read at this moment, so tapping the name radio again restores
        // this value, not any later typing.
        UnknownNameRadioListener radioListener = new UnknownNameRadioListener(this, radioAnnounceName, radioAnnounceNumber, editCustomName, customName);
        radioAnnounceName.setOnClickListener(radioListener);
        radioAnnounceNumber.setOnClickListener(radioListener);
        editCustomName.addTextChangedListener(new UnknownNameEmptyTextWatcher());
        cancel.setOnClickListener(new UnknownNameCancelListener(bottomSheetDialog));
        save.setOnClickListener(new UnknownNameSaveListener(this, radioAnnounceName, editCustomName, radioAnnounceNumber, bottomSheetDialog));
        bottomSheetDialog.show();
    }
}
