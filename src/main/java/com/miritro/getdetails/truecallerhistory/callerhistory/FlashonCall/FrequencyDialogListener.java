/*
 * Builds and shows a bottom sheet for choosing how many times the flash repeats on a call, each
 * time the frequency row is clicked. The stored count is loaded into the activity and the matching
 * radio button is checked. Then five select listeners plus cancel and save listeners are wired to
 * the new dialog's views. Choices change only the activity's repeatCount until SaveClickListener
 * writes it to preferences.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.FlashonCall;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import androidx.core.content.ContextCompat;

public final class FrequencyDialogListener implements View.OnClickListener {
    /**
     * Reached by every child listener through its frequencyListener field to get at the activity's
     * prefs, repeatCount and repeatTimesText.
     */
    public final FlashCallActivity activity;

    @Override
    public final void onClick(View view) {
        // A fresh dialog is inflated on every click, so no view state carries over from an earlier
        // opening.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_time_repeat);
        TextView header = bottomSheetDialog.findViewById(R.id.tx1_hedr);
        RadioButton buttonOne = bottomSheetDialog.findViewById(R.id.time1);
        RadioButton buttonTwo = bottomSheetDialog.findViewById(R.id.time2);
        RadioButton buttonThree = bottomSheetDialog.findViewById(R.id.time3);
        RadioButton buttonFour = bottomSheetDialog.findViewById(R.id.time4);
        RadioButton buttonContinuous = bottomSheetDialog.findViewById(R.id.time_continue);
        LinearLayout layout = bottomSheetDialog.findViewById(R.id.ly_continus);

        // The ly_continus layout is hidden in this dialog, while the continuous button is still
        // wired below.
        layout.setVisibility(View.GONE);

        header.setText(R.string.frequency_of_flash_on_call);

        Button cancel = bottomSheetDialog.findViewById(R.id.cancel);
        Button save = bottomSheetDialog.findViewById(R.id.save);

        // Options one to four share one background drawable; the continuous button uses a
        // different one.
        buttonOne.setBackground(activity.getResources().getDrawable(R.drawable.flash_radio_button_background));
        buttonTwo.setBackground(activity.getResources().getDrawable(R.drawable.flash_radio_button_background));
        buttonThree.setBackground(activity.getResources().getDrawable(R.drawable.flash_radio_button_background));
        buttonFour.setBackground(activity.getResources().getDrawable(R.drawable.flash_radio_button_background));
        buttonContinuous.setBackground(activity.getResources().getDrawable(R.drawable.sms_radio_button_background));

        save.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.yellow)));

        // Reloading from storage discards a choice left by an earlier dialog closed with cancel,
        // since cancel does not reset repeatCount.
        activity.repeatCount = activity.prefs.getInt("repeatFlashTimes", 1);

        // Only -1 and 1 to 4 check a button; any other stored value leaves every button in its
        // layout state. For example, a stored 2 checks buttonTwo and clears the other four.
        switch (activity.repeatCount) {
            case -1:
                buttonContinuous.setChecked(true);
                buttonTwo.setChecked(false);
                buttonThree.setChecked(false);
                buttonFour.setChecked(false);
                buttonOne.setChecked(false);
                break;

            case 1:
                buttonOne.setChecked(true);
                buttonTwo.setChecked(false);
                buttonThree.setChecked(false);
                buttonFour.setChecked(false);
                buttonContinuous.setChecked(false);
                break;

            case 2:
                buttonTwo.setChecked(true);
                buttonOne.setChecked(false);
                buttonThree.setChecked(false);
                buttonFour.setChecked(false);
                buttonContinuous.setChecked(false);
                break;

            case 3:
                buttonThree.setChecked(true);
                buttonTwo.setChecked(false);
                buttonOne.setChecked(false);
                buttonFour.setChecked(false);
                buttonContinuous.setChecked(false);
                break;

            case 4:
                buttonFour.setChecked(true);
                buttonTwo.setChecked(false);
                buttonThree.setChecked(false);
                buttonOne.setChecked(false);
                buttonContinuous.setChecked(false);
                break;
        }

        // Each select listener sets repeatCount, checks its own button and clears the other four,
        // which keeps the selection single.
        buttonOne.setOnClickListener(
                new SelectOneTimeListener(this, buttonOne, buttonTwo, buttonThree, buttonFour, buttonContinuous)
        );

        buttonTwo.setOnClickListener(
                new SelectTwoTimesListener(this, buttonOne, buttonTwo, buttonThree, buttonFour, buttonContinuous)
        );
        buttonThree.setOnClickListener(
                new SelectThreeTimesListener(this, buttonOne, buttonTwo, buttonThree, buttonFour, buttonContinuous)
        );

        buttonFour.setOnClickListener(
                new SelectFourTimesListener(this, buttonOne, buttonTwo, buttonThree, buttonFour, buttonContinuous)
        );

        buttonContinuous.setOnClickListener(
                new SelectContinuousListener(this, buttonOne, buttonTwo, buttonThree, buttonFour, buttonContinuous)
        );


        // Cancel only dismisses, so an unsaved pick stays in repeatCount until the next opening
        // reloads it.
        cancel.setOnClickListener(
                new CancelClickListener(bottomSheetDialog)
        );
        // Save persists repeatCount, refreshes the activity's label and then dismisses.
        save.setOnClickListener(
                new SaveClickListener(this, bottomSheetDialog)
        );


        bottomSheetDialog.show();
    }

    public FrequencyDialogListener(FlashCallActivity activity) {
        this.activity = activity;
    }
}
