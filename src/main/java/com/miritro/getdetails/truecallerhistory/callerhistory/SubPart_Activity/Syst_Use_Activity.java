package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import d.m.b.c0;
import d.m.b.h0;
import d.m.b.m_2;

import app.helper.ActivityHelper;
import app.caller.history.main.core.SystemInfoFirstFragment;
import app.caller.history.main.core.SystemInfoSecondFragment;
import app.caller.history.main.core.base.BaseActivity;
import app.caller.history.main.core.listeners.SystemUsageBackClickListener;

public class Syst_Use_Activity extends BaseActivity {

    public ViewPager viewPager;
    public InfoPagerAdapter adapter;
    public TabLayout tabLayout;

    @Override
    public void onBackPressed() {
        h.a();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_usage);

        ActivityHelper.setup(this);

        RelativeLayout mainLayout = findViewById(R.id.callerid_main_ll);
        initMainLayout();

        viewPager = (ViewPager) findViewById(R.id.vp);
        adapter = new InfoPagerAdapter(A());
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // The first child of the TabLayout holds one view per tab, in page order. It can only be
        // read after setupWithViewPager has created the two tabs; before that, getChildAt(1) has
        // nothing to return.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        View tabOne = vg.getChildAt(0);
        ViewGroup.MarginLayoutParams mlpTabOne = (ViewGroup.MarginLayoutParams) tabOne.getLayoutParams();
        // The margins are raw pixels, not dp. 20 on each inner side leaves a 40 px gap between the
        // tabs.
        mlpTabOne.setMargins(0, 0, 20, 0);
        tabOne.requestLayout();
        View tabTwo = vg.getChildAt(1);
        ViewGroup.MarginLayoutParams mlpTabTwo = (ViewGroup.MarginLayoutParams) tabTwo.getLayoutParams();
        mlpTabTwo.setMargins(20, 0, 0, 0);
        tabTwo.requestLayout();


        findViewById(R.id.back_iv).setOnClickListener(new SystemUsageBackClickListener(this));
    }

    /**
     * Two-page adapter. c, k and d must agree: c returns 2, so k and d are only asked for
     * positions 0 and 1. A new page needs all three methods updated together.
     */
    public class InfoPagerAdapter extends h0 {

        public InfoPagerAdapter(c0 fm) {
            super(fm);
        }

        // number of pages
        @Override
        public int c() {
            return 2;
        }

        // fragment shown on the given page
        @Override
        public m_2 k(int position) {
            if (position == 0) {
                return new SystemInfoFirstFragment();
            } else if (position == 1) {
                return new SystemInfoSecondFragment();
            }
            return null;
        }

        // tab title of the given page
        @Override
        public CharSequence d(int position) {
            if (position == 0) {
                return "System Info 1";
            } else if (position == 1) {
                return "System Info 2";
            }
            return null;
        }


    }
}
