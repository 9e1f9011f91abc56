/*
 * Lets the user pick one of three compass styles, and asks for fine location permission as soon as
 * the screen opens. The standard and normal icons both open NormalCompassActivity, and the
 * satellite icon opens SatelliteCompassActivity. All navigation passes through
 * showInterstitialForIntent, and the back key runs showBackAd before finish. A permission result
 * only changes the UI when it is denied, which shows a toast.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.locationClass;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import com.permissions.PermissionHelper;
import com.miritro.getdetails.truecallerhistory.callerhistory.base.BaseActivity;
import listeners.DebounceClickListener;
import app.caller.history.lookup.main.listener.MainBackListener;

public class Location_With_CompassActivity extends BaseActivity {

    public ImageView standardCompassIcon;
    public ImageView satelliteCompassIcon;
    public ImageView normalCompassIcon;

    public DebounceClickListener clickListener = new DebounceClickListener(1000L) {
        @Override
        public void onDebouncedClick(View v) {
            Intent intent;
            switch (v.getId()) {
                // Both standard_compass_iv and normal_compass_iv lead to the same activity, and an
                // unknown id returns without navigating.
                case R.id.standard_compass_iv:
                    intent = new Intent(Location_With_CompassActivity.this, NormalCompassActivity.class);
                    break;
                case R.id.normal_compass_iv:
                    intent = new Intent(Location_With_CompassActivity.this, NormalCompassActivity.class);
                    break;
                case R.id.satellite_compass_iv:
                    intent = new Intent(Location_With_CompassActivity.this, SatelliteCompassActivity.class);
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
        setContentView(R.layout.activity_location_map_compass);

        RelativeLayout ll = findViewById(R.id.main_rl);

        standardCompassIcon = findViewById(R.id.standard_compass_iv);
        standardCompassIcon.setOnClickListener(clickListener);
        normalCompassIcon = findViewById(R.id.normal_compass_iv);
        normalCompassIcon.setOnClickListener(clickListener);
        satelliteCompassIcon = findViewById(R.id.satellite_compass_iv);
        satelliteCompassIcon.setOnClickListener(clickListener);

        // permissions init
        PermissionHelper.checkAndRequest(this, "android.permission.ACCESS_FINE_LOCATION");

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
        loadBannerAd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 is handled; any other code passes through the switch with no
        // effect.
        switch (requestCode) {
            case 123:
                // A grant needs nothing further here, so that branch is empty; an empty result
                // array or a refusal falls to the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
