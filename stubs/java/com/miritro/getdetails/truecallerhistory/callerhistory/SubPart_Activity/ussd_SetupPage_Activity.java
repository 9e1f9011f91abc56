package com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity;

import standin.StandInActivity;

/** Stand-in for the USSD banking setup screen that the bank services menu opens. */
public class ussd_SetupPage_Activity extends StandInActivity {
    public ussd_SetupPage_Activity() {
        super("USSD banking setup");
    }
}
