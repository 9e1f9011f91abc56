/*
 * Click handler that closes the delay bottom sheet without writing to preferences, so the stored
 * delay stays unchanged.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DelayCancelListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public DelayCancelListener(BottomSheetDialog dialog){
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
