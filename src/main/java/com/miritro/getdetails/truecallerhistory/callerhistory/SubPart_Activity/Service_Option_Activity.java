/*
 * Offers four banking services for the bank in App.selectedBank. The balance, USSD and SMS buttons
 * each open their screen through an interstitial ad, and SMS passes the bank's name as
 * "bank_name". The net banking button opens the bank's URL in a Custom Tab using the app's primary
 * and dark primary colors. One listener serves all four buttons, and onCreate constructs a
 * BankDataLoader with the files directory before wiring them.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsIntent;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.ads.AdHostActivity;
import listeners.DebounceClickListener;
import app.caller.history.lookup.main.data.BankDataLoader;
import app.caller.history.lookup.main.listener.MainBackListener;

public class Service_Option_Activity extends AdHostActivity {

    public ImageView bankBalanceBtn, ussdBtn, smsBtn, netBankingBtn;

    /**
     * One instance, built with 1000L, serves all four buttons. Any id not listed below does
     * nothing.
     */
    public DebounceClickListener clickListener = new DebounceClickListener(1000L) {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_bank_balance) {
                showInterstitialForIntent(new Intent(Service_Option_Activity.this, Bank_Balance_Activity.class));
            } else if (id == R.id.btn_ussd_banking) {
                showInterstitialForIntent(new Intent(Service_Option_Activity.this, ussd_SetupPage_Activity.class));
            } else if (id == R.id.btn_sms_banking) {
                Intent intent = new Intent(Service_Option_Activity.this, Bank_SMS_Activity.class);
                // App.selectedBank must be set before this tap, because its name is read here and
                // its URL in the last branch.
                intent.putExtra("bank_name", App.selectedBank.name);
                showInterstitialForIntent(intent);
            } else if (id == R.id.btn_net_banking) {
                // Stored URLs carry "&amp;". Turning it back into "&" keeps the query intact, so
                // "a?x=1&amp;y=2" becomes "a?x=1&y=2".
                String url = App.selectedBank.netBankingUrl.replace("&amp;", "&");
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                builder.setSecondaryToolbarColor(getResources().getColor(R.color.colorPrimaryDark));
                builder.build().launchUrl(Service_Option_Activity.this, Uri.parse(url));
            }
        }
    };

    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_option);
        RelativeLayout main_ll = findViewById(R.id.callerid_main_ll);
        // The loader is not stored. Only its construction, with this context and the absolute
        // files directory path, runs here.
        new BankDataLoader(this, getFilesDir().getAbsolutePath());

        loadBannerAd();

        bankBalanceBtn = findViewById(R.id.btn_bank_balance);
        ussdBtn = findViewById(R.id.btn_ussd_banking);
        smsBtn = findViewById(R.id.btn_sms_banking);
        netBankingBtn = findViewById(R.id.btn_net_banking);

        bankBalanceBtn.setOnClickListener(clickListener);
        ussdBtn.setOnClickListener(clickListener);
        smsBtn.setOnClickListener(clickListener);
        netBankingBtn.setOnClickListener(clickListener);


        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));

    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
