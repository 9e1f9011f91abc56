/*
 * Opens the bottom sheet for how many times a message is repeated, offering one, two or three
 * times as radio buttons. It loads "wpmsg_repeatTimes", default 1, into the activity's
 * repeatTimes, a field the call sheet also uses. The option listeners then change that field, and
 * MsgRepeatSaveClick stores it.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import androidx.core.content.ContextCompat;

public final class MsgRepeatClick implements View.OnClickListener {
    public final WhatsAppActivity activity;

    public MsgRepeatClick(WhatsAppActivity whatsAppActivity) {
        this.activity = whatsAppActivity;
    }

    @Override
    public final void onClick(View v) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.activity, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_time_repeat);
        RadioButton timeOne = bottomSheetDialog.findViewById(R.id.time1);
        RadioButton timeTwo = bottomSheetDialog.findViewById(R.id.time2);
        RadioButton timeThree = bottomSheetDialog.findViewById(R.id.time3);
        LinearLayout fourTimesRow = bottomSheetDialog.findViewById(R.id.ly_4time);
        (bottomSheetDialog.findViewById(R.id.ly_continus)).setVisibility(View.GONE);
        // Both the ly_4time row and ly_continus are hidden here, while the call sheet shows
        // ly_4time.
        fourTimesRow.setVisibility(View.GONE);
        Button cancel = bottomSheetDialog.findViewById(R.id.cancel);
        Button save = bottomSheetDialog.findViewById(R.id.save);
        timeOne.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        timeTwo.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        timeThree.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        save.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.green)));
        // Reloaded from the message key on each open, replacing any value the call sheet left in
        // the shared field.
        this.activity.repeatTimes = this.activity.prefs.getInt("wpmsg_repeatTimes", 1);
        // Only 1 to 3 have cases; a stored -1 or 4 checks none of the buttons. Example: a stored 2
        // checks timeTwo and clears the others.
        switch (this.activity.repeatTimes) {
            case 1:
                timeOne.setChecked(true);
                timeTwo.setChecked(false);
                timeThree.setChecked(false);
                break;
            case 2:
                timeTwo.setChecked(true);
                timeOne.setChecked(false);
                timeThree.setChecked(false);
                break;
            case 3:
                timeThree.setChecked(true);
                timeTwo.setChecked(false);
                timeOne.setChecked(false);
                break;
        }
        // Each listener gets all three buttons so it can uncheck the other two.
        timeOne.setOnClickListener(new MsgRepeatOneClick(this, timeOne, timeTwo, timeThree));
        timeTwo.setOnClickListener(new MsgRepeatTwoClick(this, timeOne, timeTwo, timeThree));
        timeThree.setOnClickListener(new MsgRepeatThreeClick(this, timeOne, timeTwo, timeThree));
        // Cancel only closes the sheet; save stores repeatTimes and updates msgRepeatText.
        cancel.setOnClickListener(new MsgRepeatCancelClick(bottomSheetDialog));
        save.setOnClickListener(new MsgRepeatSaveClick(this, bottomSheetDialog));
        bottomSheetDialog.show();
    }
}
