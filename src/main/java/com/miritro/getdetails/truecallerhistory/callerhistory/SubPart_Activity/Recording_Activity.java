/*
 * Shows call recordings in two tabs, incoming and outgoing, with a switch that turns recording on
 * or off. The setting is the "silentMode" preference read through PrefsHolder; false means
 * recording is on. onCreate requests RECORD_AUDIO, starts RecordService with commandType 6 when
 * recording is on, builds the tabs and sets the switch from the stored value. Each switch change
 * flips the preference and sends RecordService commandType 7 when recording turns off, or 6 when
 * it turns on.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.suke.widget.SwitchButton;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import com.miritro.getdetails.truecallerhistory.callerhistory.RecordClass.RecordService;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import app.helper.ActivityHelper;
import app.ads.AdHostActivity;
import lib.caller.app.history.core.base.PrefsHolder;
import lib.caller.app.history.core.fragments.CallRecordingFragment;
import app.caller.history.lookup.main.listener.MainBackListener;

import java.util.Map;

public class Recording_Activity extends AdHostActivity implements View.OnClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    public CallTabAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public SwitchButton recordSwitch;

    /**
     * The "deletePreferences" store. onCreate registers this activity as its change listener.
     */
    public SharedPreferences prefs;
    /**
     * Holds the preferences and editor used for "silentMode". It is created before
     * prepareRecordingScreen and the switch read that key.
     */
    public PrefsHolder prefsHelper;

    /**
     * Pages 0 and 1 each get a new CallRecordingFragment with a "type" argument: incoming, then
     * outgoing. getCount() returns 2. Any other position gets null from getItem and getPageTitle,
     * so the count must match the positions handled.
     */
    public class CallTabAdapter extends FragmentPagerAdapter {

        public CallTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            Bundle bundle;
            if (position == 0) {
                fragment= new CallRecordingFragment();
                bundle = new Bundle();
                bundle.putString("type", "call_in_record");
                fragment.setArguments(bundle);

                return fragment;
            } else if (position == 1) {
                fragment= new CallRecordingFragment();
                bundle = new Bundle();
                bundle.putString("type", "call_out_record");
                fragment.setArguments(bundle);

                return fragment;
            }else {
                return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Incoming";
            } else if (position == 1) {
                return "Outgoing";
            }else {
                return null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only shows the back ad, which then goes back; finish() is not called here.
        showBackAd();
    }

    @Override
    public void onClick(View v) {
        Intent recordService;
        boolean silentModeOnOff;


        // Only the switch id is handled. For example, with silentMode false the toast says
        // "Disable Record Call", true is stored and commandType 7 is sent. The "silentMode" extra
        // carries the old value, false.
        switch (v.getId()) {
            case R.id.onOff:
                boolean isSilent = Boolean.valueOf(prefsHelper.preferences.getBoolean("silentMode", false));
                Toast.makeText(getApplicationContext(), !isSilent ? "Disable Record Call" : "Enable Record Call", Toast.LENGTH_SHORT).show();
                silentModeOnOff = !isSilent;
                prefsHelper.editor.putBoolean("silentMode", silentModeOnOff);
                // commit() writes synchronously, so the new value is stored before startService is
                // called.
                prefsHelper.editor.commit();
                recordService = new Intent(Recording_Activity.this, RecordService.class);
                recordService.putExtra("commandType", silentModeOnOff ? 7 : 6);
                recordService.putExtra("silentMode", isSilent);
                startService(recordService);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_recording);

        prefsHelper = new PrefsHolder(this);
        ActivityHelper.requestPermission(this, Manifest.permission.RECORD_AUDIO);

        prefs = getSharedPreferences("deletePreferences", MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);

        RelativeLayout main_ll = findViewById(R.id.recording_main_layout);

        RelativeLayout version_rl = findViewById(R.id.callerid_main_ll);

        // Must come after PrefsHolder is created, because it reads silentMode.
        prepareRecordingScreen();

        viewPager = (ViewPager)findViewById(R.id.vp);
        pagerAdapter = new CallTabAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        // The tab strip is the TabLayout's first child. Its two tab views get a 20 px gap on each
        // side of the middle: a right margin on the first tab and a left margin on the second.
        // This needs both tabs to exist, so it follows setupWithViewPager.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);

        View ll_tab_select = vg.getChildAt(0);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_tab_select.getLayoutParams();
        layoutParams.setMargins(0, 0, 20, 0);
        ll_tab_select.requestLayout();

        View ll_tab_select1 = vg.getChildAt(1);
        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) ll_tab_select1.getLayoutParams();
        layoutParams1.setMargins(20,0, 0,0);
        ll_tab_select1.requestLayout();


        recordSwitch = findViewById(R.id.onOff);

        // These run before the change listener is attached, so they don't fire onClick. The final
        // state comes from setChecked below.
        recordSwitch.toggle();     //switch state
        recordSwitch.toggle(true);
        // The listener routes each checked change to onClick. onClick ignores the checked value
        // and flips the stored preference instead.
        recordSwitch.setOnCheckedChangeListener((view, checked) -> onClick(view));

        // Checked means recording is on, that is, silentMode is false. This sets the visible state
        // from the stored value after the listener is attached.
        boolean isSilent = Boolean.valueOf(prefsHelper.preferences.getBoolean("silentMode", false));
        recordSwitch.setChecked(!isSilent);

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));

    }

    /** Loads the banner and, while recording is on (silentMode false), starts the recorder with commandType 6. */
    public void prepareRecordingScreen() {
        loadBannerAd();
        if (!prefsHelper.preferences.getBoolean("silentMode", false)) {
            startService(new Intent(this, RecordService.class).putExtra("commandType", 6));
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        boolean autoDel = false;
        for (Map.Entry<String, ?> entry : this.prefs.getAll().entrySet()) {
            autoDel = Boolean.parseBoolean(entry.getValue().toString());
            if(autoDel)
                break;
        }
    }
}
