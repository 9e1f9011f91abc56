/*
 * Settings screen for battery announcements. On creation it starts BatteryService so the battery
 * receiver runs, then ties three switches and two bottom-sheet dialogs to keys in the
 * "<package>_Pref" preferences file. Each switch writes its key as soon as it is toggled. The
 * repeat dialog holds its choice in the timesRepeat field and writes batteryTimes only on save.
 * The percent dialog writes percent only for a value from 1 to 50. BatteryReceiver reads these
 * same keys on every battery broadcast, so a change here takes effect from the next reading.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Battery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdHostActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import androidx.core.content.ContextCompat;

public class BatteryActivity extends AdHostActivity {
    public SwitchCompat fullChargeSwitch, lowBatterySwitch, muteSwitch;
    public SharedPreferences prefs;
    /**
     * One editor is shared by the three switch listeners and the percent dialog, and each of them
     * calls apply right after its put.
     */
    public SharedPreferences.Editor editor;
    public ConstraintLayout timerLayout;
    /**
     * Choice held by the repeat dialog. It is reset to the stored batteryTimes each time the
     * dialog opens and written only when Save is pressed, so Cancel leaves the stored value as it
     * was.
     */
    public int timesRepeat = 1;
    public TextView timeRepeatText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);

        Intent serviceIntent = new Intent(this, BatteryService.class);
        // From Android O a service started this way must promptly call startForeground, which
        // BatteryService does in its onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, serviceIntent);
        } else {
            startService(serviceIntent);
        }
        loadBannerAd();
        // Initialize SharedPreferences and SharedPreferences.Editor
        prefs = getSharedPreferences(getPackageName() + "_Pref", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // Find switches and timer layout
        fullChargeSwitch = findViewById(R.id.switchFullCharge);
        lowBatterySwitch = findViewById(R.id.switchLowBattery);
        timerLayout = findViewById(R.id.btry_announce_timer);
        muteSwitch = findViewById(R.id.mute_announcer);

        // Back button
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Setup time repeat TextView
        timeRepeatText = findViewById(R.id.time_repeat_b);
        // Defaults to 1, the same default the receiver uses for batteryTimes. The label takes the
        // plural string only above 1, so 1 shows with the time string and 3 with the times string.
        int savedTimes = prefs.getInt("batteryTimes", 1);
        timeRepeatText.setText(savedTimes + " " + (savedTimes > 1 ? getString(R.string.times) : getString(R.string.time)));

        // Setup timer layout to show bottom sheet
        timerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(BatteryActivity.this, R.style.CustomBottomSheetDialogTheme);
                bottomSheetDialog.setContentView(R.layout.dialog_time_repeat);

                final RadioButton time1 = bottomSheetDialog.findViewById(R.id.time1);
                final RadioButton time2 = bottomSheetDialog.findViewById(R.id.time2);
                final RadioButton time3 = bottomSheetDialog.findViewById(R.id.time3);
                final RadioButton time4 = bottomSheetDialog.findViewById(R.id.time4);
                final RadioButton timeContinue = bottomSheetDialog.findViewById(R.id.time_continue);
                LinearLayout lyContinus = bottomSheetDialog.findViewById(R.id.ly_continus);
                // The continue row stays hidden, so only the four counts can be clicked.
                lyContinus.setVisibility(View.GONE);


                Button cancel = bottomSheetDialog.findViewById(R.id.cancel);
                Button save = bottomSheetDialog.findViewById(R.id.save);

                // Load the current setting
                int currentTimes = prefs.getInt("batteryTimes", 1);

                // Set default background for all radio buttons
                time1.setBackground(getResources().getDrawable(R.drawable.battery_radio_button_background));
                time2.setBackground(getResources().getDrawable(R.drawable.battery_radio_button_background));
                time3.setBackground(getResources().getDrawable(R.drawable.battery_radio_button_background));
                time4.setBackground(getResources().getDrawable(R.drawable.battery_radio_button_background));

                save.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(BatteryActivity.this, R.color.pink)));
                // The held choice starts from the stored value, so pressing Save without clicking
                // an option writes the same count back.
                timesRepeat = currentTimes;
                // Highlight the selected time
                switch (currentTimes) {
                    case 1:
                        time1.setChecked(true);
                        time2.setChecked(false);
                        time3.setChecked(false);
                        time4.setChecked(false);
                        timeContinue.setChecked(false);
                        break;
                    case 2:
                        time2.setChecked(true);
                        time1.setChecked(false);
                        time3.setChecked(false);
                        time4.setChecked(false);
                        timeContinue.setChecked(false);
                        break;
                    case 3:
                        time3.setChecked(true);
                        time2.setChecked(false);
                        time1.setChecked(false);
                        time4.setChecked(false);
                        timeContinue.setChecked(false);
                        break;
                    case 4:
                        time4.setChecked(true);
                        time2.setChecked(false);
                        time3.setChecked(false);
                        time1.setChecked(false);
                        timeContinue.setChecked(false);
                        break;
                    case -1:
                        timeContinue.setChecked(true);
                        time2.setChecked(false);
                        time3.setChecked(false);
                        time4.setChecked(false);
                        time1.setChecked(false);
                        break;
                }


                // Set onClick listeners for each radio button to update UI
                time1.setOnClickListener(v1 -> {

                    // Each option's listener sets the held count and repeats the same manual
                    // one-of-five checking as the switch above.
                    timesRepeat = 1;
                    time1.setChecked(true);
                    time2.setChecked(false);
                    time3.setChecked(false);
                    time4.setChecked(false);
                    timeContinue.setChecked(false);
                });

                time2.setOnClickListener(v1 -> {
                    timesRepeat = 2;
                    time1.setChecked(false);
                    time2.setChecked(true);
                    time3.setChecked(false);
                    time4.setChecked(false);
                    timeContinue.setChecked(false);
                });

                time3.setOnClickListener(v1 -> {
                    timesRepeat = 3;
                    time1.setChecked(false);
                    time2.setChecked(false);
                    time3.setChecked(true);
                    time4.setChecked(false);
                    timeContinue.setChecked(false);
                });

                time4.setOnClickListener(v1 -> {
                    timesRepeat = 4;
                    time1.setChecked(false);
                    time2.setChecked(false);
                    time3.setChecked(false);
                    time4.setChecked(true);
                    timeContinue.setChecked(false);
                });


                // Cancel button click
                cancel.setOnClickListener(v1 -> bottomSheetDialog.dismiss());

                // Save button click
                save.setOnClickListener(v12 -> {
                    // Clearing both announced flags lets the receiver speak again at its next
                    // matching reading. Without this it would first wait for the level to drop
                    // below 97 for full charge, or below the threshold for low battery.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("batteryTimes", timesRepeat);
                    editor.putBoolean("lowcharge", false);
                    editor.putBoolean("fullcharge", false);
                    editor.apply();

                    // Same singular and plural rule as the label set when the screen opens.
                    timeRepeatText.setText(timesRepeat > 1
                            ? timesRepeat + " " + getString(R.string.times)
                            : timesRepeat + " " + getString(R.string.time));

                    bottomSheetDialog.dismiss();
                });


                bottomSheetDialog.show();
            }
        });

        // Load initial state
        boolean muteenabled = prefs.getBoolean("mute_announcer",false);
        // These defaults match the ones BatteryReceiver reads (full charge on, low battery off,
        // mute off), so before anything is saved the screen shows the state the receiver acts on.
        boolean isFullChargeEnabled = prefs.getBoolean("announceFullCharge", true);
        boolean isLowBatteryEnabled = prefs.getBoolean("announceLowBattery", false);
        // States are restored before the listeners are attached, so these calls write nothing back
        // to the preferences.
        muteSwitch.setChecked(muteenabled);
        fullChargeSwitch.setChecked(isFullChargeEnabled);
        lowBatterySwitch.setChecked(isLowBatteryEnabled);

        // Toggle logic for full charge announcement
        fullChargeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editor.putBoolean("announceFullCharge", isChecked);
            editor.apply();
        });

        // Toggle logic for low battery announcement
        lowBatterySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editor.putBoolean("announceLowBattery", isChecked);
            editor.apply();
        });
        // While mute_announcer is on, the receiver returns before any announcement, whatever the
        // other two switches say.
        muteSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editor.putBoolean("mute_announcer", isChecked);
            editor.apply();
        });

        ConstraintLayout percent = findViewById(R.id.percent);
        percent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(BatteryActivity.this, R.style.CustomBottomSheetDialogTheme);
                bottomSheetDialog.setContentView(R.layout.dialog_percent);

                Button cancel = bottomSheetDialog.findViewById(R.id.cancel);
                Button save = bottomSheetDialog.findViewById(R.id.save);
                EditText percent_limit = bottomSheetDialog.findViewById(R.id.percent_limit);

                save.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(BatteryActivity.this, R.color.pink)));

                // Load the saved percent limit
                int savedPercentLimit = prefs.getInt("percent", 20);
                // Defaults to 20, the receiver's default threshold. The receiver warns only when
                // the level equals this value exactly, so it speaks at 20 but not when a reading
                // goes straight from 21 to 19.
                percent_limit.setText(savedPercentLimit + "");

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();
                    }
                });

                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // An empty field saves nothing and leaves the dialog open.
                        if (!percent_limit.getText().toString().isEmpty()) {
                            int percentLimit = Integer.parseInt(percent_limit.getText().toString());

                            // A value such as 0 or 60 shows the error and returns before saving,
                            // keeping the dialog open. A valid value clears any earlier error.
                            if (percentLimit < 1 || percentLimit > 50) {
                                percent_limit.setError(getString(R.string.value_must_be_between_1_and_50));
                                return;
                            } else {
                                percent_limit.setError(null);
                            }

                            // The lowcharge flag is left as it is here; the receiver clears it
                            // once the level is below the new threshold.
                            editor.putInt("percent", percentLimit);
                            editor.apply();

                            bottomSheetDialog.dismiss();
                        }
                    }
                });

                bottomSheetDialog.show();
            }
        });

    }

}
