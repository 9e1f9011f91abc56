/*
 * Looks up the operator and circle of a phone number typed into a PhoneEditText. The debounced
 * submit listener validates the number and builds an OperatorDatabase under the app's files
 * directory. It then prepares the database and splits the digits into a two-digit country code and
 * a four-digit series. The first match is shown in a detail card. No match shows a toast and hides
 * the card, while any exception shows a toast and leaves the card as it was.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.miritro.getdetails.truecallerhistory.callerhistory.CountrySelectClass.PhoneEditText;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.helper.ActivityHelper;
import app.ads.AdHostActivity;
import listeners.DebounceClickListener;
import app.caller.history.main.core.data.OperatorDatabase;
import app.caller.history.main.core.data.OperatorInfo;
import app.caller.history.main.core.listeners.NetworkCloseDetailClickListener;
import app.caller.history.lookup.main.listener.MainBackListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class User_NetworkActivity extends AdHostActivity {


    public TextView numberText, simText, circleText;
    public CardView numberDetailCard;
    public PhoneEditText phoneEditText;
    public ImageView submitIcon;
    public OperatorDatabase operatorLookup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchuser_network);
        RelativeLayout mainLayout = findViewById(R.id.callerid_main_ll);
        numberDetailCard = (CardView) findViewById(R.id.number_detail_popbox);
        numberText = (TextView) findViewById(R.id.number_tv);
        simText = (TextView) findViewById(R.id.sim_tv);
        circleText = (TextView) findViewById(R.id.circle_tv);
        phoneEditText = (PhoneEditText) findViewById(R.id.edit_text_number);
        submitIcon = findViewById(R.id.submit_tv);
        loadBannerAd();
        ActivityHelper.setupWindow(this);
        // Locale.getCountry gives the region code of the current locale, or an empty string. It
        // sets the phone field's default country.
        Locale current = getResources().getConfiguration().locale;
        String countryCode = current.getCountry();
        phoneEditText.setHint(R.string.phone_hint);
        phoneEditText.setDefaultCountry(countryCode);
        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
        // The close button of the detail card has its own listener bound to this activity.
        findViewById(R.id.close_detail).setOnClickListener(new NetworkCloseDetailClickListener(this));
        submitIcon.setOnClickListener(submitClickListener);
    }


    /**
     * A field initializer runs during construction, so this listener already exists when onCreate
     * attaches it to submitIcon.
     */
    public DebounceClickListener submitClickListener = new DebounceClickListener(1000L) {

        @Override
        public void onDebouncedClick(View v) {

            // Only clicks from the submit icon are handled, and any other view id is ignored.
            if (v.getId() == R.id.submit_tv) {
                boolean validPhoneNumber = false;
                // An invalid number gets both an inline error on the field and the toast in the
                // final else branch.
                if (phoneEditText.isValid()) {
                    validPhoneNumber = true;
                    phoneEditText.setError(null);
                } else {
                    phoneEditText.setError(getString(R.string.invalid_phone_number));
                }

                if (validPhoneNumber) {
                    try {
                        // A new OperatorDatabase is built on every valid submit and replaces the
                        // one in the field.
                        operatorLookup = new OperatorDatabase(User_NetworkActivity.this, getFilesDir().getAbsolutePath());
                        try {
                            // An IOException from preparation is only logged, and the lookup still
                            // runs. If it fails there, the outer catch shows the toast.
                            operatorLookup.prepareDatabase();
                        } catch (IOException e) {
                            Log.e("Details", e.getMessage());
                        }
                        String number = phoneEditText.getPhoneNumber();
                        // Example: "+919876543210" becomes "919876543210", firstTwoCode is "91",
                        // and the series becomes "9876".
                        number = number.replace("+", "");
                        // A number shorter than two characters makes substring throw. That
                        // exception lands in the outer catch.
                        String firstTwoCode = number.substring(0, 2);

                        // digits after the two-digit country code identify the operator series
                        if (number.length() > 6) number = number.substring(2, 6);

                        // Spaces are stripped from both values before the query.
                        List<OperatorInfo> opertorsCode = operatorLookup.findOperators(number.replace(" ", ""), firstTwoCode.replace(" ", ""));

                        String ncnicN = phoneEditText.getPhoneNumber();
                        String ooopss = null;
                        String ooopss1 = null;
                        // Only the first matching entry is displayed, even when several match.
                        if (opertorsCode.size() > 0) {
                            ncnicN = "Number. : " + ncnicN;
                            numberText.setText(ncnicN);

                            ooopss = opertorsCode.get(0).operator;

                            ooopss = "SIM Operator : " + ooopss;

                            simText.setText(ooopss);
                            ooopss1 = opertorsCode.get(0).circle;
                            ooopss1 = "Circle : " + ooopss1;
                            circleText.setText(ooopss1);
                            numberDetailCard.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(User_NetworkActivity.this, "Something Went Wrong! Please Try Again", Toast.LENGTH_LONG).show();
                            numberDetailCard.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Toast.makeText(User_NetworkActivity.this, "Something Went Wrong! Please Try Again", Toast.LENGTH_LONG).show();
                        e.printStackTrace();

                    }
                } else {
                    Toast.makeText(User_NetworkActivity.this, R.string.invalid_phone_number, Toast.LENGTH_LONG).show();
                }
            }
        }


    };

    @Override
    public void onBackPressed() {
        // Same back handling as the system-info screen: an ad call followed by finish.
        showBackAd();
        finish();
    }
}
