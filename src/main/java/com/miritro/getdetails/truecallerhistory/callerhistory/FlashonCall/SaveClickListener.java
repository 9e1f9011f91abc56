/*
 * Handles the frequency dialog's save button: it stores the activity's pending repeatCount under
 * "repeatFlashTimes", updates the label on the activity and closes the dialog.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.FlashonCall;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class SaveClickListener implements View.OnClickListener {
    public final FrequencyDialogListener frequencyListener;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {

        FrequencyDialogListener listener = this.frequencyListener;
        // Reopens the same "<package>_Pref" file the activity uses and puts it back into the
        // activity's prefs field.
        listener.activity.prefs = listener.activity.getSharedPreferences(listener.activity.getPackageName() + "_Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = listener.activity.prefs.edit();
        edit.putInt("repeatFlashTimes", listener.activity.repeatCount);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next dialog opening reads the new value.
        edit.apply();

        // Same label rule as onCreate: repeatCount 4 gives "4 " plus R.string.times, and -1 shows
        // R.string.continously.
        if (listener.activity.repeatCount == -1) {
            listener.activity.repeatTimesText.setText(listener.activity.getString(R.string.continously));
        } else {

            if (listener.activity.repeatCount > 1) {
                listener.activity.repeatTimesText.setText(listener.activity.repeatCount + " "+listener.activity.getString(R.string.times));
            } else {
                listener.activity.repeatTimesText.setText(listener.activity.repeatCount + " "+listener.activity.getString(R.string.time));
            }

        }

        this.dialog.dismiss();
    }

    public SaveClickListener(FrequencyDialogListener listener, BottomSheetDialog bottomSheetDialog) {
        this.frequencyListener = listener;
        this.dialog = bottomSheetDialog;
    }
}
