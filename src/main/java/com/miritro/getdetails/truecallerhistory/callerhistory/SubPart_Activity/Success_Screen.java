/*
 * Confirmation screen that shows the number held in the static App.number. When an email was saved
 * under the preference key "Pref_EMAIL_STORE", it also shows a message naming that email. The
 * on-screen done and back buttons use MainBackListener. The hardware back key instead starts
 * MainActivity in a fresh task.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.MainActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.ads.AdHostActivity;
import lib.caller.app.history.core.base.PrefsHolder;
import app.caller.history.lookup.main.listener.MainBackListener;

public class Success_Screen extends AdHostActivity {
    public TextView purchaseSecondText, purchaseNumberText;
    public PrefsHolder prefHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_done_message_screen);

        this.prefHelper = new PrefsHolder(this);

        RelativeLayout mainLayout = findViewById(R.id.callerid_main_ll);

        loadBannerAd();

        purchaseNumberText = findViewById(R.id.purchase_number_tv);
        purchaseSecondText = findViewById(R.id.purchase_second_tv);

        // Concatenating with "" turns App.number into a String whatever its type. A null reference
        // would display as "null".
        purchaseNumberText.setText("" + App.number);


        // When the key is missing, the default "" comes back, so the layout's own text for
        // purchaseSecondText stays.
        String email = this.prefHelper.preferences.getString("Pref_EMAIL_STORE", "");
        // Both a null and an empty value skip the update, leaving the second text view unchanged.
        if (email != null && !email.equals("")) {
            purchaseSecondText.setText("On Register Email Address\n" + email + " \nwith in 7 days");
        }
        findViewById(R.id.done_go_back_tv).setOnClickListener(new MainBackListener(this));

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));

    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK takes effect only with NEW_TASK: the screens behind this one go.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // CLEAR_TOP is added on top of the two task flags set above, not instead of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishes this screen after MainActivity is launched.
        finish();
    }
}
