/*
 * Cancel handler for the before/after text sheet; it only dismisses, so edits in either field are
 * dropped and the stored texts stay as they were.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SayCancelListener implements View.OnClickListener{
    public final BottomSheetDialog dialog;
    public SayCancelListener(BottomSheetDialog dialog){
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
