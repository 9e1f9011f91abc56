/*
 * Shows the location menu with two image buttons and a back icon, and opens one of two screens
 * from a shared debounced listener. onCreate initialises PermissionHelper with this activity
 * first, then loads the banner and wires the listeners. Every forward move goes through
 * showInterstitialForIntent, and the back key runs showBackAd before finish.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.locationClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import com.permissions.PermissionHelper;
import com.miritro.getdetails.truecallerhistory.callerhistory.base.BaseActivity;
import listeners.DebounceClickListener;
import app.caller.history.lookup.main.listener.MainBackListener;

public class LocationMainMenuActivity extends BaseActivity {
    public ImageView searchMobileButton;
    public ImageView mobileLocationButton;
    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_main_menu);

        PermissionHelper.init(this);

        RelativeLayout ll = findViewById(R.id.callerid_main_ll);

        loadBannerAd();

        searchMobileButton = findViewById(R.id.search_user_mobile_number);
        mobileLocationButton = findViewById(R.id.mobile_number_location);

        // The listener is an instance field, so it already exists when onCreate runs even though
        // it is declared further down the class.
        searchMobileButton.setOnClickListener(debouncedClickListener);
        mobileLocationButton.setOnClickListener(debouncedClickListener);

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
    }
    /**
     * One listener serves both buttons, and the view id picks the target screen. It passes 2000L
     * to DebounceClickListener, while the other menus pass 1000L.
     */
    public DebounceClickListener debouncedClickListener = new DebounceClickListener(2000L) {
        @Override
        public void onDebouncedClick(View view) {
            Intent intent;

            // A tap on search_user_mobile_number opens the phone-number map screen and
            // mobile_number_location opens the type selection menu; any other id falls to default
            // and opens nothing.
            switch (view.getId()) {
                case R.id.search_user_mobile_number:
                    intent = new Intent(LocationMainMenuActivity.this, Location_MapActivity.class) ;
                    break;
                case R.id.mobile_number_location:
                    intent = new Intent(LocationMainMenuActivity.this, Location_TypeSelection_Activity.class);
                    break;
                default:
                    return;
            }

            // The intent is handed to showInterstitialForIntent rather than passed to
            // startActivity here.
            showInterstitialForIntent(intent);
        }
    };
}
