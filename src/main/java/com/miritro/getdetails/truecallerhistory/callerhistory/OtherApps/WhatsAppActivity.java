/*
 * Screen that shows and edits stored call and message settings, with four switches and four rows
 * that open bottom sheets. onCreate reads each setting from a private preference file, shows it,
 * and attaches a listener that writes changes back. The public views, prefs and counters are
 * shared state: the dialog classes in this package read and write them directly, and their save
 * buttons refresh the labels set here. repeatTimes is one field used by both repeat sheets, and
 * each sheet reloads it from its own key when opened.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.ads.AdHostActivity;
import listeners.DebounceClickListener;
import app.settings.listeners.PreferenceSwitchListener;

public class WhatsAppActivity extends AdHostActivity {

    public ConstraintLayout msgDelayLayout,callRepeatLayout,callDelayLayout,msgRepeatLayout;
    public SwitchCompat msgAnnounceSwitch,flashlightSwitch,muteSwitch,callAnnounceSwitch;
    public TextView msgDelayText,msgRepeatText,callDelayText,callRepeatText;
    /**
     * Opened in onCreate; every dialog class reads this instance, so none may run before onCreate
     * sets it.
     */
    public SharedPreferences prefs;
    /**
     * msgDelaySeconds stays 0 until MsgDelayClick opens its sheet, while callDelaySeconds is
     * loaded in onCreate; both hold seek-bar values that are only stored on save.
     */
    public int msgDelaySeconds,callDelaySeconds;
    /**
     * Shared by the call and message repeat sheets: -1 means continue, otherwise it holds a count.
     */
    public int repeatTimes=1;
    public static final int DEFAULT_VALUE=0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);

        loadBannerAd();

        // The file name is the package name followed by "_Pref", and MODE_PRIVATE limits it to
        // this app.
        prefs = getSharedPreferences(getPackageName()+"_Pref",MODE_PRIVATE);
        // This editor is handed only to the flashlight switch listener; the other switches make a
        // fresh editor for each change.
        SharedPreferences.Editor editor = prefs.edit();

        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new DebounceClickListener(2000L) {
            @Override
            public final void onDebouncedClick(View view) {
                onBackPressed();
            }
        });

        flashlightSwitch =(SwitchCompat)findViewById(R.id.switchFlashlight);
        // Defaults differ per key: flashlight and mute start off, and the two announce switches
        // start on.
        if(prefs.getBoolean("flashlight_wpmessage",false)){
            flashlightSwitch.setChecked(true);
        }else {
            flashlightSwitch.setChecked(false);
        }
        // The checked state is set before any listener is attached, so loading the saved value
        // does not write it back; the same order holds for the other switches.
        flashlightSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener(1,editor));

        callAnnounceSwitch =(SwitchCompat)findViewById(R.id.wp_call_anc);
        if(prefs.getBoolean("wp_call_announce",true)){
            callAnnounceSwitch.setChecked(true);
        }else {
            callAnnounceSwitch.setChecked(false);
        }
        // Each toggle is stored at once with apply, without a save step.
        callAnnounceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor1 = prefs.edit();
            editor1.putBoolean("wp_call_announce",isChecked);
            editor1.apply();
        });

        callRepeatLayout = (ConstraintLayout) findViewById(R.id.wp_anuce_time_call);
        callRepeatText = (TextView)findViewById(R.id.wptime_repeatCall);

        int callrepeatTimes = prefs.getInt("wpcall_repeatTimes",1);
        // This text is always replaced by the branch below: -1 shows the continously string,
        // counts above 1 use times and the rest use time. Example: 3 gives "3 " plus times.
        callRepeatText.setText(callrepeatTimes+" "+getString(R.string.time));
        if(callrepeatTimes==-1){
            callRepeatText.setText(getString(R.string.continously));
        }
        else {
            if(callrepeatTimes>1){
                callRepeatText.setText(callrepeatTimes+" "+getString(R.string.times));
            }else {
                callRepeatText.setText(callrepeatTimes+" "+getString(R.string.time));
            }

        }
        callRepeatLayout.setOnClickListener(new CallRepeatClick(this));

        callDelayLayout = (ConstraintLayout) findViewById(R.id.wp_dely_time_call);
        callDelayText = (TextView)findViewById(R.id.wpDelayProgressCall);
        // Kept in the shared field; CallDelayClick reloads it from the same key and default when
        // its sheet opens.
        callDelaySeconds = prefs.getInt("wp_call_delay",5);

        callDelayText.setText(callDelaySeconds+" "+getString(R.string.sec));
        callDelayLayout.setOnClickListener(new CallDelayClick(this));

        msgAnnounceSwitch =(SwitchCompat)findViewById(R.id.wp_msg_anc);
        if(prefs.getBoolean("wp_message_announce",true)){
            msgAnnounceSwitch.setChecked(true);
        }else {
            msgAnnounceSwitch.setChecked(false);
        }
        msgAnnounceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor12 = prefs.edit();
            editor12.putBoolean("wp_message_announce",isChecked);
            editor12.apply();
        });

        msgDelayLayout = (ConstraintLayout) findViewById(R.id.wp_dely_time);
        msgDelayText = (TextView)findViewById(R.id.wpDelayProgress);
        // A local here; msgDelaySeconds is filled only when the message delay sheet opens.
        int msgDelay = prefs.getInt("wp_msg_delay",5);

        msgDelayText.setText(msgDelay+" "+getString(R.string.sec));

        msgDelayLayout.setOnClickListener(new MsgDelayClick(this));
        msgRepeatLayout = (ConstraintLayout) findViewById(R.id.wp_anuce_time);
        msgRepeatText = (TextView)findViewById(R.id.wptime_repeat);
        // Same label rule as the call repeat row, read from wpmsg_repeatTimes.
        int msgrepeatTimes = prefs.getInt("wpmsg_repeatTimes",1);
        msgRepeatText.setText(msgrepeatTimes+" "+getString(R.string.time));
        if(msgrepeatTimes==-1){
            msgRepeatText.setText(getString(R.string.continously));
        }
        else {
            if(msgrepeatTimes>1){
                msgRepeatText.setText(msgrepeatTimes+" "+getString(R.string.times));
            }else {
                msgRepeatText.setText(msgrepeatTimes+" "+getString(R.string.time));
            }

        }
        msgRepeatLayout.setOnClickListener(new MsgRepeatClick(this));





        muteSwitch =(SwitchCompat)findViewById(R.id.wp_mutemode);
        // Default off; each change is stored under wp_mute by the listener below.
        if(prefs.getBoolean("wp_mute",false)){
            muteSwitch.setChecked(true);
        }else {
            muteSwitch.setChecked(false);
        }
        muteSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor13 = prefs.edit();
            editor13.putBoolean("wp_mute",isChecked);
            editor13.apply();
        });


    }





}
