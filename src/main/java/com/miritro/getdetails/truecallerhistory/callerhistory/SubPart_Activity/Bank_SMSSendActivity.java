package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import app.ads.AdHostActivity;
import app.caller.history.lookup.main.listener.MainBackListener;
import app.caller.history.lookup.main.listener.SmsSendClickListener;

/**
 * Lets the user edit the message text of App.selectedSms, with a send button.
 */
public class Bank_SMSSendActivity extends AdHostActivity {

    public String draftText;
    public EditText messageEdit;
    public Button sendButton;

    @Override
    public void onBackPressed() {
        showBackAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_detailsend);

        // Leave before the views are looked up; the message below is read from App.selectedSms.
        if (App.selectedSms == null) {
            onBackPressed();
            return;
        }

        messageEdit = findViewById(R.id.et_message);
        sendButton = findViewById(R.id.btn_send_message);

        messageEdit.setText("" + App.selectedSms.message);

        sendButton.setOnClickListener(new SmsSendClickListener(this));

        // Places the cursor after the pre-filled text so typing appends to it.
        messageEdit.setSelection(messageEdit.getText().length());

        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));

        loadBannerAd();
        // Hides the soft keyboard if a view already has focus. A failure here is only logged,
        // because it must not stop the screen from opening.
        try {
            View focusMe = getCurrentFocus();
            if (focusMe != null) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(focusMe.getWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
