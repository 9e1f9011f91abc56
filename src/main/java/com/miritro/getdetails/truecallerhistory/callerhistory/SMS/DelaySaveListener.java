/*
 * Save handler for the delay sheet: it takes the slider value held in the activity's delaySeconds,
 * shows it on the activity's delay label, stores it under 'delayTimes_sms' and closes the sheet.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class DelaySaveListener implements View.OnClickListener {
    public final DelayClickListener outer;
    public final BottomSheetDialog dialog;
    public DelaySaveListener(DelayClickListener delayClickListener, BottomSheetDialog dialog){
        this.outer=delayClickListener;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        outer.activity.delayText.setText(outer.activity.delaySeconds + " " + outer.activity.getString(R.string.sec));
        SharedPreferences.Editor editor = outer.preferences.edit();
        editor.putInt("delayTimes_sms", outer.activity.delaySeconds);
        // apply() writes asynchronously, so the dismiss that follows does not wait on disk.
        editor.apply();
        dialog.dismiss();
    }
}
