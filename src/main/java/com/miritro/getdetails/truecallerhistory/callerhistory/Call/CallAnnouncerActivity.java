/*
 * Builds the call-announcer settings screen, reading each row's value from the preferences file
 * named after the package plus "_Pref". The three switches write their new state back as soon as
 * they change. Rows that need more input hand off to listener classes that open bottom sheets.
 * Those listeners read and write this activity's public fields, such as preferences, delaySeconds
 * and repeatTimes, and update its summary text views when they save. The speakCallerNumber switch
 * greys out and disables the unknown-caller row, and onResume applies that style again from
 * speakNumberEnabled.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Call;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdHostActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import androidx.appcompat.content.res.AppCompatResources;

public class CallAnnouncerActivity extends AdHostActivity {

    public TextView unknownAnnounceText;
    public SharedPreferences preferences;
    public SwitchCompat ringModeSwitch, nameSwitch,numberSwitch;
    public ConstraintLayout beforeAfterLayout, unknownNameLayout, delayLayout, repeatLayout;
    /**
     * Pending delay in seconds, shared by the delay sheet's listeners. It is set from the stored
     * value when the sheet opens and changed as the seek bar moves. It is written to preferences
     * only on save.
     */
    public int delaySeconds;
    public TextView delayProgressText;
    public TextView repeatTimeText, unknownAnnounceLabel;
    /**
     * Pending repeat count chosen in the repeat sheet: 1 to 4, or -1 for continuous. It starts at
     * 1 and is loaded again from preferences each time the sheet opens.
     */
    public int repeatTimes = 1;
    /**
     * Copy of the speakCallerNumber preference, kept so onResume can restyle the unknown-caller
     * row without reading preferences again.
     */
    public boolean speakNumberEnabled;

    public ImageView unknownAnnounceImage;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_announcer);
        // Must come before the row setup below, since every read and every listener created here
        // goes through this preferences object.
        preferences = getSharedPreferences(getPackageName() + "_Pref", MODE_PRIVATE);
        loadBannerAd();
/////////////////////////////////////////////////back///////////////////////////////////////////

        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        unknownAnnounceText=findViewById(R.id.unkwn_anc_txt);
        unknownAnnounceLabel=findViewById(R.id.unkwn_anc);
        unknownAnnounceImage=findViewById(R.id.unkwn_anc_img);
/////////////////////////////////////////////////////////Mute Ringer/////////////////////////////////////////////////////////
        ringModeSwitch=findViewById(R.id.swch_ringmode);
        // Defaults to off when the key has never been written.
        boolean isMuteEnable=preferences.getBoolean("mute_call_announce",false);
        if (isMuteEnable)
            ringModeSwitch.setChecked(true);
        else
            ringModeSwitch.setChecked(false);
        // Each toggle is stored with apply as soon as it changes; switches have no separate save
        // step.
        ringModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("mute_call_announce", isChecked);
                editor.apply();
            }
        });
///////////////////////////////////////////bfore after say text////////////////////////////////////////////// 
        beforeAfterLayout=findViewById(R.id.afetr_bfor_anunce);
        beforeAfterLayout.setOnClickListener(new SayTextClickListener(this));
//////////////////////////////////////unknown number//////////////////////////////////////////////////////////////////
        boolean announceName = preferences.getBoolean("announceName", true);
        String customName = preferences.getString("customName", getString(R.string.unknown_bumber));
        // The custom name is shown only when announceName is on and the stored name is non-empty.
        // For example, announceName true with customName "" falls through to the announce-number
        // text. When customName was never stored, its default is a resource string, so the
        // custom-name branch is taken.
        if (announceName && !customName.isEmpty()) {
            unknownAnnounceText.setText(getString(R.string.custum_name) + " " + customName);
        } else {
            unknownAnnounceText.setText(getString(R.string.announce_number));
        }
        unknownNameLayout = findViewById(R.id.unknown_n_anunce);
        unknownNameLayout.setOnClickListener(new UnknownNameClickListener(this));
///////////////////////////////////////////////////Dely Before Annoucement//////////////////////////////////////////////
        delayLayout = findViewById(R.id.ly_dely_time);
        delayProgressText = findViewById(R.id.DelayProgress);
        // The delay is stored under the key "5" with a default of 5 seconds. DelayClickListener
        // and DelaySaveListener use the same key, so all three must change together.
        int savedProgress = preferences.getInt("5", 5);
        delayProgressText.setText(savedProgress + " " + getString(R.string.sec));
        delayLayout.setOnClickListener(new DelayClickListener(this));
