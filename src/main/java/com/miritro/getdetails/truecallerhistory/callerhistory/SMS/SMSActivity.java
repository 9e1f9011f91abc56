/*
 * Settings screen for SMS handling that loads each option from the package-named preferences file,
 * shows it and wires a listener that writes changes back. Repeat count and delay are edited in
 * bottom sheets whose listeners share this activity's public repeatTimes and delaySeconds as
 * working values and refresh repeatText and delayText on save. The title, content, flashlight and
 * ring-mode switches are restored from their keys, and onResume enables or greys the before/after
 * text row according to titleAnnounced.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SMS;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.AdHostActivity;
import app.settings.listeners.SmsAnnouncementListener;
import app.settings.listeners.WhatsAppAnnouncementListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public class SMSActivity extends AdHostActivity {
    /**
     * Working value for the repeat-count sheet; RepeatTimesClickListener reseeds it from
     * preferences each time the sheet opens.
     */
    public int repeatTimes=1;
    /**
     * Working value for the delay slider, seeded from 'delayTimes_sms' when the delay sheet opens
     * and written back only by DelaySaveListener.
     */
    public int delaySeconds;
    public SwitchCompat ringModeSwitch;
    public SwitchCompat titleSwitch, contentSwitch, flashlightSwitch;
    public boolean titleAnnounced;
    public ConstraintLayout announceTimerLayout, delayLayout, afterBeforeLayout;
    public TextView prefixText, prefixText2, repeatText, delayText;
    public ImageView prefixImage;
    public static final int REQUEST_CODE_unused = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadBannerAd();

        titleSwitch = findViewById(R.id.switchTitle);
        contentSwitch = findViewById(R.id.switchContent);
        flashlightSwitch = findViewById(R.id.switchFlashlight);
        announceTimerLayout = findViewById(R.id.sms_announce_timer);
        repeatText = findViewById(R.id.time_repeat_sms);
        afterBeforeLayout = findViewById(R.id.afetr_bfor_anunce);
        delayText = findViewById(R.id.DelayProgress);
        delayLayout = findViewById(R.id.ly_dely_smstime);
        prefixText = findViewById(R.id.anc_pfix);
        prefixText2 = findViewById(R.id.anc_pfix_2);
        prefixImage = findViewById(R.id.anc_pfix_img);

        // Asks for RECEIVE_SMS on each creation while it is not granted; the result arrives in
        // onRequestPermissionsResult under request code 101.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 101);
        }
        // Every setting on this screen uses this one file, named after the package with a '_Pref'
        // suffix, and the listeners below receive the same instance.
        SharedPreferences preferences = getSharedPreferences(this.getPackageName() + "_Pref", Context.MODE_PRIVATE);
        // This one editor is handed to the title, content and flashlight listeners and is also
        // used for the ring-mode write further down.
        SharedPreferences.Editor editor = preferences.edit();

        int savedRepeatTimes = preferences.getInt("repeatTimes_sms", 1);
        // The plural string is used only above 1, so a stored 1 selects R.string.time and a stored
        // 3 selects R.string.times.
        String timeText = savedRepeatTimes + " " + getString(savedRepeatTimes > 1 ? R.string.times : R.string.time);
        repeatText.setText(timeText);
        announceTimerLayout.setOnClickListener(new RepeatTimesClickListener(this, preferences));

        // This default of 5 matches the one DelayClickListener uses, so the label and the slider
        // agree when nothing is stored.
        int savedDelaySeconds = preferences.getInt("delayTimes_sms", 5);
        delayText.setText(savedDelaySeconds + " " + getString(R.string.sec));
        delayLayout.setOnClickListener(new DelayClickListener(this, preferences));


        // Load title switch state
        boolean titleState = preferences.getBoolean("announceTitle_sms", true);
        // Set here before onResume runs updatePrefixRow, which reads this flag to style the prefix
        // row.
        titleAnnounced = titleState;
        if (titleState) {
            titleSwitch.setChecked(true);
        } else {
            titleSwitch.setChecked(false);
        }
        // Attaching the listener after setChecked keeps the restore step from invoking it.
        titleSwitch.setOnCheckedChangeListener(new switches.TitleSwitchListener(this, editor));

        // Load content switch state
        boolean contentState = preferences.getBoolean("announceContent_sms", false);
        if (contentState) {
            contentSwitch.setChecked(true);
        } else {
            contentSwitch.setChecked(false);
        }
        contentSwitch.setOnCheckedChangeListener(new SmsAnnouncementListener(1, editor));

        // Load flashlight switch state
        boolean flashlightState = preferences.getBoolean("flashlight_sms", false);
        if (flashlightState) {
            flashlightSwitch.setChecked(true);
        } else {
            flashlightSwitch.setChecked(false);
        }
        flashlightSwitch.setOnCheckedChangeListener(new WhatsAppAnnouncementListener(1, editor));

        // The before/after texts are edited in a new bottom sheet on each click; updatePrefixRow
        // makes this row unclickable when titleAnnounced is false.
        afterBeforeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = SMSActivity.this;
                BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
                dialog.setContentView(R.layout.dialog_after_befor_announce);
                Button cancel, save;
                cancel = dialog.findViewById(R.id.cancel);
                save = dialog.findViewById(R.id.save);
                EditText sayAfter = dialog.findViewById(R.id.say_after_etxt);
                EditText sayBefor = dialog.findViewById(R.id.say_bfor_etxt);


                sayAfter.setHint(context.getString(R.string.sms_send));
                sayBefor.setHint(context.getString(R.string.sms_from));
                String sayBeforHint = context.getString(R.string.sms_from);
                // With nothing stored, the before field is prefilled with the sms_from string
                // itself rather than only showing it as a hint. The after field starts empty and
                // shows its hint.
                String savedSayBefor = preferences.getString("sayBefor_sms", sayBeforHint);
                sayBefor.setText(savedSayBefor);
                String savedSayAfter = preferences.getString("sayAfter_sms", "");
                sayAfter.setText(savedSayAfter);
                ColorStateList colorS = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.skyblue));
                save.setBackgroundTintList(colorS);
                cancel.setOnClickListener(new SayCancelListener(dialog));
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Save the texts spoken before and after the message
                        SharedPreferences.Editor editor = preferences.edit();
                        // Both texts are trimmed before storing, so whitespace-only input is saved
                        // as an empty string, which then overrides the sms_from default the next
                        // time the sheet opens.
                        editor.putString("sayBefor_sms", sayBefor.getText().toString().trim());
                        editor.putString("sayAfter_sms", sayAfter.getText().toString().trim());
                        editor.apply(); // Apply the changes

                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        ringModeSwitch = findViewById(R.id.swch_ringmode_msg);

        // Load saved state from SharedPreferences
        boolean isSwitchChecked = preferences.getBoolean("switchState_ring_sms", false);

        // Set the switch state based on the saved value
        ringModeSwitch.setChecked(isSwitchChecked);

        // Save the state to SharedPreferences if the switch is on
        if (ringModeSwitch.isChecked()) {
            editor.putBoolean("switchState_ring_sms", true); // Save the state
            editor.apply(); // Apply the changes
        }

        // Attached after the restore, so only later toggles reach RingModeListener.
        ringModeSwitch.setOnCheckedChangeListener(new RingModeListener(preferences));


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101, the one used in onCreate, is handled, and only a grant shows a
        // toast; a denial is silent.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                Toast.makeText(this, getString(R.string.sms_permission_granted), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePrefixRow();
    }

    /**
     * Also run by TitleSwitchListener when the title switch is toggled.
     */
    public void updatePrefixRow() {
        ColorStateList greyTint, sky_Tint;
        greyTint = ContextCompat.getColorStateList(this, R.color.gray);
        sky_Tint = ContextCompat.getColorStateList(this, R.color.next_ic);
        // When titleAnnounced is true, the before/after row is clickable with normal colours and
        // the sky tint. When it is false, the row is unclickable and greyed. In both cases the
        // title switch is forced to match the flag.
        if (titleAnnounced) {
            // Because the title switch listener is already attached, setChecked invokes it
            // whenever this call actually changes the switch's state.
            titleSwitch.setChecked(true);
            afterBeforeLayout.setClickable(true);
            prefixText.setTextColor(getResources().getColor(R.color.hdr_txt_clr));
            prefixText2.setTextColor(getResources().getColor(R.color.txt_clr));
            prefixImage.setImageTintList(sky_Tint);
        } else {
            titleSwitch.setChecked(false);
            afterBeforeLayout.setClickable(false);
            prefixText.setTextColor(getResources().getColor(R.color.gray));
            prefixText2.setTextColor(getResources().getColor(R.color.gray));
            prefixImage.setImageTintList(greyTint);
        }
    }

}
