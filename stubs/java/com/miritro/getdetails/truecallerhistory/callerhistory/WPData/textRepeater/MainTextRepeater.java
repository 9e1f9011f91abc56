package com.miritro.getdetails.truecallerhistory.callerhistory.WPData.textRepeater;

import standin.StandInActivity;

/** Stand-in for the WhatsApp tools' text repeater screen. */
public class MainTextRepeater extends StandInActivity {
    public MainTextRepeater() {
        super("WhatsApp tools: text repeater");
    }
}
