/*
 * Stores the message repeat choice under "wpmsg_repeatTimes", rewrites the screen's msgRepeatText
 * to match and closes the sheet.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class MsgRepeatSaveClick implements View.OnClickListener {
    public final MsgRepeatClick click;
    public final BottomSheetDialog dialog;

    public MsgRepeatSaveClick(MsgRepeatClick msgRepeatClick, BottomSheetDialog bottomSheetDialog) {
        this.click = msgRepeatClick;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor editor = this.click.activity.prefs.edit();
        editor.putInt("wpmsg_repeatTimes", this.click.activity.repeatTimes);
        editor.apply();
        // The three message options only set 1 to 3, so -1 reaches this check only when it was
        // already the stored value; it then shows the continously string.
        if (this.click.activity.repeatTimes == -1) {
            this.click.activity.msgRepeatText.setText(this.click.activity.getString(R.string.continously));
        } else {
            // Counts above 1 use the times string and the others use the time string. Example: 3
            // gives "3 " plus times.
            this.click.activity.msgRepeatText.setText(this.click.activity.repeatTimes > 1 ? this.click.activity.repeatTimes + " " + this.click.activity.getString(R.string.times) : this.click.activity.repeatTimes + " " + this.click.activity.getString(R.string.time));
        }
        this.dialog.dismiss();
    }
}
