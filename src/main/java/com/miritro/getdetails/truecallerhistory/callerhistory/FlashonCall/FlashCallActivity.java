/*
 * Shows the flash-on-call settings screen, reading and writing the "<package>_Pref" shared
 * preferences file. onCreate fills two switches and the frequency row from stored values and
 * passes one editor to both switch listeners. Clicking the row opens FrequencyDialogListener's
 * bottom sheet. The dialog's listeners write repeatCount and repeatTimesText straight back into
 * this activity. updateFrequencyRow disables and greys out that row whenever continueFlashlight is
 * true.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.FlashonCall;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdHostActivity;
import listeners.FlashOnOffListener;
import listeners.CallFlashListener;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

public class FlashCallActivity extends AdHostActivity {

    public static final int NONE = 0;

    public SharedPreferences prefs;

    /**
     * Pending repeat choice set by the dialog's select listeners; -1 means continuous, and only
     * the save button stores it.
     */
    public int repeatCount = 1;

    public TextView repeatTimesText;

    public SwitchCompat flashOnOffSwitch;

    public SwitchCompat callFlashSwitch;

    /**
     * Loaded in onCreate; updateFrequencyRow reads this field, not the switch, so a change must
     * reach the field before that call.
     */
    public boolean continueFlashlight;

    public TextView freqText;
    public TextView freqSubText;

    public ConstraintLayout flashTimeLayout;

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_flash_call);

        prefs = getSharedPreferences(getPackageName() + "_Pref", MODE_PRIVATE);

        loadBannerAd();

        SharedPreferences.Editor edit = prefs.edit();


        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        // FLASH button switch

        flashOnOffSwitch = findViewById(R.id.swch_flashonoff);

        // A missing key counts as on, so a fresh install shows the switch checked.
        if (prefs.getBoolean("IsflashOn", true)) {
            flashOnOffSwitch.setChecked(true);
        } else {
            flashOnOffSwitch.setChecked(false);
        }


        flashOnOffSwitch.setOnCheckedChangeListener(new FlashOnOffListener(edit));

        callFlashSwitch = findViewById(R.id.swch_callflash);

        freqText = findViewById(R.id.freq_txt);

        freqSubText = findViewById(R.id.frq_txt2);

        flashTimeLayout = findViewById(R.id.ly_flashcall_time);

        repeatTimesText = findViewById(R.id.flashtime_repeat);


        // -1 shows the continuous text. Otherwise 3 gives "3 " plus R.string.times and 1 gives "1
        // " plus R.string.time, and every value of 1 or less except -1 takes the singular form.
        int repeat = prefs.getInt("repeatFlashTimes", 1);

        if (repeat == -1) {
            repeatTimesText.setText(getString(R.string.continously));
        } else {
            if (repeat > 1) {
                repeatTimesText.setText(repeat + " " + getString(R.string.times));
            } else {
                repeatTimesText.setText(repeat + " " + getString(R.string.time));
            }
        }

        // Passing the activity lets the dialog read prefs and write repeatCount and
        // repeatTimesText back here.
        flashTimeLayout.setOnClickListener(new FrequencyDialogListener(this));

        continueFlashlight = prefs.getBoolean("continue_flashlight_call", false);

        if (continueFlashlight) {
            callFlashSwitch.setChecked(true);
        } else {
            callFlashSwitch.setChecked(false);
        }

        callFlashSwitch.setOnCheckedChangeListener(new CallFlashListener(this,edit));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after onCreate has found the views and read continueFlashlight, so the row's look
        // matches the stored setting on every return to the screen.
        updateFrequencyRow();
    }

    /**
     * Also run by CallFlashListener when the continuous switch is toggled.
     */
    public final void updateFrequencyRow() {
        // Enabled look: the row is clickable, the text uses normal colours and the count is yellow
        // with next_ic-tinted icons; the else branch blocks clicks and paints everything gray.
        if (!continueFlashlight) {
            flashTimeLayout.setClickable(true);

            //set text
            freqText.setTextColor(getResources().getColor(R.color.hdr_txt_clr));
            freqSubText.setTextColor(getResources().getColor(R.color.txt_clr));
            repeatTimesText.setTextColor(getResources().getColor(R.color.yellow));

            // getCompoundDrawables returns four slots with null for unset sides, hence the null
            // check.
            for (Drawable drawable : repeatTimesText.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(getColor(R.color.next_ic), PorterDuff.Mode.SRC_IN));
                }

            }

        } else {

            flashTimeLayout.setClickable(false);

            //set text
            freqText.setTextColor(getResources().getColor(R.color.gray));
            freqSubText.setTextColor(getResources().getColor(R.color.gray));
            repeatTimesText.setTextColor(getResources().getColor(R.color.gray));

            for (Drawable drawable : repeatTimesText.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(getColor(R.color.gray), PorterDuff.Mode.SRC_IN));
                }
            }

        }
    }


}
