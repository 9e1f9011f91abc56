package com.miritro.getdetails.truecallerhistory.callerhistory.WPData.whatsWebScan;

import standin.StandInActivity;

/** Stand-in for the WhatsApp tools' WhatsApp Web screen. */
public class WebActivity extends StandInActivity {
    public WebActivity() {
        super("WhatsApp tools: WhatsApp Web");
    }
}
