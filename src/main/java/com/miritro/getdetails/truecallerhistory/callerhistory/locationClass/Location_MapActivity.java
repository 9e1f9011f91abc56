/*
 * Collects a phone number with a country picker and opens a map screen for it once fine location
 * permission is held. onCreate reuses the call history layout, retitles it, and presets the
 * country from the device locale; the submit icon goes to MapSubmitListener. openMapIfPermitted
 * writes the number and country name into static fields on App, not intent extras, before starting
 * SearchMobile_ShowMapViewActivity. A granted result for request code 123 runs openMapIfPermitted
 * again.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.locationClass;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.CountrySelectClass.PhoneEditText;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import com.permissions.PermissionHelper;
import com.miritro.getdetails.truecallerhistory.callerhistory.base.BaseActivity;
import app.caller.history.lookup.main.listener.MainBackListener;
import com.miritro.getdetails.truecallerhistory.callerhistory.location.MapSubmitListener;

import java.util.Locale;

public class Location_MapActivity extends BaseActivity {
    public PhoneEditText phoneNumberInput;
    public ImageView submitButton;
    public TextView titleText;

    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    public void openMapIfPermitted() {
        // Nothing is stored or opened unless checkAndRequest returns true.
        if (PermissionHelper.checkAndRequest(this, "android.permission.ACCESS_FINE_LOCATION")){
            // App.number and App.country are set before startActivity, so they already hold this
            // entry when the next screen starts.
            App.number=phoneNumberInput.getPhoneNumber();
            App.country=phoneNumberInput.getcontryname().getName();
            Intent intent = new Intent(Location_MapActivity.this, SearchMobile_ShowMapViewActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_history_home);
        RelativeLayout ll = findViewById(R.id.callerid_main_ll);

        phoneNumberInput = findViewById(R.id.edit_text_number);
        submitButton = findViewById(R.id.submit_tv);
        titleText = findViewById(R.id.enternumber_title);

        titleText.setText("Location Map");

        loadBannerAd();

        // API 24 and later read the first locale in the list, older versions the single locale
        // field. getCountry gives the region code, for example "IN" for en-IN, or an empty string
        // when the locale has no region.
        Locale loc = Build.VERSION.SDK_INT >= 24 ? getResources().getConfiguration().getLocales().get(0) : getResources().getConfiguration().locale;
        String countryName = loc.getCountry();

        phoneNumberInput.setHint(R.string.phone_hint);
        phoneNumberInput.setDefaultCountry(countryName);

        submitButton.setOnClickListener(new MapSubmitListener(this));
        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // An empty result array counts as denied, as does any first result other than
                // granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openMapIfPermitted();
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
