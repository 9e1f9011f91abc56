/*
 * Home screen that turns taps on ten feature tiles into navigation. Every tile uses a debounced
 * listener and checks isfirst_time, which onResume reloads from the first_time preference. While
 * that is true, a tap opens PermisstionActivity with the tile's navigateTo index; otherwise the
 * feature screen's Intent, carrying the same index, goes to showInterstitialForIntent. The call
 * theme and contacts tiles also need the app to be the default dialer, which requestDefaultDialer
 * checks and, if needed, asks for. Back presses and the native ad slot go to ad helpers from the
 * AdHostActivity hierarchy.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ads.AdConfig;
import app.ads.AdHostActivity;

import com.miritro.getdetails.truecallerhistory.callerhistory.Audio.AudioActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.Battery.BatteryActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.Call.CallAnnouncerActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities.CallThemeActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Contacts.ContactsActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.DoNotDisturb.DonotDisturbActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.FlashonCall.FlashCallActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.OtherApps.WhatsAppActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.SMS.SMSActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.Torchlight.TorchActivity;

import roles.RoleHelper;

import plugin.adsdk.service.AppOpenManager;

import listeners.DebounceClickListener;

public class MainActivity extends AdHostActivity {
    /**
     * The same package-named _Pref file that LanguageActivity writes language_shown to; here only
     * first_time is read from it.
     */
    public SharedPreferences preferences;
    /**
     * Starts true and is replaced from first_time on every onResume, so a value stored while
     * another screen was in front takes effect when the user returns here.
     */
    public boolean isfirst_time = true;
    /**
     * Back never reaches super, so it does not close the home screen by itself. A nonzero
     * AdConfig.backAdCount shows the back ad, and zero runs addAdFragment instead.
     */
    @Override
    public final void onBackPressed() {
        if(AdConfig.backAdCount != 0){
            showBackAd();
        } else {
            addAdFragment();
        }
    }

    /**
     * Returns true only when the app is already the default dialer. In every other case it returns
     * false, usually after starting a system request with request code 1, so callers stop and the
     * user has to tap again once the app holds the role.
     */
    public final boolean requestDefaultDialer() {
        // getDefaultDialerPackage does not exist before API 23; the resulting NoSuchMethodError is
        // swallowed so the request path below still runs.
        try {
            final TelecomManager telecomManager = (TelecomManager)getSystemService(TELECOM_SERVICE);
            if (getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                return true;
            }
        }catch (NoSuchMethodError e){}
        // From API 29 the dialer is a role, so the request uses the Intent built by
        // RoleHelper.createRoleIntent from RoleManager. Older versions send
        // ACTION_CHANGE_DEFAULT_DIALER with the package name as an extra.
        if(Build.VERSION.SDK_INT >= 29) {
            Intent intent = RoleHelper.createRoleIntent((RoleManager) getSystemService(ROLE_SERVICE));
            intent.putExtra(RoleManager.ROLE_DIALER, getPackageName());
            startActivityForResult(intent, 1);
        }else {
            final TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
            if (getPackageName().equals(telecomManager.getDefaultDialerPackage()))
                return false;
            Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
            startActivityForResult(intent, 1);
        }

        // Both launch branches fall through to false, so the feature never opens on the same tap
        // that asks for the role.
        return false;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = getSharedPreferences(getPackageName() + "_Pref", Context.MODE_PRIVATE);

        // --------------------- native ad
        ViewGroup nativeAdContainer = findViewById(R.id.native_ad_container);
        // An empty nativeAd id hides the container instead of requesting an ad into it.
        if (TextUtils.isEmpty(AdConfig.model.adMob.nativeAd)) {
            nativeAdContainer.setVisibility(View.GONE);
        } else {
            // This activity is passed to AppOpenManager.addExcludedActivity only when
            // AdConfig.shouldShowAppOpenAd() is true; the big native ad is requested either way.
            if (AdConfig.shouldShowAppOpenAd()) AppOpenManager.addExcludedActivity(MainActivity.this);
            // loadBigNativeAd reuses an already loaded native ad when preloading is on and one
            // exists; otherwise a fresh ad is loaded.
            loadBigNativeAd(nativeAdContainer);
        }

        ImageView setting = findViewById(R.id.setting);
        // Settings opens on a plain click with no debounce, unlike every other control on this
        // screen.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });

        ImageView languageSetting = findViewById(R.id.lang_setting);
        // Launches LanguageActivity without is_from_splash, so its confirm ends with an
        // interstitial and its back press uses default handling.
        languageSetting.setOnClickListener(new DebounceClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(MainActivity.this, LanguageActivity.class));
            }
        });

        LinearLayout CallAnnounce = findViewById(R.id.call_announce);
        CallAnnounce.setOnClickListener(new DebounceClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                // The navigateTo indexes run 0 to 9 in tile order: call announce 0, audio 1, SMS
                // 2, battery 3, flash 4, torch 5, wp popup 6, do not disturb 7, call theme 8,
                // contacts 9. The same index goes to PermisstionActivity on first use and to the
                // feature Intent afterwards, so it travels with either Intent.
                if (isfirst_time)
                {
                    Intent intent = new Intent(MainActivity.this, PermisstionActivity.class);
                    intent.putExtra("navigateTo",0);
                    startActivity(intent);
                }
                else
                {
                    // After first use, the feature Intent is handed to showInterstitialForIntent
                    // rather than started here.
                    showInterstitialForIntent(new Intent(MainActivity.this,CallAnnouncerActivity.class).putExtra("navigateTo",0));
                }
            }
        });

        LinearLayout AudioAnnounce = findViewById(R.id.audio_announce);
        AudioAnnounce.setOnClickListener(new DebounceClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                if (isfirst_time)
                {
                    Intent intent = new Intent(MainActivity.this, PermisstionActivity.class);
                    intent.putExtra("navigateTo",1);
                    startActivity(intent);
                }
                else
                {
                    showInterstitialForIntent(new Intent(MainActivity.this, AudioActivity.class).putExtra("navigateTo",1));
                }
            }
        });

        LinearLayout sms = findViewById(R.id.sms_announce);
        sms.setOnClickListener(new DebounceClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                if (isfirst_time)
                {
                    Intent intent = new Intent(MainActivity.this, PermisstionActivity.class);
                    intent.putExtra("navigateTo",2);
                    startActivity(intent);
                }
                else
                {
                    showInterstitialForIntent(new Intent(MainActivity.this, SMSActivity.class).putExtra("navigateTo",2));
                }
            }
        });

        LinearLayout Battery = findViewById(R.id.battery_announce);
        Battery.setOnClickListener(new DebounceClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {

                if (isfirst_time)
                {
                    Intent intent = new Intent(MainActivity.this, PermisstionActivity.class);
                    intent.putExtra("navigateTo",3);
                    startActivity(intent);
                }
                else
                {
                    showInterstitialForIntent(new Intent(MainActivity.this, BatteryActivity.class).putExtra("navigateTo",3));
                }
            }
        });

        LinearLayout flashCall = findViewById(R.id.flash_oncall);
        flashCall.setOnClickListener(new DebounceClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {

                if (isfirst_time)
                {
                    Intent intent = new Intent(MainActivity.this, PermisstionActivity.class);
                    intent.putExtra("navigateTo",4);
                    startActivity(intent);
                }
                else
                {
                    showInterstitialForIntent(new Intent(MainActivity.this, FlashCallActivity.class).putExtra("navigateTo",4));
                }
            }
        });

        LinearLayout torchlight = findViewById(R.id.torch_layout);
        torchlight.setOnClickListener(new DebounceClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                if (isfirst_time)
                {
                    Intent intent = new Intent(MainActivity.this, PermisstionActivity.class);
                    intent.putExtra("navigateTo",5);
                    startActivity(intent);
                }
                else
                {
                    showInterstitialForIntent(new Intent(MainActivity.this, TorchActivity.class).putExtra("navigateTo",5));
                }
            }
        });

        LinearLayout waPopup = findViewById(R.id.wp_announce);
        waPopup.setOnClickListener(new DebounceClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                if (isfirst_time)
                {
                    Intent intent = new Intent(MainActivity.this, PermisstionActivity.class);
                    intent.putExtra("navigateTo",6);
                    startActivity(intent);
                }
                else
                {
                    showInterstitialForIntent(new Intent(MainActivity.this, WhatsAppActivity.class).putExtra("navigateTo",6));
                }
            }
        });

        LinearLayout donot = findViewById(R.id.do_not_disturb);
        donot.setOnClickListener(new DebounceClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                if (isfirst_time)
                {
                    Intent intent = new Intent(MainActivity.this, PermisstionActivity.class);
                    intent.putExtra("navigateTo",7);
                    startActivity(intent);
                }
                else
                {
                    showInterstitialForIntent(new Intent(MainActivity.this, DonotDisturbActivity.class).putExtra("navigateTo",7));
                }
            }
        });

        LinearLayout themes = findViewById(R.id.Call_theme);
        themes.setOnClickListener(new DebounceClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {

                if (isfirst_time)
                {
                    Intent intent = new Intent(MainActivity.this, PermisstionActivity.class);
                    intent.putExtra("navigateTo",8);
                    startActivity(intent);
                }
                else
                {
                    // Call themes need the default dialer role. When requestDefaultDialer returns
                    // false, because a role request was just started or the role is missing, the
                    // tap ends here. The interstitial path runs only when the app already holds
                    // the role.
                    if (!requestDefaultDialer()) {
                        return;
                    }
                    else
                    showInterstitialForIntent(new Intent(MainActivity.this, CallThemeActivity.class).putExtra("navigateTo",8));
                }
            }
        });

        LinearLayout contacts = findViewById(R.id.contacts);
        contacts.setOnClickListener(new DebounceClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                if (isfirst_time)
                {
                    Intent intent = new Intent(MainActivity.this, PermisstionActivity.class);
                    intent.putExtra("navigateTo",9);
                    startActivity(intent);
                }
                else
                {
                    // Same dialer gate as the call theme tile. For example, on API 30 with another
                    // dialer set, the first tap opens the role request and returns; a tap after
                    // the user grants the role finds the package as default and opens
                    // ContactsActivity.
                    if (!requestDefaultDialer()) {
                        return;
                    }
                    else
                    showInterstitialForIntent(new Intent(MainActivity.this, ContactsActivity.class).putExtra("navigateTo",9));
                }
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A missing first_time key counts as true, so on a fresh install every tile routes to the
        // permission screen until something stores false.
        isfirst_time = preferences.getBoolean("first_time",true);
    }




}
