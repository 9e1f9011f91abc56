package com.miritro.getdetails.truecallerhistory.callerhistory.WPData.walkChat;

import standin.StandInActivity;

/** Stand-in for the WhatsApp tools' walk chat screen. */
public class WalkMainActivity extends StandInActivity {
    public WalkMainActivity() {
        super("WhatsApp tools: walk chat");
    }
}