////////////////////////////////////////////////////caller name/////////////////////////////////////////////
        nameSwitch=findViewById(R.id.swch_name_speck);
        // Speaking the caller's name and speaking the number both default to on.
        boolean isNameEnable=preferences.getBoolean("speakCallerName",true);
        if (isNameEnable)
            nameSwitch.setChecked(true);
        else
            nameSwitch.setChecked(false);
        nameSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("speakCallerName", isChecked);
                editor.apply();
            }
        });
//////////////////////////////////////////////////////////Caller Number/////////////////////////////////////////
        numberSwitch=findViewById(R.id.swch_number_speck);
        speakNumberEnabled=preferences.getBoolean("speakCallerNumber",true);
        if (speakNumberEnabled)
            numberSwitch.setChecked(true);
        else
            numberSwitch.setChecked(false);
        numberSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked gives the enabled style: the row takes clicks and uses the normal
                // colours. Unchecked stops the row taking clicks and turns the label, summary and
                // arrow grey. onResume repeats these same two branches.
                if (isChecked) {
                    unknownNameLayout.setClickable(true);
                    unknownAnnounceLabel.setTextColor(getResources().getColor(R.color.hdr_txt_clr));
                    unknownAnnounceText.setTextColor(getResources().getColor(R.color.txt_clr));
                    ColorStateList colorStateList = AppCompatResources.getColorStateList(CallAnnouncerActivity.this, R.color.next_ic);
                    unknownAnnounceImage.setImageTintList(colorStateList);
                } else {
                    unknownNameLayout.setClickable(false);
                    unknownAnnounceLabel.setTextColor(getResources().getColor(R.color.gray));
                    unknownAnnounceText.setTextColor(getResources().getColor(R.color.gray));
                    ColorStateList colorStateList = AppCompatResources.getColorStateList(CallAnnouncerActivity.this, R.color.gray);
                    unknownAnnounceImage.setImageTintList(colorStateList);
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("speakCallerNumber", isChecked);
                editor.apply();
                // Kept in step with the switch so a later onResume shows the same state.
                speakNumberEnabled = isChecked;
            }
        });
////////////////////////////////////////////Repeat Announcement/////////////////////////////////////////////
        repeatLayout = findViewById(R.id.ly_anuce_time);
        repeatTimeText = findViewById(R.id.time_repeat);
        int savedTimes = preferences.getInt("repeatAnnouncementTimes", 1);
        // -1 shows the continuous text and counts above 1 use the plural word. Anything else,
        // including the default 1, uses the singular; for example, 3 shows as "3" plus the times
        // text.
        if (savedTimes == -1) {
            repeatTimeText.setText(getString(R.string.continously));
        } else if (savedTimes > 1) {
            repeatTimeText.setText(savedTimes + " " + getString(R.string.times));
        } else {
            repeatTimeText.setText(savedTimes + " " + getString(R.string.time));
        }
        repeatLayout.setOnClickListener(new RepeatClickListener(this));
    }
    /**
     * Runs after onCreate, so the views looked up there are already assigned. It reapplies the
     * enabled or greyed style from speakNumberEnabled, as read in onCreate or last switched.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (speakNumberEnabled) {
            unknownNameLayout.setClickable(true);
            unknownAnnounceLabel.setTextColor(getResources().getColor(R.color.hdr_txt_clr));
            unknownAnnounceText.setTextColor(getResources().getColor(R.color.txt_clr));
            ColorStateList colorStateList = AppCompatResources.getColorStateList(CallAnnouncerActivity.this, R.color.next_ic);
            unknownAnnounceImage.setImageTintList(colorStateList);
        } else {
            unknownNameLayout.setClickable(false);
            unknownAnnounceLabel.setTextColor(getResources().getColor(R.color.gray));
            unknownAnnounceText.setTextColor(getResources().getColor(R.color.gray));
            ColorStateList colorStateList = AppCompatResources.getColorStateList(CallAnnouncerActivity.this, R.color.gray);
            unknownAnnounceImage.setImageTintList(colorStateList);
        }
    }
}
