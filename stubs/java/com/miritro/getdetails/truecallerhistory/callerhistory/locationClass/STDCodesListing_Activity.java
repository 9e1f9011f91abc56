package com.miritro.getdetails.truecallerhistory.callerhistory.locationClass;

import standin.StandInActivity;

/** Stand-in for the location tools' STD/ISD code list. */
public class STDCodesListing_Activity extends StandInActivity {
    public STDCodesListing_Activity() {
        super("Location tools: STD and ISD codes");
    }
}
