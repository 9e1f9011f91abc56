/*
 * Commits the call delay picked in the sheet: it shows the activity's callDelaySeconds on the
 * screen's call-delay label, stores it under "wp_call_delay" and closes the sheet.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class CallDelaySaveClick implements View.OnClickListener {
    public final CallDelayClick click;
    public final BottomSheetDialog dialog;

    public CallDelaySaveClick(CallDelayClick callDelayClick, BottomSheetDialog bottomSheetDialog) {
        this.click = callDelayClick;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        // Example: a delay of 8 gives "8 " followed by the sec string.
        this.click.activity.callDelayText.setText(this.click.activity.callDelaySeconds + " " + this.click.activity.getString(R.string.sec));
        SharedPreferences.Editor editor = this.click.activity.prefs.edit();
        editor.putInt("wp_call_delay", this.click.activity.callDelaySeconds);
        // apply updates the in-memory preferences at once, so the next open of the sheet reads the
        // new value.
        editor.apply();
        this.dialog.dismiss();
    }
}
