package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import androidx.core.content.ContextCompat;

/**
 * Opens the call repeat sheet with options 1 to 4 and continuous, preloaded from
 * "wpcall_repeatTimes" with a default of 1.
 */
public final class CallRepeatClick implements View.OnClickListener {
    public final WhatsAppActivity activity;

    public CallRepeatClick(WhatsAppActivity whatsAppActivity) {
        this.activity = whatsAppActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.activity, R.style.CustomBottomSheetDialogTheme);
        // This layout is shared with the message repeat sheet. This sheet shows the ly_4time row,
        // which the message sheet hides.
        bottomSheetDialog.setContentView(R.layout.dialog_time_repeat);
        RadioButton radioButton = (RadioButton) bottomSheetDialog.findViewById(R.id.time1);
        RadioButton radioButton2 = (RadioButton) bottomSheetDialog.findViewById(R.id.time2);
        RadioButton radioButton3 = (RadioButton) bottomSheetDialog.findViewById(R.id.time3);
        RadioButton radioButton4 = (RadioButton) bottomSheetDialog.findViewById(R.id.time4);
        RadioButton radioButton5 = (RadioButton) bottomSheetDialog.findViewById(R.id.time_continue);
        LinearLayout linearLayout = (LinearLayout) bottomSheetDialog.findViewById(R.id.ly_4time);
        ((LinearLayout) bottomSheetDialog.findViewById(R.id.ly_continus)).setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        Button button = (Button) bottomSheetDialog.findViewById(R.id.cancel);
        Button button2 = (Button) bottomSheetDialog.findViewById(R.id.save);
        radioButton.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        radioButton2.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        radioButton3.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        radioButton4.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        radioButton5.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        button2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.green)));
        // Reloaded on every open so that a value staged by the message sheet, or by a cancelled
        // edit, does not leak in.
        this.activity.repeatTimes = this.activity.prefs.getInt("wpcall_repeatTimes", 1);
        // A stored value other than -1 or 1 to 4 matches no case and leaves the buttons as the
        // layout sets them.
        switch (this.activity.repeatTimes) {
            case -1:
                radioButton5.setChecked(true);
                radioButton2.setChecked(false);
                radioButton.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                break;
            case 1:
                radioButton.setChecked(true);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                radioButton5.setChecked(false);
                break;
            case 2:
                radioButton2.setChecked(true);
                radioButton.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                radioButton5.setChecked(false);
                break;
            case 3:
                radioButton3.setChecked(true);
                radioButton2.setChecked(false);
                radioButton.setChecked(false);
                radioButton4.setChecked(false);
                radioButton5.setChecked(false);
                break;
            case 4:
                radioButton4.setChecked(true);
                radioButton3.setChecked(false);
                radioButton2.setChecked(false);
                radioButton.setChecked(false);
                radioButton5.setChecked(false);
                break;
        }
        // radioButton5 (continue) is passed before radioButton4 (four) because the option
        // listeners take continue fourth and four fifth.
        radioButton.setOnClickListener(new CallRepeatOneClick(this, radioButton, radioButton2, radioButton3, radioButton5, radioButton4));
        radioButton2.setOnClickListener(new CallRepeatTwoClick(this, radioButton, radioButton2, radioButton3, radioButton5, radioButton4));
        radioButton3.setOnClickListener(new CallRepeatThreeClick(this, radioButton, radioButton2, radioButton3, radioButton5, radioButton4));
        radioButton4.setOnClickListener(new CallRepeatFourClick(this, radioButton, radioButton2, radioButton3, radioButton5, radioButton4));
        radioButton5.setOnClickListener(new CallRepeatContinueClick(this, radioButton, radioButton2, radioButton3, radioButton5, radioButton4));
        // Both buttons dismiss the sheet; only Save writes prefs.
        button.setOnClickListener(new CallRepeatCancelClick(bottomSheetDialog));
        button2.setOnClickListener(new CallRepeatSaveClick(this, bottomSheetDialog));
        bottomSheetDialog.show();
    }
}
