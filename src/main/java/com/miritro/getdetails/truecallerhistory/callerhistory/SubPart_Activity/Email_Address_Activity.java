package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.caller.history.lookup.main.common.AdManager;
import app.ads.AdHostActivity;
import app.caller.history.lookup.main.common.EmailAdClickListener;
import app.caller.history.lookup.main.common.NativeAdListener;
import lib.caller.app.history.core.base.PrefsHolder;
import app.caller.history.lookup.main.data.BankInfo;
import app.caller.history.lookup.main.listener.MainBackListener;
import app.caller.history.lookup.main.listener.EmailSubmitListener;


/**
 * Collects an email address, restoring the saved one, and shows either the custom ad or a native
 * ad above the form.
 */
public class Email_Address_Activity extends AdHostActivity {

    public EditText emailEdit;

    public TextView submitText;

    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    public PrefsHolder prefsHolder;
    public String emailRegex = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_screen);

        RelativeLayout rootLayout = findViewById(R.id.callerid_main_ll);
        emailEdit = (EditText) findViewById(R.id.email_edittext);
        submitText = (TextView) findViewById(R.id.submit_tv);

        prefsHolder = new PrefsHolder(this);

        ViewGroup adParent = findViewById(R.id.native_ad_container);

        // When the custom ad is enabled it is inflated and shown here. Otherwise a native ad fills
        // the same container.
        if (AdManager.customAd.enabled) {
            View ad = getLayoutInflater().inflate(R.layout.ad_layout_custom, adParent, false);
            adParent.addView(ad);

            ad.findViewById(R.id.cv_customad).setOnClickListener(new EmailAdClickListener(this));

            // Load the custom ad image with the listener attached
            RequestManager requestManager = Glide.with(this);
            String imageUrl = AdManager.customAd.imageUrl;
            RequestBuilder<Drawable> requestBuilder = requestManager.load(imageUrl);
            NativeAdListener adListener = new NativeAdListener(adParent, ad, this);
            requestBuilder.listener(adListener).into((ImageView) ad.findViewById(R.id.iv_customad_image));

            ((TextView) ad.findViewById(R.id.tv_customad_title)).setText(AdManager.customAd.title);
        } else {
            loadBigNativeAd(adParent);
        }

        PrefsHolder prefs = this.prefsHolder;
        BankInfo selectedBank = App.selectedBank;
        String emailValue = prefs.preferences.getString("Pref_EMAIL_STORE", "");
        // The field is only filled when a non-empty address was stored under "Pref_EMAIL_STORE".
        if (emailValue != null && emailValue.length() > 0) {
            emailEdit.setText("" + emailValue);
        }

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));

        submitText.setOnClickListener(new EmailSubmitListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
