package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import lib.caller.app.history.core.utils.HistoryOptionManager;
import app.ads.AdHostActivity;
import app.caller.history.lookup.main.listener.MainBackListener;

/**
 * Offers four history options. Each one is either routed to Package_Option_Activity or to
 * Success_Screen.
 */
public class History_Select_OptionActivity extends AdHostActivity implements View.OnClickListener {

    public ImageView allDetailIcon, callHistoryIcon, smsHistoryIcon, whatsappIcon;
    public HistoryOptionManager optionHelper;

    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_type_option);
        optionHelper = new HistoryOptionManager(this);

        RelativeLayout rootLayout = findViewById(R.id.callerid_main_ll);

        loadBannerAd();

        callHistoryIcon = (ImageView) findViewById(R.id.call_history_iv);
        whatsappIcon = (ImageView) findViewById(R.id.whatsapp_history_iv);
        smsHistoryIcon = (ImageView) findViewById(R.id.sms_history_iv);
        allDetailIcon = (ImageView) findViewById(R.id.all_detail_history_iv);

        callHistoryIcon.setOnClickListener(this);
        whatsappIcon.setOnClickListener(this);
        smsHistoryIcon.setOnClickListener(this);
        allDetailIcon.setOnClickListener(this);

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
    }

    @Override
    public void onClick(View v) {
        // Options are indexed 0 = call, 1 = WhatsApp, 2 = SMS and 3 = all details. Other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.call_history_iv: {
                selectOption(0);
                break;
            }
            case R.id.whatsapp_history_iv: {
                selectOption(1);
                break;
            }
            case R.id.sms_history_iv: {
                selectOption(2);
                break;
            }
            case R.id.all_detail_history_iv: {
                selectOption(3);
                break;
            }
        }
    }

    /**
     * isUnlocked is always evaluated first, even when there is no connection. Without a connection
     * the user only gets a toast, whether the option is locked or not.
     */
    public void selectOption(int option) {
        if (!optionHelper.isUnlocked(option, true) && HistoryOptionManager.isConnected) {
            showInterstitialForIntent(new Intent(History_Select_OptionActivity.this, Package_Option_Activity.class));
        } else if (HistoryOptionManager.isConnected) {
            Intent successIntent = new Intent(History_Select_OptionActivity.this, Success_Screen.class);
            startActivity(successIntent);
            // This screen is finished after opening Success_Screen, so back does not return here.
            History_Select_OptionActivity.this.finish();
        } else {
            Toast.makeText(History_Select_OptionActivity.this, "Please Try Again!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is released only when the activity is destroyed.
        optionHelper.dispose();
    }
}
