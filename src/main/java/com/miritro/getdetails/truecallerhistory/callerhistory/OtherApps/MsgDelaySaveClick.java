/*
 * Commits the message delay: it writes msgDelaySeconds onto the screen's msgDelayText, stores it
 * under "wp_msg_delay" with apply and closes the sheet.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class MsgDelaySaveClick implements View.OnClickListener {
    public final MsgDelayClick click;
    public final BottomSheetDialog dialog;

    public MsgDelaySaveClick(MsgDelayClick msgDelayClick, BottomSheetDialog bottomSheetDialog) {
        this.click = msgDelayClick;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        // Reads the field the seek listener last set. Example: a bar at 12 shows "12 " plus the
        // sec string.
        this.click.activity.msgDelayText.setText(this.click.activity.msgDelaySeconds + " " + this.click.activity.getString(R.string.sec));
        SharedPreferences.Editor editor = this.click.activity.prefs.edit();
        editor.putInt("wp_msg_delay", this.click.activity.msgDelaySeconds);
        editor.apply();
        this.dialog.dismiss();
    }
}
