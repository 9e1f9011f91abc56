/*
 * Dismisses the call-repeat sheet without storing; a radio click made before it may still have
 * changed the activity's shared repeatTimes field.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CallRepeatCancelClick implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public CallRepeatCancelClick(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

}
