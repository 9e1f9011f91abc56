package com.miritro.getdetails.truecallerhistory.callerhistory.WPData.directChat;

import standin.StandInActivity;

/** Stand-in for the WhatsApp tools' direct chat (message a number that is not a contact) screen. */
public class ChatDirect extends StandInActivity {
    public ChatDirect() {
        super("WhatsApp tools: direct chat (message a number that is not a contact)");
    }
}
