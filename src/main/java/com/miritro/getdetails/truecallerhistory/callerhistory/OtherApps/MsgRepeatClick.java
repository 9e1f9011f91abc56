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
 * Opens the message repeat sheet with options 1 to 3 only, preloaded from "wpmsg_repeatTimes" with
 * a default of 1.
 */
public final class MsgRepeatClick implements View.OnClickListener {
    public final WhatsAppActivity activity;

    public MsgRepeatClick(WhatsAppActivity whatsAppActivity) {
        this.activity = whatsAppActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.activity, R.style.CustomBottomSheetDialogTheme);
        // This layout is shared with the call repeat sheet. Here both the ly_4time and ly_continus
        // rows are hidden, leaving three options.
        bottomSheetDialog.setContentView(R.layout.dialog_time_repeat);
        RadioButton radioButton = (RadioButton) bottomSheetDialog.findViewById(R.id.time1);
        RadioButton radioButton2 = (RadioButton) bottomSheetDialog.findViewById(R.id.time2);
        RadioButton radioButton3 = (RadioButton) bottomSheetDialog.findViewById(R.id.time3);
        LinearLayout linearLayout = (LinearLayout) bottomSheetDialog.findViewById(R.id.ly_4time);
        ((LinearLayout) bottomSheetDialog.findViewById(R.id.ly_continus)).setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        Button button = (Button) bottomSheetDialog.findViewById(R.id.cancel);
        Button button2 = (Button) bottomSheetDialog.findViewById(R.id.save);
        radioButton.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        radioButton2.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        radioButton3.setBackground(this.activity.getResources().getDrawable(R.drawable.wtsp_radio_button_background));
        button2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.green)));
        // Reloaded on every open so that a value staged by the call sheet, or by a cancelled edit,
        // does not leak in.
        this.activity.repeatTimes = this.activity.prefs.getInt("wpmsg_repeatTimes", 1);
        // A stored value outside 1 to 3 matches no case and leaves the buttons as the layout sets
        // them.
        switch (this.activity.repeatTimes) {
            case 1:
                radioButton.setChecked(true);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                break;
            case 2:
                radioButton2.setChecked(true);
                radioButton.setChecked(false);
                radioButton3.setChecked(false);
                break;
            case 3:
                radioButton3.setChecked(true);
                radioButton2.setChecked(false);
                radioButton.setChecked(false);
                break;
        }
        radioButton.setOnClickListener(new MsgRepeatOneClick(this, radioButton, radioButton2, radioButton3));
        radioButton2.setOnClickListener(new MsgRepeatTwoClick(this, radioButton, radioButton2, radioButton3));
        radioButton3.setOnClickListener(new MsgRepeatThreeClick(this, radioButton, radioButton2, radioButton3));
        // Both buttons dismiss the sheet; only Save writes prefs.
        button.setOnClickListener(new MsgRepeatCancelClick(bottomSheetDialog));
        button2.setOnClickListener(new MsgRepeatSaveClick(this, bottomSheetDialog));
        bottomSheetDialog.show();
    }
}
