/*
 * Opens the bottom sheet for how many times a call is repeated, with one to four times or a
 * continue option as five radio buttons. The stored choice is read from "wpcall_repeatTimes",
 * default 1, into the activity's shared repeatTimes field. The option listeners overwrite that
 * field, and CallRepeatSaveClick writes it back and updates the screen's label. Each option
 * listener checks its own button and unchecks the other four by hand, which is why all five
 * listeners receive every button.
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

public final class CallRepeatClick implements View.OnClickListener {
    public final WhatsAppActivity activity;

    public CallRepeatClick(WhatsAppActivity whatsAppActivity) {
        this.activity = whatsAppActivity;
    }

    @Override
    public final void onClick(View v) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.activity, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_time_repeat);
        RadioButton timeOne = bottomSheetDialog.findViewById(R.id.time1);
        RadioButton timeTwo = bottomSheetDialog.findViewById(R.id.time2);
        RadioButton timeThree = bottomSheetDialog.findViewById(R.id.time3);
        RadioButton timeFour = bottomSheetDialog.findViewById(R.id.time4);
        RadioButton timeContinue = bottomSheetDialog.findViewById(R.id.time_continue);
        LinearLayout fourTimesRow = bottomSheetDialog.findViewById(R.id.ly_4time);
        (bottomSheetDialog.findViewById(R.id.ly_continus)).setVisibility(View.GONE);
        // The layout is shared with the message sheet; only this sheet shows the ly_4time row,
        // while ly_continus is hidden in both.
        fourTimesRow.setVisibility(View.VISIBLE);
        Button cancel = bottomSheetDialog.findViewById(R.id.cancel);
        Button save = bottomSheetDialog.findViewById(R.id.save);
        timeOne.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        timeTwo.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        timeThree.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        timeFour.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        timeContinue.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        save.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.green)));
        // Reloaded on every open, so whatever the message sheet or a cancelled sheet left in
        // repeatTimes is replaced before the buttons are set.
        this.activity.repeatTimes = this.activity.prefs.getInt("wpcall_repeatTimes", 1);
        // -1 selects continue and 1 to 4 select the counts; any other stored value matches no
        // case, and the buttons keep the checked states from the layout. Example: a stored 3
        // checks timeThree and clears the other four.
        switch (this.activity.repeatTimes) {
            case -1:
                timeContinue.setChecked(true);
                timeTwo.setChecked(false);
                timeOne.setChecked(false);
                timeThree.setChecked(false);
                timeFour.setChecked(false);
                break;
            case 1:
                timeOne.setChecked(true);
                timeTwo.setChecked(false);
                timeThree.setChecked(false);
                timeFour.setChecked(false);
                timeContinue.setChecked(false);
                break;
            case 2:
                timeTwo.setChecked(true);
                timeOne.setChecked(false);
                timeThree.setChecked(false);
                timeFour.setChecked(false);
                timeContinue.setChecked(false);
                break;
            case 3:
                timeThree.setChecked(true);
                timeTwo.setChecked(false);
                timeOne.setChecked(false);
                timeFour.setChecked(false);
                timeContinue.setChecked(false);
                break;
            case 4:
                timeFour.setChecked(true);
                timeThree.setChecked(false);
                timeTwo.setChecked(false);
                timeOne.setChecked(false);
                timeContinue.setChecked(false);
                break;
        }
        // timeContinue is passed before timeFour because the option
        // listeners take continue fourth and four fifth.
        timeOne.setOnClickListener(new CallRepeatOneClick(this, timeOne, timeTwo, timeThree, timeContinue, timeFour));
        // All five listeners get the same buttons in the same order, so any option can clear the
        // rest.
        timeTwo.setOnClickListener(new CallRepeatTwoClick(this, timeOne, timeTwo, timeThree, timeContinue, timeFour));
        timeThree.setOnClickListener(new CallRepeatThreeClick(this, timeOne, timeTwo, timeThree, timeContinue, timeFour));
        timeFour.setOnClickListener(new CallRepeatFourClick(this, timeOne, timeTwo, timeThree, timeContinue, timeFour));
        timeContinue.setOnClickListener(new CallRepeatContinueClick(this, timeOne, timeTwo, timeThree, timeContinue, timeFour));
        // Cancel only closes the sheet; a choice already clicked stays in repeatTimes but is not
        // stored.
        cancel.setOnClickListener(new CallRepeatCancelClick(bottomSheetDialog));
        // Save stores repeatTimes under the call key and refreshes callRepeatText.
        save.setOnClickListener(new CallRepeatSaveClick(this, bottomSheetDialog));
        bottomSheetDialog.show();
    }
}
