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

import lib.caller.app.history.core.base.BaseActivity;
import lib.caller.app.history.core.base.DebouncedClickListener;
import lib.caller.app.history.core.loader.BankDataLoader;
import lib.caller.app.history.core.listeners.ServiceBackClickListener;

/**
 * Menu of four banking actions for App.selectedBank.
 */
public class Service_Option_Activity extends BaseActivity {

    public ImageView bankBalanceBtn, ussdBtn, smsBtn, netBankingBtn;

    /**
     * One debounced listener serves all four buttons.
     */
    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_bank_balance) {
                openActivity(new Intent(Service_Option_Activity.this, Bank_Balance_Activity.class));
            } else if (id == R.id.btn_ussd_banking) {
                openActivity(new Intent(Service_Option_Activity.this, ussd_SetupPage_Activity.class));
            } else if (id == R.id.btn_sms_banking) {
                Intent intent = new Intent(Service_Option_Activity.this, Bank_SMS_Activity.class);
                // App.selectedBank must be set before this screen opens. The SMS and net-banking
                // actions read it.
                intent.putExtra("bank_name", App.selectedBank.name);
                openActivity(intent);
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
        backHandler.onBack();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_option);
        RelativeLayout main_ll = findViewById(R.id.callerid_main_ll);
        // Created for its side effects with the app's files directory; the instance is not kept.
        new BankDataLoader(this, getFilesDir().getAbsolutePath());

        prepareScreen();

        bankBalanceBtn = findViewById(R.id.btn_bank_balance);
        ussdBtn = findViewById(R.id.btn_ussd_banking);
        smsBtn = findViewById(R.id.btn_sms_banking);
        netBankingBtn = findViewById(R.id.btn_net_banking);

        bankBalanceBtn.setOnClickListener(clickListener);
        ussdBtn.setOnClickListener(clickListener);
        smsBtn.setOnClickListener(clickListener);
        netBankingBtn.setOnClickListener(clickListener);


        findViewById(R.id.back_iv).setOnClickListener(new ServiceBackClickListener(this));

    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
