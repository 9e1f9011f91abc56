/*
 * Closes the frequency bottom sheet when its cancel button is clicked, leaving the activity's
 * repeatCount and stored preference unchanged.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.FlashonCall;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CancelClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public CancelClickListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
