/*
 * Stores the pending repeatTimes under repeatAnnouncementTimes and refreshes the repeat row's
 * label. The label follows the same three-way rule the activity uses when it starts. The sheet is
 * dismissed last.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public final class RepeatSaveListener implements View.OnClickListener {
    public final RepeatClickListener outer;
    public final BottomSheetDialog dialog;

    public RepeatSaveListener(RepeatClickListener outer, BottomSheetDialog dialog){
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reassigns the activity's preferences to the same named file before editing it.
        outer.activity.preferences = outer.activity.getSharedPreferences(outer.activity.getPackageName() + "_Pref", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = outer.activity.preferences.edit();
        editor.putInt("repeatAnnouncementTimes", outer.activity.repeatTimes);
        editor.apply();
        int repeatTimes = outer.activity.repeatTimes;
        // -1 shows the continuous text, counts above 1 take the plural word, and the rest take the
        // singular. For example, 2 gives "2" plus the times text, and 1 gives "1" plus the time
        // text.
        if (repeatTimes == -1) {
            outer.activity.repeatTimeText.setText(outer.activity.getString(R.string.continously));
        } else if (repeatTimes > 1) {
            String text = outer.activity.repeatTimes + " " + outer.activity.getString(R.string.times);
            outer.activity.repeatTimeText.setText(text);
        } else {
            String text = outer.activity.repeatTimes + " " + outer.activity.getString(R.string.time);
            outer.activity.repeatTimeText.setText(text);
        }
        dialog.dismiss();
    }
}
