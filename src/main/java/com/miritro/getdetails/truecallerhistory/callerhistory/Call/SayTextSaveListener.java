/*
 * Stores both phrases under sayBefor and sayAfter, with leading and trailing spaces trimmed, then
 * closes the sheet. An empty field is stored as an empty string without any check, so a cleared
 * phrase does not fall back to its default next time. The main screen's labels are left untouched.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SayTextSaveListener implements View.OnClickListener {
    public final SayTextClickListener outer;
    public final EditText sayBeforeEditText;
    public final EditText sayAfterEditText;
    public final BottomSheetDialog dialog;

    public SayTextSaveListener(SayTextClickListener outer, EditText sayBeforeEditText, EditText sayAfterEditText, BottomSheetDialog dialog) {
        this.outer = outer;
        this.sayBeforeEditText = sayBeforeEditText;
        this.sayAfterEditText = sayAfterEditText;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        String sayBefore = sayBeforeEditText.getText().toString();
        CallAnnouncerActivity host = outer.activity;
        // Points the activity's preferences at the same named file again before editing it.
        host.preferences = host.getSharedPreferences(host.getPackageName() + "_Pref", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = host.preferences.edit();
        editor.putString("sayBefor", sayBeforeEditText.getText().toString().trim());
        editor.putString("sayAfter", sayAfterEditText.getText().toString().trim());
        editor.apply();
        dialog.dismiss();
    }
}
