/*
 * Screen that switches a background shake-detection service on and off. onCreate asks for
 * permissions, loads a banner ad, builds shake options (1000 interval, 2 shakes, sensibility 2.0,
 * background off) and registers a ShakeReceiver for two broadcast actions. It then writes those
 * options into ShakePreferences before starting ShakeService and setting the static isShaking
 * flag. The toggle button stops or restarts the same service, flipping the flag and the button
 * icon. onDestroy reaches the receiver through the shakeManager field, so it relies on onCreate
 * having run to the end.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WPData.shakeShortcut;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.ads.AdHostActivity;
import app.caller.history.common.core.features.shake.ShakeListener;
import app.caller.history.common.core.features.shake.ShakeManager;
import app.caller.history.common.core.features.shake.ShakeOptions;
import app.caller.history.common.core.features.shake.ShakePreferences;
import app.caller.history.common.core.features.shake.ShakeReceiver;
import app.caller.history.lookup.main.listener.MainBackListener;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import com.miritro.getdetails.truecallerhistory.callerhistory.WPData.shake_Detector.ShakeService;

public class ShakeMain extends AdHostActivity {
    /**
     * Static, so every instance shares this on/off state and it lasts beyond this activity within
     * the process. It is true while the service runs, and each onCreate starts the service.
     */
    public static boolean isShaking = true;
    /**
     * Icon is switched between the ons and offs drawables by ShakeToggleListener to match
     * isShaking.
     */
    public ImageView shakeButton;
    /**
     * Kept only so onDestroy can unregister the receiver created in onCreate.
     */
    public ShakeManager shakeManager;

    @Override
    public void onBackPressed() {
        // The back ad is requested before the activity finishes.
        showBackAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wamain_shake);
        // The request is made only on API 23 and up; below that, any failed check is ignored. One
        // request asks for all seven permissions with request code 0. Overlay is a special
        // permission, granted in the system settings, so it is checked with canDrawOverlays.
        if ((ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0 || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_NETWORK_STATE") != 0 || ContextCompat.checkSelfPermission(this, "android.permission.SET_WALLPAPER") != 0 || ContextCompat.checkSelfPermission(this, "android.permission.INTERNET") != 0 || (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this))) && Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_NETWORK_STATE", "android.permission.SET_WALLPAPER", "android.permission.INTERNET", "android.permission.SYSTEM_ALERT_WINDOW"}, 0);
        }
        loadBannerAd();
        this.shakeButton = (ImageView) findViewById(R.id.btnShake);
        ImageView shake = (ImageView) findViewById(R.id.shake);
        this.shakeButton.setOnClickListener(new ShakeToggleListener());
        ShakeOptions shakeOptions = new ShakeOptions();
        // Background is off; a shake needs a count of 2 within an interval of 1000, at sensibility
        // 2.0.
        shakeOptions.background = false;
        shakeOptions.interval = 1000;
        shakeOptions.shakeCount = 2;
        shakeOptions.sensibility = Float.valueOf(2.0f);
        ShakeManager manager = new ShakeManager(shakeOptions);
        ShakeDetectorListener shakeDetectorListener = new ShakeDetectorListener();
        // The receiver wraps a listener that adds no members of its own.
        manager.receiver = new ShakeReceiver(shakeDetectorListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("shake.detector");
        intentFilter.addAction("private.shake.detector");
        // The one receiver instance handles both actions and must be unregistered once, in
        // onDestroy.
        registerReceiver(manager.receiver, intentFilter);
        // Store the detector settings
        ShakePreferences preferences = manager.preferences = new ShakePreferences(this);
        Boolean background = manager.options.background;
        // Boolean and float values go through the raw editor; a failure is printed and skipped, so
        // the later saves still run.
        try {
            SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
            editor.putBoolean("BACKGROUND", background);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Count and interval are stored with save() under SHAKE_COUNT and SHAKE_INTERVAL.
        manager.preferences.save("SHAKE_COUNT", manager.options.shakeCount);
        manager.preferences.save("SHAKE_INTERVAL", manager.options.interval);
        ShakePreferences sensibilityPreferences = manager.preferences;
        Float sensibility = manager.options.sensibility;
        try {
            SharedPreferences.Editor editor = sensibilityPreferences.sharedPreferences.edit();
            editor.putFloat("SENSIBILITY", sensibility);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The service is started on every onCreate, whatever isShaking held before, and the flag
        // is set to true to match.
        startService(new Intent(this, ShakeService.class));
        isShaking = true;
        this.shakeManager = manager;
        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
    }

    @Override
    public void onDestroy() {
        // shakeManager is set only at the end of onCreate; onDestroy reads its receiver without a
        // null check on the manager.
        ShakeManager manager = this.shakeManager;
        Context context = getBaseContext();
        ShakeReceiver receiver = manager.receiver;
        // Unregistering is skipped when no receiver was attached.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Private constructor, so only ShakeMain creates it; its one use is as the ShakeReceiver's
     * listener.
     */
    public class ShakeDetectorListener implements ShakeListener {
        private ShakeDetectorListener() {
        }
    }

    public class ShakeToggleListener implements View.OnClickListener {
        private ShakeToggleListener() {
        }

        @Override
        public void onClick(View v) {
            // Each tap flips the shared flag: true means stop the service and show the off icon,
            // false means start it and show the on icon. The return keeps the two branches apart.
            if (ShakeMain.isShaking) {
                ShakeMain.isShaking = false;
                ShakeMain.this.shakeButton.setImageResource(R.drawable.offs);
                Context context = ShakeMain.this.getBaseContext();
                // Start and stop use the base context and the same ShakeService intent, so a stop
                // undoes the start from onCreate.
                context.stopService(new Intent(context, ShakeService.class));
                return;
            }
            ShakeMain.isShaking = true;
            ShakeMain.this.shakeButton.setImageResource(R.drawable.ons);
            Context context = ShakeMain.this.getBaseContext();
            context.startService(new Intent(context, ShakeService.class));
        }
    }
}
