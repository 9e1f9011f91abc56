/*
 * Closes the call-delay bottom sheet and writes nothing to preferences, so a seek-bar move made in
 * that sheet is not stored.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CallDelayCancelClick implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public CallDelayCancelClick(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
