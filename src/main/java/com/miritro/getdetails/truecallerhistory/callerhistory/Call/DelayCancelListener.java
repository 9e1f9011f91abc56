/*
 * Closes the delay bottom sheet when cancel is tapped, without storing anything or changing the
 * delay row's label.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DelayCancelListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DelayCancelListener(BottomSheetDialog dialog){ this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
