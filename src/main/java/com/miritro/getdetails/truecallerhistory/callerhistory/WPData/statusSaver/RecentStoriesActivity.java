/*
 * Shows saved status media under two tabs, Video and Images, loading a fresh fragment into
 * simpleFrameLayout for each tab selection. onCreate first commits a VideoStatusFragment, then
 * adds the tabs with Video selected, and only then attaches the tab listener. The back key and the
 * back icon both leave the screen; the key shows an ad first.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WPData.statusSaver;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.ads.AdHostActivity;
import app.caller.history.common.core.features.status.ImageStatusFragment;
import app.caller.history.lookup.main.listener.MainBackListener;
import app.caller.history.common.core.features.status.VideoStatusFragment;

import com.google.android.material.tabs.TabLayout;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class RecentStoriesActivity extends AdHostActivity {
    public FrameLayout frameLayout;
    public TabLayout tabLayout;
    /**
     * Holds the fragment most recently placed in the frame; each selection replaces it with a new
     * instance instead of reusing the old one.
     */
    public Fragment currentFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        getWindow().addFlags(Integer.MIN_VALUE);
        // setStatusBarColor only takes effect with the flag added above, which is why both are set
        // before the layout is shown.
        getWindow().setStatusBarColor(Color.parseColor("#3f5b48"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warecent_stories);
        this.currentFragment = new VideoStatusFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.simpleFrameLayout, this.currentFragment);
        // TRANSIT_FRAGMENT_OPEN
        fragmentTransaction.setTransition(4097);
        fragmentTransaction.commit();
        this.frameLayout = (FrameLayout) findViewById(R.id.simpleFrameLayout);
        this.tabLayout = (TabLayout) findViewById(R.id.simpleTabLayout);
        TabLayout.Tab firstTab = this.tabLayout.newTab();
        firstTab.setText("Video");
        // The selected argument is true only when no tab exists yet, so Video (count 0) starts
        // selected and Images (count 1) does not.
        this.tabLayout.addTab(firstTab, this.tabLayout.getTabCount() == 0);
        TabLayout.Tab secondTab = this.tabLayout.newTab();
        secondTab.setText("Images");
        this.tabLayout.addTab(secondTab, this.tabLayout.getTabCount() == 0);
        // The listener is attached after the tabs, so the initial selection does not trigger a
        // second replace of the Video fragment.
        this.tabLayout.setOnTabSelectedListener(new TabSelectionListener());
        loadBannerAd();
        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
    }

    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
        private TabSelectionListener() {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            // Position 0 gives Video and 1 gives Images; with only two tabs no other position
            // occurs, and any other would re-commit the current fragment.
            if (position == 0) {
                RecentStoriesActivity recentStoriesActivity = RecentStoriesActivity.this;
                recentStoriesActivity.currentFragment = new VideoStatusFragment();
            } else if (position == 1) {
                RecentStoriesActivity recentStoriesActivity2 = RecentStoriesActivity.this;
                recentStoriesActivity2.currentFragment = new ImageStatusFragment();
            }
            FragmentManager fragmentManager = RecentStoriesActivity.this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.simpleFrameLayout, RecentStoriesActivity.this.currentFragment);
            // Same open transition as the first commit in onCreate.
            fragmentTransaction.setTransition(4097);
            fragmentTransaction.commit();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        /**
         * Tapping the already selected tab does nothing, so its fragment is not rebuilt.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }
}
