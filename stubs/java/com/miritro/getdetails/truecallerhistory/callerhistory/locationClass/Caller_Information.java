package com.miritro.getdetails.truecallerhistory.callerhistory.locationClass;

import standin.StandInActivity;

/** Stand-in for the location tools' caller information screen. */
public class Caller_Information extends StandInActivity {
    public Caller_Information() {
        super("Location tools: caller information");
    }
}
