package com.miritro.getdetails.truecallerhistory.callerhistory.WPData.fackChat;

import standin.StandInActivity;

/** Stand-in for the WhatsApp tools' fake chat screen. */
public class MainFackChat extends StandInActivity {
    public MainFackChat() {
        super("WhatsApp tools: fake chat");
    }
}
