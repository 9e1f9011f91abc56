/*
 * Sets up a screen whose pages come from ThemeNameAdapter in a ViewPager, with a TabLayout tied to
 * the pager, plus a back button and a banner ad.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.ads.AdHostActivity;
import welvolix.ThemeNameAdapter;

/**
 * Call themes (home tile 8): the call-screen styles, the videos to download and the user's own
 * videos, one tab each.
 */
public class CallThemeActivity extends AdHostActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_theme);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(view -> onBackPressed());
        loadBannerAd();
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager.setAdapter(new ThemeNameAdapter(this, getSupportFragmentManager()));
        // Called after setAdapter so the tabs are built at once from the adapter's page titles;
        // from then on, tab taps and swipes stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
