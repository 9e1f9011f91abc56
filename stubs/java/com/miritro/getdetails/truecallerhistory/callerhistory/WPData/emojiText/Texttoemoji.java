package com.miritro.getdetails.truecallerhistory.callerhistory.WPData.emojiText;

import standin.StandInActivity;

/** Stand-in for the WhatsApp tools' text to emoji screen. */
public class Texttoemoji extends StandInActivity {
    public Texttoemoji() {
        super("WhatsApp tools: text to emoji");
    }
}
