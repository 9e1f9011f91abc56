/*
 * Closes the repeat bottom sheet on cancel; the pending repeatTimes is neither stored nor shown
 * unless save is tapped.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RepeatCancelListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public RepeatCancelListener(BottomSheetDialog dialog){ this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
