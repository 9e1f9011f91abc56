/*
 * Dismisses the phrase sheet without storing anything, so its next opening shows the stored
 * phrases again rather than the edits.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SayTextCancelListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public SayTextCancelListener(BottomSheetDialog dialog){ this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
