/*
 * Commits the pending delay held in the activity's delaySeconds. It refreshes the delay row's
 * label, stores the value under key "5", then closes the sheet.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class DelaySaveListener implements View.OnClickListener {
    public final DelayClickListener outer;
    public final BottomSheetDialog dialog;

    public DelaySaveListener(DelayClickListener outer, BottomSheetDialog dialog){
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        outer.activity.delayProgressText.setText(outer.activity.delaySeconds + " " + outer.activity.getString(R.string.sec));
        android.content.SharedPreferences.Editor editor = outer.activity.preferences.edit();
        // apply writes in the background. The label above is already updated, so the screen shows
        // the new delay without waiting for storage.
        editor.putInt("5", outer.activity.delaySeconds);
        editor.apply();
        dialog.dismiss();
    }
}
