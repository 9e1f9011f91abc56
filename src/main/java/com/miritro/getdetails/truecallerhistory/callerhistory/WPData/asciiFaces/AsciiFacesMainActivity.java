/*
 * Shows three pages of text faces (happy, angry and other) in a swipeable ViewPager with matching
 * tabs. onCreate fills the inner PageAdapter's two parallel lists and attaches the adapter.
 * TabLayout then builds one tab per page from getPageTitle, while the banner ad and back handling
 * come from AdHostActivity.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.WPData.asciiFaces;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import app.ads.AdHostActivity;
import app.toolkit.core.common.ui.social.asciifaces.AngryFacesFragment;
import app.caller.history.lookup.main.listener.MainBackListener;
import app.toolkit.core.common.ui.social.asciifaces.HappyFacesFragment;
import app.toolkit.core.common.ui.social.asciifaces.OtherFacesFragment;

import java.util.ArrayList;
import java.util.List;

public class AsciiFacesMainActivity extends AdHostActivity {

    @Override
    public void onBackPressed() {
        // Unlike the hub screen, finish() runs right after showBackAd, so this screen closes
        // whatever the ad step does.
        showBackAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wamain_asciifaces);

        ViewPager viewPager = findViewById(R.id.viewpager);
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager());

        // Each fragment and its title are added as a pair before setAdapter, keeping index i of
        // fragments matched with index i of titles. Here HAPPY is page 0, ANGRY page 1 and OTHER
        // page 2.
        final HappyFacesFragment happyFaces = new HappyFacesFragment();
        adapter.fragments.add(happyFaces);
        adapter.titles.add("HAPPY");
        final AngryFacesFragment angryFaces = new AngryFacesFragment();
        adapter.fragments.add(angryFaces);
        adapter.titles.add("ANGRY");
        final OtherFacesFragment otherFaces = new OtherFacesFragment();
        adapter.fragments.add(otherFaces);
        adapter.titles.add("OTHER");

        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager reads the titles from the adapter, so it must come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);


            loadBannerAd();

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(AsciiFacesMainActivity.this));
    }

    /**
     * FragmentPagerAdapter keeps every page it has created in memory, which suits three fixed
     * pages.
     */
    public class PageAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public PageAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            // The page count follows fragments only, so a fragment added without a title would
            // make getPageTitle throw IndexOutOfBoundsException at that position.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
