/*
 * Hosts two system-info fragments in a ViewPager tied to a TabLayout. It then pushes the two tabs
 * apart with a 20-pixel right margin on the first and a 20-pixel left margin on the second. The
 * hardware back key calls showBackAd and then finishes, while the on-screen back button uses
 * MainBackListener.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import app.helper.ActivityHelper;
import app.caller.history.main.core.SystemInfoFirstFragment;
import app.caller.history.main.core.SystemInfoSecondFragment;
import app.ads.AdHostActivity;
import app.caller.history.lookup.main.listener.MainBackListener;

public class Syst_Use_Activity extends AdHostActivity {

    public ViewPager viewPager;
    public InfoPagerAdapter adapter;
    public TabLayout tabLayout;

    @Override
    public void onBackPressed() {
        // showBackAd comes from AdHostActivity. finish runs right after it returns.
        showBackAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_usage);

        ActivityHelper.setupWindow(this);

        RelativeLayout mainLayout = findViewById(R.id.callerid_main_ll);
        loadBannerAd();

        viewPager = (ViewPager) findViewById(R.id.vp);
        adapter = new InfoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // setupWithViewPager creates one tab per adapter page, titled by getPageTitle. The tab
        // views therefore exist before the margin code below reads them.
        tabLayout.setupWithViewPager(viewPager);
        // Child 0 of the TabLayout is taken as the container of the tab views. getChildAt(0) and
        // getChildAt(1) rely on getCount returning 2, and the margins are raw pixels, not dp.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        View tabOne = vg.getChildAt(0);
        ViewGroup.MarginLayoutParams mlpTabOne = (ViewGroup.MarginLayoutParams) tabOne.getLayoutParams();
        mlpTabOne.setMargins(0, 0, 20, 0);
        // requestLayout makes the changed margins take effect on the next layout pass. The same is
        // done for the second tab.
        tabOne.requestLayout();
        View tabTwo = vg.getChildAt(1);
        ViewGroup.MarginLayoutParams mlpTabTwo = (ViewGroup.MarginLayoutParams) tabTwo.getLayoutParams();
        mlpTabTwo.setMargins(20, 0, 0, 0);
        tabTwo.requestLayout();


        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and calls getItem
     * only when a page has no fragment yet. Pages are therefore not rebuilt each time they are
     * swiped back into view.
     */
    public class InfoPagerAdapter extends FragmentPagerAdapter {

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // number of pages
        @Override
        public int getCount() {
            // Must stay equal to the number of branches in getItem and getPageTitle and to the two
            // tab children accessed in onCreate.
            return 2;
        }

        // fragment shown on the given page
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new SystemInfoFirstFragment();
            } else if (position == 1) {
                return new SystemInfoSecondFragment();
            }
            // Reached only for a position outside 0..getCount()-1, which the pager does not
            // request.
            return null;
        }

        // tab title of the given page
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "System Info 1";
            } else if (position == 1) {
                return "System Info 2";
            }
            return null;
        }


    }
}
