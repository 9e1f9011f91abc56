package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.helper.ActivityHelper;
import app.ads.AdHostActivity;
import listeners.DebounceClickListener;
import app.caller.history.lookup.main.listener.MainBackListener;

/**
 * Caller-ID menu that opens one feature screen per icon.
 */
public class Main_CallerID_Activity extends AdHostActivity {


    public ImageView searchUserIcon, systemUsageIcon, deviceInfoIcon, bankingIcon, recordingIcon, simInfoIcon;


    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callerid_menu);

        ActivityHelper.setupWindow(this);

        RelativeLayout rootLayout = findViewById(R.id.callerid_main_ll);

        loadBannerAd();

        searchUserIcon = (ImageView) findViewById(R.id.search_user);
        systemUsageIcon = (ImageView) findViewById(R.id.system_usage);
        deviceInfoIcon = (ImageView) findViewById(R.id.device_information);
        bankingIcon = (ImageView) findViewById(R.id.banking_service);
        // The view id is spelled call_ecording and must match the id used in menuClickListener.
        recordingIcon = (ImageView) findViewById(R.id.call_ecording);
        simInfoIcon = (ImageView) findViewById(R.id.sim_information);

        searchUserIcon.setOnClickListener(menuClickListener);
        recordingIcon.setOnClickListener(menuClickListener);
        systemUsageIcon.setOnClickListener(menuClickListener);
        deviceInfoIcon.setOnClickListener(menuClickListener);
        simInfoIcon.setOnClickListener(menuClickListener);
        bankingIcon.setOnClickListener(menuClickListener);

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
    }

    /**
     * A field initializer runs at construction, before onCreate, so the listener already exists
     * when the icons are wired. The listener is debounced to 2000 ms, so rapid repeat taps open
     * only one screen.
     */
    public DebounceClickListener menuClickListener = new DebounceClickListener(2000L) {
        @Override
        public void onDebouncedClick(View v) {

            Intent next;
            switch (v.getId()) {

                case R.id.search_user:
                    next = new Intent(Main_CallerID_Activity.this, User_NetworkActivity.class);
                    break;
                case R.id.call_ecording:
                    next = new Intent(Main_CallerID_Activity.this, Recording_Activity.class);
                    break;
                case R.id.sim_information:
                    next = new Intent(Main_CallerID_Activity.this, Sim_ListingActivity.class);
                    break;
                case R.id.system_usage:
                    next = new Intent(Main_CallerID_Activity.this, Syst_Use_Activity.class);
                    break;
                case R.id.device_information:
                    next = new Intent(Main_CallerID_Activity.this, DeviceInfo_Activity.class);
                    break;
                case R.id.banking_service:
                    next = new Intent(Main_CallerID_Activity.this, BankList_Activity.class);
                    break;
                // Unknown view ids return without opening any screen.
                default:
                    return;
            }
            Main_CallerID_Activity.this.showInterstitialForIntent(next);
        }
    };

}
