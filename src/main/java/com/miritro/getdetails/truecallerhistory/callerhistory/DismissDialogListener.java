package com.miritro.getdetails.truecallerhistory.callerhistory;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that only dismisses the dialog it was given; used for cancel buttons.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
