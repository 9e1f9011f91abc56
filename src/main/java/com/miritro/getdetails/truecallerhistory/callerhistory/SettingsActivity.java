package com.miritro.getdetails.truecallerhistory.callerhistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.Audio.AudioActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.DoNotDisturb.DonotDisturbActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.FlashonCall.FlashCallActivity;

import app.ads.AdConfig;
import app.ads.AdHostActivity;

import listeners.DebounceClickListener;

/**
 * Settings menu. Each row either opens a screen or runs an AdConfig action.
 */
public class SettingsActivity extends AdHostActivity {

    public ImageView backImage;

    public ConstraintLayout languageLayout;
    public ConstraintLayout audioLayout;
    public ConstraintLayout flashLayout;
    public ConstraintLayout doNotDisturbLayout;
    public ConstraintLayout rateLayout;
    public ConstraintLayout shareLayout;
    public ConstraintLayout privacyPolicyLayout;

    @Override
    public final void onBackPressed() {

        // Back first goes through the interstitial. The real back only happens in its callback.
        showInterstitial(() -> callSuperOnBackPressed());
    }

    /**
     * Lets the interstitial callback reach the inherited back behaviour. Calling this class's
     * override instead would show the interstitial again.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        loadBannerAd();

        backImage = (ImageView) findViewById(R.id.imgback);

        languageLayout = (ConstraintLayout) findViewById(R.id.constraint_language);
        rateLayout = (ConstraintLayout) findViewById(R.id.constraint_rate);
        shareLayout = (ConstraintLayout) findViewById(R.id.constraint_share);
        privacyPolicyLayout = (ConstraintLayout) findViewById(R.id.constraint_privacypolicy);

        audioLayout = (ConstraintLayout) findViewById(R.id.constraint_audio_settings);
        flashLayout = (ConstraintLayout) findViewById(R.id.constraint_flash);
        doNotDisturbLayout = (ConstraintLayout) findViewById(R.id.constraint_donotdisturb);
        // One listener instance serves every row. 2000L is the value passed to
        // DebounceClickListener.
        DebounceClickListener clickListener = new DebounceClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                int id = v.getId();
                if (id == R.id.imgback) {
                    // The back arrow takes the same interstitial path as the system back.
                    onBackPressed();
                } else {
                    Intent intent;
                    // Rate, share and privacy return early because AdConfig handles them. The
                    // other cases reach the shared startActivity.
                    switch (v.getId()) {
                        case R.id.constraint_language:
                            intent = new Intent(SettingsActivity.this, LanguageActivity.class);
                            break;
                        case R.id.constraint_rate:
                            AdConfig.rateApp(SettingsActivity.this);
                            return;
                        case R.id.constraint_share:
                            AdConfig.shareApp(SettingsActivity.this);
                            return;
                        case R.id.constraint_privacypolicy:
                            AdConfig.openPrivacyPolicy(SettingsActivity.this);
                            return;
                        case R.id.constraint_audio_settings:
                            intent = new Intent(SettingsActivity.this, AudioActivity.class);
                            break;
                        case R.id.constraint_flash:
                            intent = new Intent(SettingsActivity.this, FlashCallActivity.class);
                            break;
                        case R.id.constraint_donotdisturb:
                            intent = new Intent(SettingsActivity.this, DonotDisturbActivity.class);
                            break;
                        default:
                            return;
                    }
                    // Common code to start the activity (if not in the onBackPressed case)
                    startActivity(intent);
                }
            }
        };

        // Each view registered here needs a case above, or its clicks hit default and do nothing.
        backImage.setOnClickListener(clickListener);
        languageLayout.setOnClickListener(clickListener);
        audioLayout.setOnClickListener(clickListener);
        flashLayout.setOnClickListener(clickListener);
        doNotDisturbLayout.setOnClickListener(clickListener);
        rateLayout.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        privacyPolicyLayout.setOnClickListener(clickListener);
    }

}
