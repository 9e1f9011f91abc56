package com.miritro.getdetails.truecallerhistory.callerhistory;

import android.content.Intent;
import android.os.Bundle;

import app.strings.StringLookup;

/**
 * Splash screen. The base splash gets the next screen from createNextIntent.
 */
public class SplashActivity extends app.home.SplashActivity {

    @Override
    public final String getBaseUrl() {

        return StringLookup.get(-986687386117L);
    }

    @Override
    public final void prepareExtras() {

    }

    @Override
    public final Intent createNextIntent() {
        // A missing flag reads as false, so the language picker opens with the extra set to true.
        // Once the flag is set, MainActivity opens directly.
        boolean isLanguageSelected = getSharedPreferences(StringLookup.get(-565780591109L), MODE_PRIVATE)
                .getBoolean(StringLookup.get(-857838367237L), false);
        if (isLanguageSelected) {
            return new Intent(SplashActivity.this, MainActivity.class);
        } else {
            return new Intent(SplashActivity.this, LanguageActivity.class).putExtra(StringLookup.get(-922262876677L), true);
        }
    }

    @Override
    public final void finishPreparing() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }
}
