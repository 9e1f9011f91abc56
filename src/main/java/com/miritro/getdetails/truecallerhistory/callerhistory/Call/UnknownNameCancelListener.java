/*
 * Closes the unknown-caller sheet. Any radio tap made earlier has already been stored by
 * UnknownNameRadioListener, while a typed name is dropped.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class UnknownNameCancelListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public UnknownNameCancelListener(BottomSheetDialog dialog){ this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
