/*
 * Save handler for the repeat-count sheet: it persists the activity's repeatTimes under
 * 'repeatTimes_sms', then updates repeatText and closes the sheet.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class SaveRepeatListener implements View.OnClickListener {

    public final RepeatTimesClickListener outer;
    public final BottomSheetDialog dialog;
    public SaveRepeatListener(RepeatTimesClickListener repeatTimesClickListener, BottomSheetDialog dialog) {
        this.outer = repeatTimesClickListener;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {


        SharedPreferences.Editor editor = outer.preferences.edit();
        editor.putInt("repeatTimes_sms", outer.activity.repeatTimes);
        editor.apply();
        // Uses the same pluralisation as onCreate: 1 takes the time string and 2 to 4 take the
        // times string, so the label matches what a restart would show.
        outer.activity.repeatText.setText(outer.activity.repeatTimes>1 ? outer.activity.repeatTimes+" "+outer.activity.getString(R.string.times) : outer.activity.repeatTimes+" "+outer.activity.getString(R.string.time));
        dialog.dismiss();
    }
}
