package com.miritro.getdetails.truecallerhistory.callerhistory.WPData.cleaner;

import standin.StandInActivity;

/** Stand-in for the WhatsApp tools' WhatsApp cleaner screen. */
public class WACleanMainActivity extends StandInActivity {
    public WACleanMainActivity() {
        super("WhatsApp tools: WhatsApp cleaner");
    }
}
