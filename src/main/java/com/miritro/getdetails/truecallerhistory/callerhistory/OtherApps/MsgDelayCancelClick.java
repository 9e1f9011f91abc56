/*
 * Closes the message-delay sheet without storing, so the preference keeps its value even if the
 * seek bar was moved.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MsgDelayCancelClick implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public MsgDelayCancelClick(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
