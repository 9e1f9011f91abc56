/*
 * Opens the before-and-after phrase sheet, fills its two fields from preferences, and wires cancel
 * and save. When never stored, the phrase before defaults to a resource string and the phrase
 * after to an empty string. SayTextSaveListener writes both back; no summary on the main screen
 * changes.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class SayTextClickListener implements View.OnClickListener {
    public final CallAnnouncerActivity activity;

    public SayTextClickListener(CallAnnouncerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        CallAnnouncerActivity host = activity;
        int theme=R.style.CustomBottomSheetDialogTheme;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(host,theme);
        int layoutId=R.layout.dialog_after_befor_announce;
        bottomSheetDialog.setContentView(layoutId);
        Button btnCancel = bottomSheetDialog.findViewById(R.id.cancel);
        Button btnSave = bottomSheetDialog.findViewById(R.id.save);
        EditText sayAfterEditText = bottomSheetDialog.findViewById(R.id.say_after_etxt);
        EditText sayBeforeEditText = bottomSheetDialog.findViewById(R.id.say_bfor_etxt);
        String defaultSayBefore = host.getString(R.string.incoming_call_from);
        // The key is spelled "sayBefor" and must stay identical to the key SayTextSaveListener
        // writes.
        String savedSayBefore = host.preferences.getString("sayBefor", defaultSayBefore);
        String savedSayAfter = host.preferences.getString("sayAfter", "");
        sayBeforeEditText.setText(savedSayBefore);
        sayAfterEditText.setText(savedSayAfter);
        btnCancel.setOnClickListener(new SayTextCancelListener(bottomSheetDialog));
        // The save listener receives the field views themselves, so it reads whatever is typed at
        // the moment save is tapped.
        btnSave.setOnClickListener(new SayTextSaveListener(this, sayBeforeEditText, sayAfterEditText, bottomSheetDialog));
        bottomSheetDialog.show();
    }
}
