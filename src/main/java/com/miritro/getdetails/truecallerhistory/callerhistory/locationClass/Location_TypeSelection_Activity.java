/*
 * Offers three icons that each open one location tool: caller information, the compass menu, or
 * the STD/ISD code list. One debounced listener maps the tapped view id to its target, and every
 * forward move goes through showInterstitialForIntent. The back key runs showBackAd before finish.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.locationClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import com.miritro.getdetails.truecallerhistory.callerhistory.base.BaseActivity;
import listeners.DebounceClickListener;
import app.caller.history.lookup.main.listener.MainBackListener;

public class Location_TypeSelection_Activity extends BaseActivity {

    public ImageView settingsIcon;
    public ImageView compassIcon;
    public ImageView stdIsdIcon;

    /**
     * Shared by all three icons, with DebounceClickListener's default constructor. The view id picks
     * the target, and an unmatched id returns without opening anything.
     */
    public DebounceClickListener clickListener = new DebounceClickListener(1000L) {
        // The argument passed here is 1000L, half of the 2000L that the location main menu passes.
        @Override
        public void onDebouncedClick(View v) {
            Intent intent;
            switch (v.getId()) {
                // locator_settings_iv opens Caller_Information, not a settings screen.
                case R.id.locator_settings_iv:
                    intent = new Intent(Location_TypeSelection_Activity.this, Caller_Information.class);
                    break;
                case R.id.mobile_compass_iv:
                    intent = new Intent(Location_TypeSelection_Activity.this, Location_With_CompassActivity.class);
                    break;
                case R.id.std_isd_home_iv:
                    intent = new Intent(Location_TypeSelection_Activity.this, STDCodesListing_Activity.class);
                    break;
                default:
                    return;
            }
            showInterstitialForIntent(intent);
        }
    };

    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_type_selection);

        RelativeLayout ll = findViewById(R.id.main_rl);

        // Each icon is looked up and given the same listener; these lookups only work after
        // setContentView, otherwise findViewById returns null.
        compassIcon = findViewById(R.id.mobile_compass_iv);
        compassIcon.setOnClickListener(clickListener);
        stdIsdIcon = findViewById(R.id.std_isd_home_iv);
        stdIsdIcon.setOnClickListener(clickListener);
        settingsIcon = findViewById(R.id.locator_settings_iv);
        settingsIcon.setOnClickListener(clickListener);

        loadBannerAd();

        // The on-screen back icon uses MainBackListener, while the system back key goes through
        // onBackPressed.
        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
    }
}
