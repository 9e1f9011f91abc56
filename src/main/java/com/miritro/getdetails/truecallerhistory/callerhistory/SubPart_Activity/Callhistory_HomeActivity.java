package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.CountrySelectClass.PhoneEditText;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.helper.ActivityHelper;
import app.ads.AdHostActivity;
import app.caller.history.lookup.main.listener.MainBackListener;
import app.caller.history.lookup.main.listener.HomeSubmitListener;

import java.util.Locale;

/**
 * Number entry screen whose country defaults to the device locale's country.
 */
public class Callhistory_HomeActivity extends AdHostActivity {

    public PhoneEditText phoneEdit;

    public ImageView topImage;

    public ImageView submitIcon;

    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_history_home);

        RelativeLayout rootLayout = findViewById(R.id.callerid_main_ll);

        phoneEdit = findViewById(R.id.edit_text_number);
        submitIcon = findViewById(R.id.submit_tv);
        topImage = findViewById(R.id.top_image);
        topImage.setVisibility(View.VISIBLE);

        TextView submitText = findViewById(R.id.enternumber_title);

        ActivityHelper.setupWindow(this);

        loadBannerAd();

        Locale locale;
        // From Android N on, the configuration holds a locale list and its first entry is the
        // primary one. Older versions have only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }

        // This is a region code such as "US". It can be empty when the locale has no country.
        String localeCountryCode = locale.getCountry();

        Log.e("getcountrycodecurrent", "localeCountryCode   ::  " + localeCountryCode);

        phoneEdit.setHint(R.string.phone_hint);

        phoneEdit.setDefaultCountry(localeCountryCode);
        submitIcon.setOnClickListener(new HomeSubmitListener(this));
        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));

    }
}
