/*
 * Generic click handler that dismisses the given bottom sheet; the repeat-count sheet uses it for
 * cancel, which leaves 'repeatTimes_sms' in preferences untouched.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissDialogListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
